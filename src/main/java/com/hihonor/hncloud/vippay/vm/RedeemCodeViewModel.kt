/*
 * Redeems a code through the coupon repository and publishes one RedeemResult per request.
 * useRedeemCode runs on the main thread in viewModelScope. It sets inProgress around the call and
 * then posts the result. doUseRedeemCode turns a response with data into SUCCESS and one without
 * data into CONFIRM. Any thrown exception becomes FAIL.
 */
package com.hihonor.hncloud.vippay.vm

import android.content.DialogInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hihonor.hncloud.base.bean.BaseResp
import com.hihonor.hncloud.base.eventbus.SingleLiveData
import com.hihonor.hncloud.vippay.data.CouponRepository
import com.hihonor.hncloud.vippay.data.bean.purchase.RedeemResult
import com.hihonor.hncloud.vippay.data.bean.purchase.RedeemState
import com.hihonor.hncloud.vippay.data.bean.purchase.UseRedeemCodeResp
import com.hihonor.hncloud.vippay.purchase.exception.ApiException
import com.hihonor.hncloud.vippay.purchase.exception.ApiException.Companion.toApiException

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.LogUtil2.logErrorWithThrowable as logE
import unnamed.MultiRoleHandler

class RedeemCodeViewModel : ViewModel() {

    private val couponRepository by lazy { CouponRepository() }

    @JvmField
    val mutableRedeemResult = SingleLiveData<RedeemResult>()

    val redeemResult: LiveData<RedeemResult>
        get() = mutableRedeemResult

    /** The success dialog shown (type 1) or the tips dialog (type 2), kept to show it again after recreation. */
    @JvmField
    val exceptionHandler = MultiRoleHandler(18)

    /** A closed dialog is not shown again. */
    @JvmField
    val resultCallback = DialogInterface.OnDismissListener { exceptionHandler.putInt2("type", 0) }

    /**
     * Becomes true when a request starts and false just before its result is published; being
     * atomic, it can be read from any thread.
     */
    @JvmField
    val inProgress = AtomicBoolean(false)

    private suspend fun doUseRedeemCode(
        type: Int,
        redeemCode: String,
        confirm: Boolean
    ): RedeemResult {
        return try {
            val resp = couponRepository.useRedeemCode(type, redeemCode, confirm)
            // An asynchronous redemption has to be confirmed before it counts as a success.
            if (resp.data?.async == true) {
                // Any exception thrown by this check is handled by the catch below and turns the
                // request into FAIL, even though the first call returned data.
                couponRepository.checkRedeemSuccessOrThrow(type, redeemCode)
            }
            if (resp.data != null) {
                RedeemResult(RedeemState.SUCCESS, resp.data)
            } else {
                // A response without data becomes CONFIRM, carrying errorData and an ApiException
                // built from the response code and desc.
                RedeemResult(
                    RedeemState.CONFIRM,
                    resp.errorData,
                    ApiException(resp.code, resp.desc),
                )
            }
        } catch (e: Exception) {
            // Every exception, from either repository call, is converted so that the FAIL result
            // carries an ApiException with a code.
            val exception = e.toApiException()
            logE(TAG, "useRedeemCode, exception code=${exception.code}, message=${exception.message}", e)
            RedeemResult(RedeemState.FAIL, null, exception)
        }
    }

    fun useRedeemCode(type: Int, redeemCode: String, confirm: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            inProgress.set(true)
            val result = doUseRedeemCode(type, redeemCode, confirm)
            inProgress.set(false)
            // The assignment happens on the main thread, because the coroutine was launched with
            // Dispatchers.Main.
            mutableRedeemResult.value = result
        }
    }

    companion object {

        private const val TAG = "RedeemCodeViewModel"
    }
}
