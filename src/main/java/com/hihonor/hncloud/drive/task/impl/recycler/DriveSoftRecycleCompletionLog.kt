/*
 * Logs the end of the recycle flow with the task's action, trace id and throwable, which is null
 * on normal completion.
 */
package com.hihonor.hncloud.drive.task.impl.recycler

import unnamed.DriveLogger

private const val TAG = "DriveSoftRecycleTask"

internal class DriveSoftRecycleCompletionLog(
    private val outer: DriveSoftRecycleTask,
) {
    suspend fun invoke(th: Throwable?) {
        DriveLogger.info(TAG, "${outer.action} - ${outer.traceId} - Flow completed with $th")
    }
}
