package com.hihonor.hncloud.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.data.MembershipRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import unnamed.AccountInfo
import unnamed.AccountLoadingState
import unnamed.AccountLoginState
import unnamed.HomeAccountEntity
import unnamed.HomeAccountRepository
import unnamed.HomeAccountState
import unnamed.AccountLoadedState

/** The home account card: the signed-in account's name and picture with its plan. */
class HomeAccountViewModel : ViewModel() {
    val accountStateFlow: StateFlow<HomeAccountState> = combine(
        HomeAccountRepository.accountFlow,
        MembershipRepository.membershipUpdatedFlow
    ) { account: AccountInfo, membership: UpgradeBean? ->
        AccountLoadedState(HomeAccountEntity(account, membership, false, 0)) as HomeAccountState
    }.stateIn(viewModelScope, SharingStarted.Eagerly, AccountLoadingState.INSTANCE)

    /** Once signed in, the account is loaded again so the card shows the current one. */
    fun onLogin(isLogin: Boolean) {
        if (isLogin) {
            AccountLoginState.loadAccountAsync(HomeAccountRepository.appContext, HomeAccountRepository.INSTANCE)
        }
    }
}
