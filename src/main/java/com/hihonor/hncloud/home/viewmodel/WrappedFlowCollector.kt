package com.hihonor.hncloud.home.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.HomeAccountEntity
import unnamed.SuccessResult3

class WrappedFlowCollector(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-HomeAccountEntity value makes this cast throw.
        val mapped = SuccessResult3(value as HomeAccountEntity)
        upstream.emit(mapped)
    }
}
