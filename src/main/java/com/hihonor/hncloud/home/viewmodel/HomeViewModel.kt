/*
 * Builds the ordered list of home cards from a one-shot list of enabled default backup types, a
 * mutable list of cards toggled at runtime, and the shared membership flow. The setCardEnabled
 * methods edit cardList, and each change reruns the combine, which joins the lists, may add a
 * placeholder and sorts with one of two comparator settings. fetchRemoteData refreshes membership
 * in the background.
 */
package com.hihonor.hncloud.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.data.MembershipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import unnamed.BackupServiceProxy
import unnamed.BackupTypeList
import unnamed.HomeCardItem
import unnamed.SortComparator
import unnamed.SyncManager
import com.hihonor.hncloud.home.data.model.HomeCardType
import unnamed.FamilyShareValue
import unnamed.logInfo

class HomeViewModel : ViewModel() {

    // 初始为空列表
    val cardList = MutableStateFlow<List<HomeCardItem>>(emptyList())
    /**
     * This card is appended to the combined list only on the branch that sets staticCardsLoaded.
     */
    val placeholderCard = HomeCardItem(9, null)

    /**
     * In this file it is only ever set to true, so once set, later emissions take the placeholder
     * branch even if the membership loses its privilege data.
     */
    var staticCardsLoaded = false

    /**
     * 静态卡片
     */
    private val staticCardSource: Flow<List<HomeCardItem>> =
        flow {
            // Runs on the Default dispatcher; each enabled default type becomes a card keyed by
            // its priority, and the elapsed milliseconds are logged.
            val startTime = System.currentTimeMillis()
            val result = BackupTypeList.DEFAULT_TYPES.asSequence()
                .filter { it.isEnabled }
                .map {
                    HomeCardItem(it.priority, null)
                }.toList()
            logInfo("HomeCardRepository", "load ${result.size} cost = ${System.currentTimeMillis() - startTime}")
            emit(result)
        }.flowOn(Dispatchers.Default)
    private val membershipUpdatedFlow = MembershipRepository.membershipUpdatedFlow

    val cardUiState: StateFlow<List<HomeCardItem>> = combine(
        staticCardSource, cardList, membershipUpdatedFlow
    ) { states: List<HomeCardItem>, cards: List<HomeCardItem>, member: UpgradeBean? ->
        var result: List<HomeCardItem>
        val levels = member?.levelPrivileges
        val privilegeDetails = member?.privilegeDetailList
        // For example, a null membership, or one with an empty privilege detail list, keeps the
        // list without the placeholder while staticCardsLoaded is false; once both lists are
        // non-empty, the placeholder branch is taken.
        if ((levels.isNullOrEmpty() || privilegeDetails.isNullOrEmpty()) && !staticCardsLoaded){
            // 保留静态列表
            result = states + cards
            logInfo("HomeViewModel", "cardUiState $result")
            result = result.sortedWith(SortComparator(11))
        }else{
            staticCardsLoaded = true
            result = states + cards + placeholderCard
            logInfo("HomeViewModel", "cardUiState $result")
            result = result.sortedWith(SortComparator(10))
        }
        result
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * 变化事件流，5秒防抖
     */
    val periodicRefreshFlow = SyncManager.observeChanges().debounce(5.seconds)

    /**
     * 处理卡片的新增/删除，操作依赖于当前状态
     */
    fun setCardEnabled(id: Int, enable: Boolean) {
        if (enable) {
            val card = HomeCardItem(id, null)
            // update reruns the lambda if the list changed meanwhile, so the duplicate check and
            // the add see the same snapshot; a card already present leaves the list unchanged.
            cardList.update { currentList ->
                if (currentList.none { it.id == id }) {
                    logInfo("HomeViewModel", "enableCard $id add")
                    (currentList + card)
                } else {
                    currentList
                }
            }
        } else {
            // 禁用卡片：移除指定 id 的卡片
            cardList.update { currentList ->
                if (currentList.any { it.id == id }) {
                    logInfo("HomeViewModel", "enableCard $id remove")
                    // Removes every card with this id, not just the first.
                    currentList.filter { it.id != id }
                } else {
                    currentList
                }
            }
        }
    }

    fun updateDriveCardState(enable: Boolean) {
        setCardEnabled(HomeCardType.DRIVE, enable)
    }

    /** The add-shortcut guide card shows while the shortcut check allows it (first of the pair). */
    fun updateShortcutCardState(state: Pair<Boolean, Boolean>) {
        setCardEnabled(HomeCardType.GUIDE_CARD, state.first)
    }

    /** The family share card shows once the membership gives its state. */
    fun updateFamilyShareCardState(state: Any?) {
        // Only a FamilyShareValue shows the card; the empty state or any other value removes it.
        setCardEnabled(HomeCardType.FAMILY_SHARE, state is FamilyShareValue)
    }

    /**
     * 触发远程数据更新
     */
    fun fetchRemoteData() {
        logInfo("HomeViewModel", "fetchRemoteData")
        viewModelScope.launch(Dispatchers.IO) {
            MembershipRepository.fetchMembership()?.apply {
                // A fetched membership at level 0 triggers the backup service's zero-level
                // handling; a null result skips it.
                if (this.level == 0) {
                    BackupServiceProxy.handleZeroLevel()
                }
            }
        }
    }

}
