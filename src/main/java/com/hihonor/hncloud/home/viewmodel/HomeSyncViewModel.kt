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
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import unnamed.SortComparator
import unnamed.SyncItem

/** The home sync card: the apps that sync, their switches and sync state, from SyncRepository. */
class HomeSyncViewModel : ViewModel() {
    /** The last list SyncRepository emitted since this view model exists (the card subscribes later, once home's cards arrive). */
    private val apps = SyncRepository.emitState.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val itemsFlow = apps.filterNotNull().map { apps ->
        apps.map { SyncItem(it.appName, it.syncStatus == 1, 2, -1, -1L) }.sortedWith(SortComparator(9))
    }

    val statusFlow = SyncRepository.syncStatusFlow

    val eventFlow = SyncRepository.appSwitchFlow

    /**
     * Whether any syncing app is installed, its sync on or off (the second of the (apps with sync on, all apps)
     * count): the sync card shows then, and lists switched-off apps as turned off.
     */
    val lengthTable: LiveData<Boolean> = flow {
        val out = this
        val counter = SyncCountCollector(object : FlowCollector<Pair<Int, Int>> {
            override suspend fun emit(value: Pair<Int, Int>) = out.emit(value.second > 0)
        })
        apps.filterNotNull().collect { counter.emit(it) }
    }.asLiveData()

    fun syncNow() {
        viewModelScope.launch(Dispatchers.IO) { SyncRepository.fetchSyncListLocked() }
    }

    fun onNewIntent(intent: SafeIntent) {
        syncNow()
    }
}
