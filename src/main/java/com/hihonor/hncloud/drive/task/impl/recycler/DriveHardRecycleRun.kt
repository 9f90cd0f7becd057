/*
 * Runs a hard recycle as a flow, emitting a progress event before any work and one after each
 * item. It deletes plain files through TaskHelper. For directories it deletes children and the
 * upload cache, then updates the database record. Every processed item is recorded in the task's
 * lists, and the run ends by reporting status for the whole input.
 */
package com.hihonor.hncloud.drive.task.impl.recycler

import androidx.room.util.performBlocking

import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase
import com.hihonor.hncloud.drive.task.DriveRecycleHelper
import com.hihonor.hncloud.drive.task.impl.TaskHelper
import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DatabaseWriteAction
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.RecycleItem
import unnamed.RecycleProgressTracker
import unnamed.TaskState

/**
 * Executes the hard recycle flow and emits progress events including directory handling.
 */
internal suspend fun FlowCollector<FileRecycleProgressEvent>.runHardRecycle(
    task: DriveHardRecycleTask,
    input: List<RecycleItem>
) {
    DriveLogger.logWarn(
        "DriveHardRecycleTask",
        "DriveHardRecycleTask task begins. - " + task.triggerType + " - " + task.traceId
    )
    // successAmount starts at 0 and totalAmount is the input size, so the first event shows no
    // progress.
    val tracker = RecycleProgressTracker(0L, input.size.toLong())
    tracker.state = 1004
    emit(tracker.toEvent())
    // The task's lists and last fields are reset here so entries from an earlier run don't mix
    // with this one.
    task.recycleItems.clear()
    task.excludedItems.clear()
    task.pendingItems.clear()
    task.lastTaskId = ""
    task.lastResult = ""
    for (item in input) {
        val localId = item.localId
        val isDirectory = item.isDirectory
        val fileName = item.fileName
        val cloudId = item.fileId
        // These are set before checkActive, so if that call throws they still name the item being
        // processed.
        task.lastTaskId = localId
        task.lastResult = fileName
        task.fileStore.checkActive()
        if (!isDirectory) {
            TaskHelper.deleteFileAndCleanTask(task.fileStore.userId, item.localId, task.fileStore, 4)
            val fileType = item.fileType
            DriveLogger.logWarn(
                "DriveHardRecycleTask",
                "[to deleted file] $cloudId - $localId - $fileName - $fileType ."
            )
        } else {
            val userId = task.fileStore.userId
            val database: DriveFileDatabase = DriveDbManager.database
            // Children are looked up by the directory's cloud id, user id and local id, then
            // deleted with the same file store.
            DriveRecycleHelper.deleteChildFiles(
                userId,
                DriveDbManager.listChildFilesByParent(cloudId, userId, localId),
                task.fileStore
            )
            DriveRecycleHelper.deleteUploadCacheDir(localId)
            // With a cloud id, the database write carries the current time. Without one, the item
            // is only logged and counted.
            if (cloudId != null) {
                // Marks the cloud record as deleted at the current time
                val deleteTime = System.currentTimeMillis()
                performBlocking(
                    DriveDbManager.getFileDao().database,
                    false,
                    true,
                    DatabaseWriteAction(deleteTime, task.fileStore.userId, cloudId, 3)
                )
            } else {
                DriveLogger.logWarn(
                    "DriveHardRecycleTask",
                    "deleteInfoByLocalId localId= $localId, fileInfo=$item"
                )
                DriveDbManager.countFilesByFileLocalId(task.fileStore.userId, localId)
            }
            DriveLogger.logWarn(
                "DriveHardRecycleTask",
                "[to deleted dir] $cloudId - $localId - $fileName."
            )
        }
        // An absent cloud id becomes the string "null" here through toString.
        task.excludedItems.add(item)
        task.recycleItems.add(TaskState(cloudId.toString(), item.size, isDirectory, 0))
        tracker.state = 1004
        tracker.successAmount += 1L
        val successAmount = tracker.successAmount
        val totalAmount = tracker.totalAmount
        // Example: 3 of 8 done gives 37.5, formatted "37.50%", bar 37. String.format uses the
        // default locale, so the decimal separator can vary.
        var progress = 100.0
        if (totalAmount != 0L) {
            progress = successAmount * 100.0 / totalAmount
        }
        val progressFormat = String.format("%.2f", progress) + "%"
        tracker.progressText = progressFormat
        val progressByBar = progress.toInt()
        tracker.progressPercent = progressByBar
        DriveLogger.logWarn(
            "DriveHardDeleteProgressEvent",
            " progressFormat :" + progressFormat + " - progressByBar : " + progressByBar +
                " - successAmount : " + tracker.successAmount + " - totalAmount : " + totalAmount +
                " - isFinished :" + tracker.finished
        )
        // Only the last item makes successAmount equal totalAmount, so the final event in the loop
        // is the finished one.
        if (tracker.successAmount == totalAmount) {
            tracker.finished = true
            tracker.state = 1003
        }
        emit(tracker.toEvent())
    }
    // With empty input the loop never runs, so one event with state 1003 is emitted here, without
    // setting finished.
    if (input.isEmpty()) {
        tracker.state = 1003
        emit(tracker.toEvent())
    }
    // Status is reported once, after every item has been handled.
    DriveHardRecycleTask.reportRecycleStatus(task, 0, input, "")
}
