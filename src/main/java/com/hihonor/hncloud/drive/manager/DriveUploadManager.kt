/*
 * Schedules uploads of DriveFileInfo rows with a parallelism taken from the client config. The
 * eligibility check resets the item's failed row back to pending and then always accepts it.
 * Scheduling re-reads the row for the active account, skips missing or status-4 rows, and runs
 * DriveUploadFileTask. A true result makes DriveSyncManager retry its notification. Cancelling
 * stops the matching CfsManager upload transfer, either by key or all at once.
 */
package com.hihonor.hncloud.drive.manager

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.task.impl.DriveUploadFileTask
import unnamed.CommonUtils4
import unnamed.CfsManager
import unnamed.CommonUtils3
import unnamed.CoroutineScopes
import unnamed.DriveConfigProvider
import unnamed.DriveDbManager
import unnamed.Logger
import unnamed.ExceptionLogger
import unnamed.FileTransferTask

class DriveUploadManager(name: String, parallelism: Int) : DriveFIFOScheduler<DriveFileInfo>(name, parallelism) {
    /**
     * Besides answering eligibility, this writes to the database. The row is updated only if it
     * belongs to item.userId and is in upload_status 3, and the method returns true in every case.
     */
    override fun isEligible(item: DriveFileInfo): Boolean {
        val localIds = arrayListOf(item.localId)
        val userId = item.userId
        val dao = DriveDbManager.getFileDao()
        // 将上传失败的任务重置为待上传
        val builder = StringBuilder("\n    UPDATE drive_file_info SET upload_status = 0,\n        error_code = 0, error_info = '{}'\n    WHERE\n        user_id = ?\n        AND local_id IN (")
        // One "?" is added per localId; with the single id used here the clause becomes "local_id
        // IN (?)".
        appendPlaceholders(builder, localIds.size)
        val sql = builder.append(")").append("\n").append("        AND upload_status = 3;").toString()
        performBlocking(dao.database, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                // Parameter 1 is user_id, and the localIds are bound from index 2 on, matching the
                // order of the placeholders in the SQL.
                statement.bindText(1, userId)
                var index = 2
                for (localId in localIds) {
                    statement.bindText(index, localId)
                    index++
                }
                // A single step runs the UPDATE. The finally block closes the statement even if
                // binding or execution throws.
                statement.step()
            } finally {
                statement.close()
            }
        }
        return true
    }

    override fun cancel2(item: DriveFileInfo) {
        super.cancel2(item)
        // The key falls back to preFileId when fileId is null. If both are null, toString() makes
        // the key the text "null".
        val fileId = if (item.fileId != null) item.fileId else item.preFileId
        logDebug("cancel: $fileId")
        // 停止对应的任务
        val cfsManager = CfsManager.getInstance(CommonUtils4.context)
        val key = fileId.toString()
        Logger.warn("CfsManager", "driveUploadTaskStop key = $key")
        CfsManager.stopTaskByKey(key, cfsManager.driveUploadTasksOrNetExecutor as Map<String, FileTransferTask>)
    }

    override suspend fun scheduleItem(
        item: DriveFileInfo
    ) {
        return realSchedule(item)
    }

    private suspend fun realSchedule(task: DriveFileInfo) {
        val localId: String = task.localId
        val preFileId = task.preFileId
        val fileName = task.fileName
        logDebug("realSchedule uploading task info id: $localId, preFileId: $preFileId, name: $fileName")
        // The row is looked up under the account stored in preferences, not task.userId, so a task
        // whose row is not found for that account returns without uploading.
        val activeUserId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
        val syncFileInfo = DriveDbManager.getFileInfoByLocalId(activeUserId, task.localId)
            ?: return
        instance.logDebug("realSchedule upload uploadStatus: ${syncFileInfo.uploadStatus}")
        // Rows in status 4 are left alone and not uploaded again.
        if (syncFileInfo.uploadStatus == 4) {
            return
        }
        val uploadTask = DriveUploadFileTask()
        uploadTask.extraInfo = ""
        // getOrNull yields null when the Result is a failure, so only an explicit true value
        // triggers retryNotify.
        val result = uploadTask.invoke(task)
        val res = result.getOrNull()
        instance.logDebug("realSchedule upload success: ${task.fileName}, result: $res")
        if (res == true) {
            DriveSyncManager.instance.retryNotify()
        }
    }

    override fun cancelAll(errorCode: Int, errorInfo: Map<String, Any?>): ArrayList<DriveFileInfo> {
        val cancelledItems = super.cancelAll(errorCode, errorInfo)
        logDebug("cancelAll errorCode: $errorCode, size: ${cancelledItems.size}")
        // The database update runs asynchronously, so cancelAll returns before the rows change.
        CommonUtils3.startCoroutineWithDefaults(
            CoroutineScopes.scope,
            block = {
                cancelAllUploads(cancelledItems, errorCode, errorInfo)
            })
        // Transfers already running in CfsManager's upload map are stopped right away, while the
        // row updates wait on the coroutine launched above.
        CommonUtils4.context.let { CfsManager.stopAllTasks(CfsManager.getInstance(it).driveUploadTasksOrNetExecutor as Map<String, FileTransferTask>) }
        return cancelledItems
    }

    companion object {
        val instance: DriveUploadManager = DriveUploadManager(
            "DriveUploadManager",
            (DriveConfigProvider.clientConfig?.concurrentUploadCount?.takeIf { it > 0 } ?: 4)
                .apply { ExceptionLogger.logValue(this, "getConcurrentUploadCount: ", "DriveConfigProvider") }
        )
    }
}
