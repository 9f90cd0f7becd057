/*
 * Handles a failed soft-recycle flow. It logs the throwable, then reports status 1 for the whole
 * input along with the last root's id, its name and the error message. It then emits one last
 * event with zeroed progress and does not rethrow.
 */
package com.hihonor.hncloud.drive.task.impl.recycler

import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Logger
import unnamed.ByteUtil
import unnamed.RecycleItem
import java.util.concurrent.CancellationException

private const val TAG = "DriveSoftRecycleTask"

internal class DriveSoftRecycleErrorHandler(
    private val outer: DriveSoftRecycleTask,
    private val input: List<RecycleItem>,
) {

    suspend fun invoke(
        outerCollector: FlowCollector<FileRecycleProgressEvent>,
        th: Throwable,
    ) {
        Logger.logErrorWithThrowable(
            "Drive_$TAG",
            "${outer.action} - ${outer.traceId} - Error while flow",
            th
        )
        // lastTaskId and lastResult name the last root started, which may be the one that
        // failed.
        DriveSoftRecycleTask.reportRecycleStatus(
            outer,
            1,
            input,
            "${outer.lastTaskId} - ${outer.lastResult} - ${th.message}"
        )

        // count is the number of input roots, not the item total the run computes.
        val count = input.size.toLong()
        ByteUtil.formatSizeGbMb(0L)
        // Coroutine cancellation is caught by this check, so a cancelled run emits 1001 and any
        // other error emits 1002.
        if ((th is CancellationException)) {
            outerCollector.emit(
                FileRecycleProgressEvent(1001, 0, "0 %", "", "0 KB/ 0 KB", 0L, 0L, count)
            )
        } else {
            outerCollector.emit(
                FileRecycleProgressEvent(1002, 0, "0 %", "", "0 KB/ 0 KB", 0L, 0L, count)
            )
        }
    }
}
