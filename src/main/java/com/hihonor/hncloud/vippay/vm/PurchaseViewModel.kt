/*
 * Drives a purchase in two phases and reports both through one LiveData. createPurchase publishes
 * START and then the manager's result. handlePurchaseResult takes an ActivityResult, publishes
 * CHECKING_RESULT and then the manager's result. Both phases write the same holder, so whichever
 * value is written last is what observers see.
 */
package com.hihonor.hncloud.vippay.vm

import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hihonor.hncloud.vippay.purchase.PurchaseManagerImpl
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseReq
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseResult
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.PurchaseManager

class PurchaseViewModel : ViewModel() {

    private val purchaseService: PurchaseManager by lazy { PurchaseManagerImpl() }

    @JvmField val mutablePurchaseResult = MutableLiveData<PurchaseResult>()

    val purchaseResult: LiveData<PurchaseResult>
        get() = mutablePurchaseResult

    fun createPurchase(purchaseReq: PurchaseReq) {
        mutablePurchaseResult.value = PurchaseResult(PurchaseState.START)
        viewModelScope.launch(Dispatchers.Main) {
            val result = purchaseService.createPurchase(purchaseReq)
            mutablePurchaseResult.value = result
        }
    }

    fun handlePurchaseResult(activityResult: ActivityResult) {
        // Published before the coroutine starts, so the screen moves into a checking state at once
        // while the manager works.
        mutablePurchaseResult.value = PurchaseResult(PurchaseState.CHECKING_RESULT)
        viewModelScope.launch(Dispatchers.Main) {
            val result = purchaseService.handlePurchaseResult(activityResult)
            mutablePurchaseResult.value = result
        }
    }
}
