/*
 * Forwards a value to the wrapped collector only when it is a FileRecycleProgressEvent whose token
 * equals the view model's current token. Values with other tokens are dropped silently, and values
 * of other types fail the cast.
 */
package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import kotlinx.coroutines.flow.FlowCollector

class RecycleProgressTokenFilterAlt<T>(
    val upstream: FlowCollector<T>,
    val viewModel: BaseDriveFileViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val progress: FileRecycleProgressEvent = value as FileRecycleProgressEvent
        if (progress.token == viewModel.token) {
            upstream.emit(value)
        }
    }
}
