/*
 * This function is an extension on the collector, so its single event goes to the same stream that
 * receives the recycle progress events. First the error and the throwable are logged together, and
 * status 1 is reported through the task. Then exactly one event with state 1001 or 1002 is
 * emitted, and a warning is logged with the task's trigger type and trace id. The progress fields
 * are fixed literals in both branches.
 */
package com.hihonor.hncloud.drive.task.impl.recycler

import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import java.util.concurrent.CancellationException
import unnamed.DriveLogger
import unnamed.ByteUtil
import unnamed.RecycleItem
import unnamed.ShareCloudTools

/**
 * Handles flow errors by logging and emitting terminal progress events.
 */
internal suspend fun kotlinx.coroutines.flow.FlowCollector<FileRecycleProgressEvent>.handleHardRecycleError(
    task: DriveHardRecycleTask,
    recycleList: List<RecycleItem>,
    throwable: Throwable
) {
    // The trigger type and trace id are joined, so this error log line can be matched to the run
    // that failed.
    val triggerDesc = task.triggerType + "  - " +
        task.traceId + " - Error while flow"
    ShareCloudTools.logErrorWithThrowable(
        "Drive_" + "DriveHardRecycleTask",
        triggerDesc,
        throwable
    )
    // Reported before any event is emitted; the message carries the last item's id and name.
    DriveHardRecycleTask.reportRecycleStatus(
        task,
        1,
        recycleList,
        task.lastTaskId + " - " + task.lastResult + " - " + throwable.message
    )
    // Coroutine cancellation surfaces as this exception type. It emits state 1001 with the list
    // size as total; any other error emits 1002 with every count zero.
    if (throwable is CancellationException) {
        // In the cancellation event only the total carries data; success and fail are fixed at
        // zero whatever the task already handled, so the bar always reads 0.
        val successCount = 0
        val failCount = 0
        // For example, a cancelled run over 5 items emits total 5 with success 0 and fail 0.
        val totalCount = recycleList.size
        val driveSpace: String = ByteUtil.formatSizeGbMb(0L)
        emit(
            FileRecycleProgressEvent(
                taskState = 1001,
                progressByBar = 0,
                progressFormat = "0 %",
                srcPath = "",
                progressByNotice = "0 KB/ 0 KB",
                successAmount = successCount.toLong(),
                failAmount = failCount.toLong(),
                totalAmount = totalCount.toLong()
            )
        )
        DriveLogger.logWarn(
            "DriveHardRecycleTask",
            task.triggerType + " - " + task.traceId +
                " - [ delete task cancelled ]DriveRecoverRecycleTask finished  " + throwable.message
        )
    } else {
        val driveSpace: String = ByteUtil.formatSizeGbMb(0L)
        // Unlike cancellation, a general error reports a total of zero too, so listeners get no
        // item count at all.
        emit(
            FileRecycleProgressEvent(
                taskState = 1002,
                progressByBar = 0,
                progressFormat = "0 %",
                srcPath = "",
                progressByNotice = "0 KB/ 0 KB",
                successAmount = 0,
                failAmount = 0,
                totalAmount = 0
            )
        )
        DriveLogger.logWarn(
            "DriveHardRecycleTask",
            task.triggerType + " - " + task.traceId +
                " - [ delete task error ]DriveRecoverRecycleTask finished  " + throwable.message
        )
    }
}
