package com.hihonor.hncloud.drive.task.impl

import androidx.room.util.performBlocking

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import java.io.File
import unnamed.CollectionUtils
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.ExceptionLogger
import unnamed.FlowCollector2
import unnamed.RenameFileUpdate
import unnamed.RenameInput
import unnamed.UpdateFailure
import unnamed.UpdateResult2
import unnamed.UpdateSuccess

public class DriveRenameTaskInvoke1(
    public val input: RenameInput,
    public val userId: String,
) {
    public suspend fun invokeSuspend(collector: FlowCollector2<Any>) {
        DriveLogger.logInfo("DriveRenameTask", "execute rename file")
        val renameInput = input
        val fileInfo = renameInput.info
        val newFileName = renameInput.newFileName
        var cachePath = fileInfo.cachePath
        DriveLogger.logInfo("DriveRenameTask", "cachePath=$cachePath")
        val isFile = fileInfo.isFile
        if (isFile) {
            // An empty cachePath skips the disk rename, and the empty path is stored as it is.
            val hasCachePath = cachePath.length > 0
            if (hasCachePath) {
                val file = File(cachePath)
                if (file.exists()) {
                    // The renamed copy stays in the same directory; only the file name changes.
                    val newFile = File(file.parent, newFileName)
                    // If the disk rename fails, cachePath keeps the old path and that path is
                    // still written to the database.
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
        val opSubType = DriveFileInfo.updateOpSubType(fileInfo.opSubType, 2)
        val modifyTime = renameInput.time
        val localId = fileInfo.localId
        // Writes the new name, sort keys, cache path and sub type in one transaction
        val updateCount: Int = performBlocking(
            ExceptionLogger.checkArgs(cachePath, "cachePath", localId, "localId").database,
            false,
            true,
            RenameFileUpdate(newFileName, sortName, initials, cachePath, opSubType, modifyTime, userId, fileId, localId)
        )
        ExceptionLogger.logInt(updateCount, "execute updateCount=", "DriveRenameTask")
        // Any count other than exactly one matched row, including zero, is reported as a failure.
        if (updateCount != 1) {
            collector.emit(UpdateFailure())
        } else {
            // The result carries the canonical new path, or the unchanged path when no disk rename
            // happened.
            val updateResult2 = UpdateResult2(renameInput.newFileName, cachePath)
            val updateSuccess = UpdateSuccess(updateResult2)
            collector.emit(updateSuccess)
        }
    }
}
