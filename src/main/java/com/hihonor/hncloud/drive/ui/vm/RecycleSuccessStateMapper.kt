/*
 * Turns each FileRecycleProgressEvent into true when its taskState is 1003 and false otherwise,
 * then emits that Boolean to the wrapped collector.
 */
package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import kotlinx.coroutines.flow.FlowCollector

class RecycleSuccessStateMapper(val upstream: FlowCollector<Boolean>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val value: FileRecycleProgressEvent = value as FileRecycleProgressEvent
        upstream.emit(value.taskState == 1003)
    }
}
