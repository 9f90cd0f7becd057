/*
 * Passes each value to the wrapped collector only when its TokenHolder token equals the view
 * model's current token; any other value is dropped, and a non-TokenHolder value fails the cast.
 */
package com.hihonor.hncloud.drive.ui.vm

import kotlinx.coroutines.flow.FlowCollector
import unnamed.TokenHolder

class DriveEventTokenFilterAlt<T>(
    val upstream: FlowCollector<T>,
    val viewModel: BaseDriveFileViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val progress: TokenHolder = value as TokenHolder
        if (progress.token == viewModel.token) {
            upstream.emit(value)
        }
    }
}
