package com.hihonor.hncloud.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.sync.core.SyncRepository
import com.hihonor.secure.android.common.intent.SafeIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** The home sync card: the apps that sync, their switches and sync state, from SyncRepository. */
class HomeSyncViewModel : ViewModel() {
    val itemsFlow = SyncRepository.syncListFlow

    val statusFlow = SyncRepository.syncStatusFlow

    val eventFlow = SyncRepository.appSwitchFlow

    /** (apps with sync on, all apps). */
    val lengthTable: LiveData<Pair<Int, Int>> = flow {
        SyncRepository.syncListFlow.filterNotNull().collect(SyncCountCollector(this))
    }.asLiveData()

    fun syncNow() {
        viewModelScope.launch(Dispatchers.IO) { SyncRepository.fetchSyncListLocked() }
    }

    fun onNewIntent(intent: SafeIntent) {
        syncNow()
    }
}
