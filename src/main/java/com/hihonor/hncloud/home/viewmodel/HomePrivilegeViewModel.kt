/*
 * Builds the privilege card state by passing each MembershipRepository.membershipUpdatedFlow value
 * to a PrivilegeUiCollector. That collector gets the view model and an adapter that forwards its
 * output into this flow. stateIn with Eagerly starts collecting at creation and holds
 * PrivilegeEmpty until something is emitted.
 */
package com.hihonor.hncloud.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.data.MembershipRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.FlowCollector
import unnamed.PrivilegeEmpty

/** The membership privilege card: the privileges of the current level, from the membership info. */
class HomePrivilegeViewModel : ViewModel() {
    val privilegeUiState: StateFlow<Any?> = flow<Any?> {
        val out = this
        val collector = PrivilegeUiCollector(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) = out.emit(value)
        }, this@HomePrivilegeViewModel)
        MembershipRepository.membershipUpdatedFlow.collect { collector.emit(it) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, PrivilegeEmpty)
}
