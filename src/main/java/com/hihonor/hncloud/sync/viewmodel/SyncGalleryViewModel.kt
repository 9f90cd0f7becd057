package com.hihonor.hncloud.sync.viewmodel

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.android.hncloud.operator.SwitchOperator
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.sync.core.SyncRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * State of the gallery sync screen: the app's switch (null when the app is not configured, which
 * closes the screen), the membership for the space tip, and the open/close dialog flags kept in
 * the saved state.
 */
class SyncGalleryViewModel(@JvmField val savedStateHandle: SavedStateHandle) : ViewModel() {
    lateinit var upgradeBeanFlow: StateFlow<UpgradeBean?>

    var isCheckLogin = false

    lateinit var appName: String

    val uiStateFlow: Flow<Unit> = SyncRepository.syncListState

    val syncStatusFlow: Flow<Unit> = SyncRepository.syncStatusState

    private val switchState = MutableStateFlow<Boolean?>(false)

    val refreshStateFlow: Flow<Boolean?> = switchState

    val statusLiveData = MutableLiveData<Boolean>()

    /**
     * A dialog closed without a choice leaves the switch as stored.
     */
    val dialogDismissListener = DialogInterface.OnDismissListener {
        savedStateHandle["dialogOpen"] = false
        savedStateHandle["dialogClose"] = false
        loadSwitchState()
    }

    fun refreshData(context: Context) {
        loadSwitchState()
    }

    fun updateSyncSwitch(appName: String, checked: Boolean) {
        switchState.value = checked
        SyncRepository.switchSyncApp(checked, "SyncSwitchGalleryActivity", "", listOf(appName), true)
    }

    private fun loadSwitchState() {
        viewModelScope.launch(Dispatchers.IO) {
            switchState.value = SwitchOperator.querySwitchState(appName)?.let { it.syncStatus == 1 }
        }
    }
}
