/*
 * Exposes sync data to the UI as flows and, every 60 seconds, emits a refresh tick that collectors
 * can act on. Repository flows are passed through unchanged, and each list from the repository's
 * emit state becomes a SyncUIEntity list cached as a StateFlow in viewModelScope. A static
 * companion check asks for the gallery switch's apps to sync again on the IO scope, but only when
 * photo sync reports status 905 and enough cloud quota is left.
 */
package com.hihonor.hncloud.sync.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.android.hncloud.operator.SwitchOperator
import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.data.MembershipRepository
import com.hihonor.hncloud.sync.core.SyncRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.BeanAction
import unnamed.DefaultAction
import unnamed.DispatcherProvider
import unnamed.FileUtilsCore
import unnamed.LogUtils
import unnamed.ShareCloudTools
import unnamed.SyncUIEntity
import unnamed.parseProviderPageNames

class SyncViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        /**
         * check if gallery space enough
         */
        @JvmStatic
        fun checkGallerySpaceTip(context: Context, upgradeBean: UpgradeBean) {
            val statusInfo = SyncRepository.getSyncStatus("com.hihonor.photos")
            // A null status, or any status other than 905, returns without doing anything.
            if (statusInfo != null && 905 == statusInfo.status) {
                val usage = upgradeBean.usage
                if (usage != null) {
                    // enough means more than 5 GiB of cloud space left
                    val isEnough = usage.limit - usage.used > 5368709120L
                    LogUtils.logBoolean(
                        "checkGallerySpaceTip is space enough:",
                        "SyncViewModel",
                        isEnough)
                    // The comparison is strict, so a limit of 10 GiB with 4 GiB used leaves 6 GiB
                    // and counts as enough, while exactly 5 GiB left does not.
                    if (isEnough) {
                        // The coroutine runs on ioScope, so this function returns at once and the
                        // query and notify can outlive the caller, which keeps the captured
                        // context.
                        DispatcherProvider.ioScope.launch {
                            SwitchOperator.querySwitchState("gallery")
                                ?.let {
                                    val switchList: List<String>? =
                                        it.appPkgs.parseProviderPageNames()
                                    BaseSyncCommonUtil.notifyAppSync(
                                        context,
                                        "gallery",
                                        switchList
                                    )
                                }
                        }
                    }
                }
            }
        }
    }

    // 定时刷新同步状态
    val refreshTrigger = MutableSharedFlow<Unit>()
    /**
     * This is the same instance as refreshTrigger, typed only as Flow.
     */
    val refreshTriggerFlow: Flow<Unit> = refreshTrigger

    val syncStateFlow = SyncRepository.syncListState
    val syncListFlow = SyncRepository.appSwitchState
    val syncEntityFlow = SyncRepository.syncStatusState

    /**
     * Every new repository list is mapped again, building and logging one entity per item, and a
     * syncStatus of 1 becomes the boolean flag.
     */
    val syncEntities = SyncRepository.emitState.map { value ->
        value.map {
            ShareCloudTools.logInfo("SyncViewModel", "syncEntity new ${it.appName}")
            SyncUIEntity(it.icon, it.appName,
                it.syncStatus == 1,
                it.appName,
                it.appSwitchMode,
                when {
                    it.authRingVerify -> BeanAction(it, 3)
                    FileUtilsCore.isGalleryApp(it.appName) -> BeanAction(it, 4)
                    else -> DefaultAction(19)
                }
            )
        }
    }.stateIn(viewModelScope, DispatcherProvider.sharingStarted, emptyList())

    val membershipUpdates = MembershipRepository.membershipUpdatedFlow
        .stateIn(viewModelScope, DispatcherProvider.sharingStarted, null)

    init {
        // The loop stops when viewModelScope is cancelled, and the first tick comes after 60
        // seconds rather than at start. With no subscribers, each emission is dropped.
        viewModelScope.launch {
            while (true) {
                delay(60000)
                refreshTrigger.emit(Unit)
            }
        }
    }
}
