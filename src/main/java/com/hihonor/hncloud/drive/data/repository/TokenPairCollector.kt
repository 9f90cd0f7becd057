/*
 * Pairs each string emitted upstream with the timestamp fixed at construction and sends the pair
 * downstream.
 */
package com.hihonor.hncloud.drive.data.repository

import kotlinx.coroutines.flow.FlowCollector

class TokenPairCollector(
    val downstream: FlowCollector<Any?>,
    val timestamp: Long
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val token = value as String
        downstream.emit(Pair(token, timestamp))
    }
}
