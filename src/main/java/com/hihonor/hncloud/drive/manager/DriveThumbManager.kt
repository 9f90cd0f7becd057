/*
 * Runs drive download tasks for items that are either marked for a UI thumbnail download or carry
 * an attachmentId, on a DriveFIFOScheduler with 10 parallel slots. Each scheduled item is passed
 * to DriveDownloadFileTask, and any failure is only logged. Pending items sit in one PriorityQueue
 * held by the companion object. Cancelling everything also stops the transfers in CfsManager's
 * extra-task map.
 */
package com.hihonor.hncloud.drive.manager

import com.hihonor.hncloud.drive.task.impl.DriveDownloadFileTask
import unnamed.CommonUtils4
import unnamed.CfsManager
import unnamed.DriveDownloadBean
import unnamed.FileTransferTask
import java.util.PriorityQueue
import java.util.Queue

class DriveThumbManager(name: String, parallelism: Int) : DriveFIFOScheduler<DriveDownloadBean>(name, parallelism) {
    override suspend fun scheduleItem(item: DriveDownloadBean) {
        return realSchedule(item)
    }

    private suspend fun realSchedule(task: DriveDownloadBean) {
        logDebug("realSchedule start, fileId: ${task.driveFileId}, fileName: ${task.fileName}")
        try {
            DriveDownloadFileTask().invoke(task)
            logDebug("realSchedule success, fileId: ${task.driveFileId}, fileName: ${task.fileName}")
        } catch (e: Exception) {
            logDebug("realSchedule error, fileId: ${task.driveFileId}, fileName: ${task.fileName}, e=$e")
        }
    }

    override fun getPendingQueue(): Queue<DriveDownloadBean> {
        return thumbQueue
    }

    override fun isEligible(item: DriveDownloadBean): Boolean {
        return item.isUiDownloadThumbnail || item.attachmentId != null
    }

    override fun cancelAll(errorCode: Int, errorInfo: Map<String, Any?>): ArrayList<DriveDownloadBean> {
        logDebug("DriveThumbManager cancelAll")
        val cancelledItems = super.cancelAll(errorCode, errorInfo)
        // After the queued items are cancelled, transfers already running in CfsManager's
        // extra-task map are stopped too. The map is cast to Map<String, FileTransferTask> without
        // a check.
        CommonUtils4.context.let { CfsManager.stopAllTasks(CfsManager.getInstance(it).extraTasksOrDaemonExecutor as Map<String, FileTransferTask>) }
        return cancelledItems
    }

    companion object {
        val instance: DriveThumbManager = DriveThumbManager("DriveThumbManager", 10)
        /**
         * The queue lives in the companion object, so every DriveThumbManager instance returns
         * this same queue from getPendingQueue.
         */
        private val thumbQueue = PriorityQueue<DriveDownloadBean>()
    }
}
