/*
 * Routes two IAP requests through one path. Each public method adapts its success and failure
 * lambdas into an ApiCallback. It then asks IapManager.DEFAULT to check readiness, passing the
 * request, a numeric kind (1 for an order intent, 0 for a cancel-subscription result) and that
 * callback.
 */
package com.hihonor.hncloud.vippay.purchase

import com.hihonor.hncloud.vippay.purchase.exception.ApiException
import com.hihonor.iap.sdk.bean.CancelSubscriptionResultReq
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq
import com.hihonor.iap.sdk.bean.ProductOrderIntentResult
import java.lang.ref.SoftReference
import unnamed.ApiCallback
import unnamed.CommonUtils4
import unnamed.IapManager
import unnamed.IapPurchaseCallback

/** The purchase flow's IAP calls: once billing reports ready (IapManager), IapPurchaseCallback makes the call. */
internal object IapClient {
    fun createProductOrderIntent(req: ProductOrderIntentReq, ok: (ProductOrderIntentResult) -> Unit, fail: (Throwable?) -> Unit) =
        call(req, 1, { ok(it as ProductOrderIntentResult) }, fail)

    fun getCancelSubscriptionResult(req: CancelSubscriptionResultReq, ok: (Any?) -> Unit, fail: (Throwable?) -> Unit) = call(req, 0, ok, fail)

    private fun call(req: Any, kind: Int, ok: (Any?) -> Unit, fail: (Throwable?) -> Unit) {
        val callback = object : ApiCallback {
            override fun onSuccess(obj: Any?) = ok(obj)

            // The library's error code and message are copied into the app's own ApiException, so
            // fail never receives the library exception type.
            override fun onFailure(e: com.hihonor.iap.framework.data.ApiException) = fail(ApiException(e.errorCode, e.message))
        }
        IapManager.DEFAULT.checkReady(CommonUtils4.context, IapPurchaseCallback(SoftReference(callback), req, kind))
    }
}
