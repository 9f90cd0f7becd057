/*
 * Passes each Long value downstream except -1, which is dropped without emitting anything.
 */
package com.hihonor.hncloud.drive.ui.vm

import kotlinx.coroutines.flow.FlowCollector

class LongNotMinusOneFilter(
    private val upstream: FlowCollector<Long>,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if (value == -1L) return
        upstream.emit(value)
    }

}
