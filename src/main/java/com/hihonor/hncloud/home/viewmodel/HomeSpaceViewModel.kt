/*
 * Holds the home space card's UI state by combining the shared membership flow with the shared
 * card-info flow, and routes the card's clicks. Each combined emission also stores the membership
 * in upgradeBean, which the space-detail click passes on. fetchRemoteData loads card info in the
 * background and emits it to the shared holder.
 */
package com.hihonor.hncloud.home.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.data.MembershipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.ActivityRouter
import unnamed.AppRouter
import unnamed.CardServiceDelegate
import unnamed.HomeSpaceCardInfo
import unnamed.HomeSpaceEntity
import unnamed.SharedStateHolder
import unnamed.SpaceModule
import unnamed.SpaceUiState
import unnamed.logInfo

class HomeSpaceViewModel : ViewModel() {

    private val membershipUpdatedFlow = MembershipRepository.membershipUpdatedFlow
    private val cardInfoUpdatedFlow = SharedStateHolder.stateFlowRef
    /**
     * Holds the last membership seen by the combine; it is null until the first emission and is
     * read by onSpaceDetailClick.
     */
    var upgradeBean: UpgradeBean? = null

    /**
     * Eager sharing starts the combine when the view model is built; until both flows have
     * emitted, the state holds an entity with null membership and null info.
     */
    val spaceUiState: StateFlow<SpaceUiState> = combine(
        membershipUpdatedFlow,
        cardInfoUpdatedFlow
    ) { membership: UpgradeBean?, info: HomeSpaceCardInfo? ->
        logInfo("HomeSpaceViewModel", "spaceUiState changed:${membership?.level}")
        upgradeBean = membership
        SpaceUiState(
            HomeSpaceEntity(membership, info)
        )
    }.stateIn(
        this.viewModelScope,
        SharingStarted.Eagerly,
        SpaceUiState(HomeSpaceEntity(null, null))
    )

    /**
     * 获取空间远程数据
     */
    fun fetchRemoteData() {
        // The card service call runs on the IO dispatcher, and the result is emitted as-is, null
        // included.
        viewModelScope.launch(Dispatchers.IO) {
            SharedStateHolder.stateFlow.emit(
                CardServiceDelegate.instance.getSpaceCardInfo()
            )
        }
    }

    /** The upgrade entry opens the member center. */
    fun onUpgradeClick(activity: FragmentActivity) {
        ActivityRouter.openVipPage(activity, null, false)
    }

    /** The card opens the cloud space page with the current membership. */
    fun onSpaceDetailClick(activity: FragmentActivity) {
        (AppRouter.getService(SpaceModule::class.java) as SpaceModule?)?.handleUpgrade(activity, upgradeBean)
    }
}
