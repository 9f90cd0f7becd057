package com.hihonor.hncloud.drive.data.repository

import unnamed.FlowCollector2

class TokenPairCollector(
    val downstream: FlowCollector2<Any?>,
    val timestamp: Long
) : FlowCollector2<Any?> {

    override suspend fun emit(value: Any?) {
        val token = value as String
        // Each token is paired with the timestamp fixed at construction; the value must be a
        // String.
        downstream.emit(Pair(token, timestamp))
    }
}
