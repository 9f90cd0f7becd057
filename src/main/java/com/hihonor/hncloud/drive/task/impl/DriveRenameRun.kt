/*
 * Renames a drive file entry on disk and in the database, then reports the outcome through a flow.
 * For a file whose cache path is non-empty and exists, the cached copy is renamed within its
 * folder and its canonical path is used from then on. The row matched by user and file id, or by
 * local id when file id is null, then gets the new name, sort keys, sub type, modify time and
 * cache path. A single updated row emits UpdateSuccess, and anything else emits UpdateFailure.
 */
package com.hihonor.hncloud.drive.task.impl

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import java.io.File
import unnamed.CollectionUtils
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.ExceptionLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import unnamed.DriveSql
import unnamed.RenameInput
import unnamed.UpdateFailure
import unnamed.UpdateSuccess

public class DriveRenameRun(
    public val input: RenameInput,
    public val userId: String,
) {
    public suspend fun invokeSuspend(collector: FlowCollector<Any>) {
        DriveLogger.logInfo("DriveRenameTask", "execute rename file")
        val renameInput = input
        val fileInfo = renameInput.info
        val newFileName = renameInput.newFileName
        var cachePath = fileInfo.cachePath
        DriveLogger.logInfo("DriveRenameTask", "cachePath=$cachePath")
        val isFile = fileInfo.isFile
        // Folders and files without a cached copy skip the disk step, so the stored cache path
        // stays as it was.
        if (isFile) {
            val hasCachePath = cachePath.length > 0
            if (hasCachePath) {
                val file = File(cachePath)
                if (file.exists()) {
                    val newFile = File(file.parent, newFileName)
                    // If renameTo returns false, cachePath keeps the old path and that old path is
                    // what gets written to the database.
                    if (file.renameTo(newFile)) {
                        val newFileAbsPath = newFile.canonicalPath
                        cachePath = newFileAbsPath
                    }
                }
            }
        }
        ExceptionLogger.log("newCachePath=", cachePath, "DriveRenameTask")
        val database: DriveFileDatabase = DriveDbManager.database
        val fileId = fileInfo.fileId
        val sortName = CollectionUtils.getSortName(newFileName)
        val initials = CollectionUtils.getInitials(newFileName)
        val opSubType = DriveFileInfo.toggleFlag(fileInfo.opSubType, 2)
        val modifyTime = renameInput.time
        val localId = fileInfo.localId
        // Writes the new name, sort keys, cache path and sub type in one transaction
        val updateCount = DriveSql.write(database, "UPDATE drive_file_info SET file_name = ?, name_for_sort = ?, pinyin_first_letter = ?, cache_path = ?, op_sub_type = ?, "
            + "local_modify_time = ? WHERE user_id = ? AND " + (if (fileId != null) "file_id = ?" else "local_id = ?"), newFileName, sortName, initials, cachePath, opSubType, modifyTime, userId, fileId ?: localId).toInt()
        ExceptionLogger.logInt(updateCount, "execute updateCount=", "DriveRenameTask")
        // Both zero matched rows and more than one updated row count as failure.
        if (updateCount != 1) {
            collector.emit(UpdateFailure())
        } else {
            val updateSuccess = UpdateSuccess(renameInput.newFileName, cachePath)
            collector.emit(updateSuccess)
        }
    }

    companion object {
        @JvmStatic
        fun flowOf(input: RenameInput, userId: String): Flow<Any> = flow { DriveRenameRun(input, userId).invokeSuspend(this) }
    }
}
