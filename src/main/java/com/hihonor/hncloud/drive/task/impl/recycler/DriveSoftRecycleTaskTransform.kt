/*
 * Collects the upstream flow, whose element type is unknown here, through a
 * RecycleProgressCollector that receives the downstream collector, both trackers and the task.
 * Collection runs in the caller's coroutine until the upstream completes.
 */
package com.hihonor.hncloud.drive.task.impl.recycler

import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.RecycleProgressTracker

internal class DriveSoftRecycleTaskTransform(
    private val upstream: Flow<*>,
    private val progressEvent: RecycleProgressTracker,
    private val outer: DriveSoftRecycleTask,
    private val progressCancelledEvent: RecycleProgressTracker,
) {

    suspend fun activate(outerCollector: FlowCollector<FileRecycleProgressEvent>) {
        upstream.collect(
            RecycleProgressCollector(outerCollector, progressEvent, outer, progressCancelledEvent)
        )
    }
}
