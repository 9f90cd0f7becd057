/*
 * Holds the on/off state of an expansion service switch for the screen. The initial value comes
 * from shared preferences and defaults to on. reportExpansionServiceSwitch sends a change to the
 * server on an IO coroutine, saves it only on success, and publishes the resulting state.
 */
package com.hihonor.hncloud.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.home.R

import unnamed.BiClickReporter
import unnamed.CommonUtils4
import unnamed.CloudDriveUtils
import unnamed.ExpansionServiceApi

class ExtendedBusinessViewModel : ViewModel() {
    val expansionSwitch = MutableLiveData<Boolean>()

    init {
        expansionSwitch.value = CommonUtils4.context.let {
            AccountSpUtil.getBoolean(it, "expansion_service_switch", true)
        }
    }

    fun reportExpansionServiceSwitch(isOpen: Boolean) {
        // Runs in viewModelScope, so the coroutine is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val success = ExpansionServiceApi.reportSwitch(isOpen)
            if (success) {
                // Written only after the server accepts the change, so a failed request leaves the
                // stored value unchanged.
                AccountSpUtil.putBoolean(
                    CommonUtils4.context,
                    "expansion_service_switch",
                    isOpen
                )
            } else {
                // The toast is shown on the main thread because this coroutine runs on IO.
                withContext(Dispatchers.Main) {
                    CloudDriveUtils.showShortToast(CommonUtils4.context.getString(R.string.hncloud_server_invalid_tips))
                }
            }
            // on failure the switch falls back to its previous state
            expansionSwitch.postValue(success == isOpen)
        }

        // Click tracking runs at once on the caller's thread, whether or not the request later
        // succeeds.
        BiClickReporter.trackSwitchClick(
            "ExtendedBusinessActivity",
            "extended_business_switch_click",
            isOpen
        )

    }
}
