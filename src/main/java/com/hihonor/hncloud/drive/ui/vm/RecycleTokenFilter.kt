/*
 * Passes a recycle progress event downstream only if its token matches the view model's token at
 * the moment of emit; mismatched events are discarded.
 */
package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import kotlinx.coroutines.flow.FlowCollector

class RecycleTokenFilter(
    private val upstream: FlowCollector<FileRecycleProgressEvent>,
    private val viewModel: BaseRecycleViewModel,
) : FlowCollector<FileRecycleProgressEvent> {
    override suspend fun emit(value: FileRecycleProgressEvent) {
        if (value.token == viewModel.token) {
            upstream.emit(value)
        }
    }

}
