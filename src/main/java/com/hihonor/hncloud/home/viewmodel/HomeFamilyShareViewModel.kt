/*
 * Exposes the family sharing card state as a StateFlow built from
 * MembershipRepository.membershipUpdatedFlow. Each update goes to a FamilyShareStateCollector made
 * with this flow's collector and the view model. The login, network and battery callbacks each
 * call refresh when their flag is true. refresh fetches membership on the IO dispatcher and
 * returns nothing, so state changes arrive only through the collected flow.
 */
package com.hihonor.hncloud.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.data.MembershipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.FamilyShareEmpty

/** The family space sharing card, read from the membership (plan) info. */
class HomeFamilyShareViewModel : ViewModel() {
    /** The usage entry of the family space in the membership's per-app usage. */
    val appName = "family"

    /**
     * Eagerly starts collecting when the view model is created. The state holds FamilyShareEmpty
     * until the first emission and keeps updating even with no subscriber.
     */
    val familyShareState: StateFlow<Any?> = flow<Any?> {
        MembershipRepository.membershipUpdatedFlow.collect(FamilyShareStateCollector(this, this@HomeFamilyShareViewModel))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, FamilyShareEmpty)

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) { MembershipRepository.fetchMembership() }
    }

    fun onNetworkStatusChanged(isEnable: Boolean) {
        if (isEnable) refresh()
    }

    fun onLogin(isLogin: Boolean) {
        if (isLogin) refresh()
    }

    fun onBatteryLevelChanged(isEnable: Boolean) {
        if (isEnable) refresh()
    }
}
