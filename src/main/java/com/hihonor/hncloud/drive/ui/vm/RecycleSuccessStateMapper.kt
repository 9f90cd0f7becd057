package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import unnamed.FlowCollector2

/**
 * Emits true only when an event's taskState equals 1003, otherwise false.
 */
class RecycleSuccessStateMapper(val upstream: FlowCollector2<Boolean>) : FlowCollector2<Any?> {

    override suspend fun emit(value: Any?) {
        val value: FileRecycleProgressEvent = value as FileRecycleProgressEvent
        upstream.emit(value.taskState == 1003)
    }
}
