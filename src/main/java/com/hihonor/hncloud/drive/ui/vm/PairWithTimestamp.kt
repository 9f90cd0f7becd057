/*
 * Pairs each emitted string with the timestamp fixed at construction, so all pairs from one
 * instance share it.
 */
package com.hihonor.hncloud.drive.ui.vm

import kotlinx.coroutines.flow.FlowCollector

class PairWithTimestamp(
    private val upstream: FlowCollector<Pair<String, Long>>,
    private val timestamp: Long,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        upstream.emit(Pair(value, timestamp))
    }

}
