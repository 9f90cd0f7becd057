/*
 * Cancels a subscription and reports progress through one LiveData. START is published at once,
 * and the result returned by the purchase manager then replaces it. The work runs in
 * viewModelScope on the main thread, so it is cancelled when the ViewModel is cleared.
 */
package com.hihonor.hncloud.vippay.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hihonor.hncloud.vippay.purchase.PurchaseManagerImpl
import com.hihonor.hncloud.vippay.purchase.bean.CancelSubscriptionReq
import com.hihonor.hncloud.vippay.purchase.bean.CancelSubscriptionResult
import com.hihonor.hncloud.vippay.purchase.bean.CancelSubscriptionState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.PurchaseManager

class CancelSubscriptionViewModel : ViewModel() {

    private val purchaseService: PurchaseManager by lazy { PurchaseManagerImpl() }

    private val mutableCancelResult = MutableLiveData<CancelSubscriptionResult>()

    val cancelResult: LiveData<CancelSubscriptionResult>
        get() = mutableCancelResult

    fun cancelSubscription(cancelReq: CancelSubscriptionReq) {
        // Set synchronously before the launch, so observers get START before any result; a direct
        // value assignment requires the main thread.
        mutableCancelResult.value = CancelSubscriptionResult(CancelSubscriptionState.START)
        viewModelScope.launch(Dispatchers.Main) {
            val result = purchaseService.cancelSubscription(cancelReq)
            mutableCancelResult.value = result
        }
    }
}
