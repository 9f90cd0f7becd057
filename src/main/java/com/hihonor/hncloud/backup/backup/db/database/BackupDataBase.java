/*
 * Declares the Room database file backup.db at schema version 6 over four entity tables and hands
 * out one shared process-wide instance. getInstance builds it lazily with double-checked locking
 * on the class. clearAllTable empties every table of the open instance, and closeDatabase closes
 * it and drops the reference so the next getInstance builds a fresh one. Older files are upgraded
 * by stepping through the five migrations in order, from version 1 up to 6.
 */
package com.hihonor.hncloud.backup.backup.db.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppInfoDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupOptionsInfoDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupRecordInfoDao;
import com.hihonor.hncloud.backup.backup.db.dao.BackupStatusDao;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupStatus;

import unnamed.Base64Codec;
import unnamed.DownloadStats;
import unnamed.FileCryptoUtils;
import unnamed.ShareCloudTools;
import unnamed.VersionMigration;

/**
 * The converters listed here apply to every entity and DAO of this database.
 */
@TypeConverters({
    Base64Codec.class,
    DownloadStats.class,
    FileCryptoUtils.class
})
@Database(
        entities = {
                BackupRecordInfo.class,
                BackupAppInfo.class,
                BackupStatus.class,
                BackupOptionsInfo.class,
        },
        version = 6,
        exportSchema = false)
public abstract class BackupDataBase extends RoomDatabase {
    // volatile so that a thread passing the unlocked null check in getInstance sees a fully built
    // instance.
    public static volatile BackupDataBase instance;

    // The five migrations form the chain 1→2→3→4→5→6, which Room follows when it opens a file at
    // an older version.
    public static final VersionMigration migration1To2 = new VersionMigration(1, 2, 4);

    public static final VersionMigration migration2To3 = new VersionMigration(2, 3, 5);

    public static final VersionMigration migration3To4 = new VersionMigration(3, 4, 6);

    public static final VersionMigration migration4To5 = new VersionMigration(4, 5, 7);

    public static final VersionMigration migration5To6 = new VersionMigration(5, 6, 8);

    public abstract BackupRecordInfoDao getBackupRecordInfoDao();

    public abstract BackupAppInfoDao getBackupAppInfoDao();

    public abstract BackupStatusDao getBackupStatusDao();

    public abstract BackupOptionsInfoDao getBackupOptionsInfoDao();

    // Logs and returns null when context is null. getInstance then also returns null and leaves
    // instance unset, so a later call tries again.
    public static BackupDataBase buildDatabase(Context context) {
        if (context == null) {
            ShareCloudTools.logError("BackUpDataBase", "buildDataBase context is null");
            return null;
        }
        // With fallbackToDestructiveMigration, when no registered path covers the stored version,
        // Room recreates the tables and loses their data instead of failing to open.
        return Room.databaseBuilder(context, BackupDataBase.class, "backup.db")
                .fallbackToDestructiveMigration()
                .addMigrations(migration1To2)
                .addMigrations(migration2To3)
                .addMigrations(migration3To4)
                .addMigrations(migration4To5)
                .addMigrations(migration5To6)
                .build();
    }

    // context is used only on the call that actually builds the instance; later calls ignore it.
    public static BackupDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (BackupDataBase.class) {
                if (instance == null) {
                    instance = buildDatabase(context);
                }
            }
        }
        return instance;
    }

    // Does nothing when no instance is open and never creates one.
    public static void clearAllTable() {
        if (instance != null) {
            instance.clearAllTables();
        }
    }

    public static void closeDatabase() {
        if (instance != null) {
            instance.close();
            // Clearing the reference after close means the next getInstance builds and opens a new
            // database.
            instance = null;
        }
    }
}
