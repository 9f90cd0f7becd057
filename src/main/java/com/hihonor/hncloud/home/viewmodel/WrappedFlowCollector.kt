/*
 * Passes each value downstream wrapped in an AccountLoadedState; the value must be a non-null
 * HomeAccountEntity, or the cast throws.
 */
package com.hihonor.hncloud.home.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.HomeAccountEntity
import unnamed.AccountLoadedState

class WrappedFlowCollector(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val mapped = AccountLoadedState(value as HomeAccountEntity)
        upstream.emit(mapped)
    }
}
