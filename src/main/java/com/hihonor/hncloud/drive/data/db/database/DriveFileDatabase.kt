/*
 * Declares the Room database for drive data, with six entity classes at schema version 1 and
 * schema export turned on. DriveConfigConverter is registered for the whole database, and each
 * abstract accessor lets Room generate one of the five DAOs. INSTANCE is a shared slot for a built
 * database, and nothing in this class creates or assigns it.
 */
package com.hihonor.hncloud.drive.data.db.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import kotlin.jvm.Volatile
import unnamed.ApplicationDataHelper
import unnamed.CacheDao
import unnamed.CloudAccountUtils
import unnamed.DriveConfigConverter
import unnamed.DriveDataFix
import unnamed.DriveDownloadInfo
import unnamed.DriveFileDao
import unnamed.DriveFileDatabaseHolder
import unnamed.DriveFileInfoDao
import unnamed.DriveFileStore
import unnamed.DriveUploadRecord

@Database(
    entities = [
        DriveUploadRecord::class,
        DriveDownloadInfo::class,
        DriveFileInfo::class,
        ApplicationDataHelper::class,
        DriveDataFix::class,
        CloudAccountUtils::class
    ],
    version = 1,
    exportSchema = true
)
@TypeConverters(value = [DriveConfigConverter::class])
abstract class DriveFileDatabase : RoomDatabase() {

    abstract fun uploadDao(): DriveFileInfoDao

    abstract fun transferDao(): DriveFileStore

    abstract fun syncDao(): DriveFileDatabaseHolder

    abstract fun cacheDao(): CacheDao

    abstract fun fileInfoDao(): DriveFileDao

    companion object {
        @Volatile
        @JvmField
        var INSTANCE: DriveFileDatabase? = null
    }

}
