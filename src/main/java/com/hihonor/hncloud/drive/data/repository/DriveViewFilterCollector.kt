package com.hihonor.hncloud.drive.data.repository

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that filters out invalid values (-1) before emitting to downstream.
 */
class DriveViewFilterCollector(
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Only -1 is dropped; a value that is not a Number throws ClassCastException.
        if ((value as Number).toLong() != -1L) downstream.emit(value)
    }
}
