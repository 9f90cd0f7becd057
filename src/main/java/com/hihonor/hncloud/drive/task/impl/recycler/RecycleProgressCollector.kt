/*
 * Forwards soft-recycle progress to a downstream collector. Each non-null DriveSoftRecycleParams
 * adds its size and path to the tracker under code 1004 and emits that tracker's event. A null
 * value emits the cancel tracker's event and ends collection with CancellationException.
 */
package com.hihonor.hncloud.drive.task.impl.recycler

import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DriveLogger
import unnamed.DriveSoftRecycleParams
import unnamed.RecycleProgressTracker

private const val TAG = "DriveSoftRecycleTask"

// Adapter for FlowCollector to handle progress
class RecycleProgressCollector(
    val downstream: FlowCollector<FileRecycleProgressEvent>,
    val progress: RecycleProgressTracker,
    val owner: DriveSoftRecycleTask,
    val cancelProgress: RecycleProgressTracker
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-null value of any other type throws ClassCastException here.
        val params = value as DriveSoftRecycleParams?
        if (params != null) {
            progress.updateProgress(1004, params.fileSize, params.srcPath)
            downstream.emit(progress.toEvent())
            return
        }
        DriveLogger.logWarn(TAG, "${owner.currentToken} - [soft recycle child] 6 cancelled")
        downstream.emit(cancelProgress.toEvent())
        throw CancellationException("Cancelled")
    }
}
