/*
 * Forwards a recycle progress event only when its token equals the view model's token, read at
 * each emit, so events carrying any other token are silently dropped.
 */
package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import kotlinx.coroutines.flow.FlowCollector

class RecycleProgressTokenFilter2(
    private val upstream: FlowCollector<FileRecycleProgressEvent>,
    private val viewModel: BaseRecycleViewModel,
) : FlowCollector<FileRecycleProgressEvent> {

    override suspend fun emit(value: FileRecycleProgressEvent) {
        if (value.token == viewModel.token) {
            upstream.emit(value)
        }
    }


}
