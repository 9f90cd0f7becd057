package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import unnamed.FlowCollector2

/**
 * Passes on only recycle events whose token equals the view model's token at emit time.
 */
class RecycleProgressTokenFilter<T>(
    val upstream: FlowCollector2<T>,
    val viewModel: BaseDriveFileViewModel
) : FlowCollector2<T> {

    override suspend fun emit(value: T) {
        val progress: FileRecycleProgressEvent = value as FileRecycleProgressEvent
        if (progress.token == viewModel.token) {
            upstream.emit(value)
        }
    }
}
