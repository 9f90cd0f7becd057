/*
 * Runs an in-app subscription purchase and cancellation through the IAP client and a membership
 * repository, and returns every outcome as a result object instead of throwing. A purchase needs
 * two calls in order. First, createPurchase creates a business order, stores it in the shared
 * PaymentUtils fields and asks the IAP client for an order intent. Then the caller launches that
 * intent and passes the ActivityResult to handlePurchaseResult, which parses the paid product and
 * calls checkMembershipUpdatedOrThrow. Each method reports failures, maps them to ApiException
 * through ApiExceptions.from and returns a FAIL state.
 */
package com.hihonor.hncloud.vippay.purchase

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.base.grs.GrsUtil
import com.hihonor.hncloud.base.utils.GsonUtil
import com.hihonor.hncloud.vippay.data.bean.purchase.BizOrderBean
import com.hihonor.hncloud.vippay.data.bean.purchase.CreateBizOrderReq
import com.hihonor.hncloud.vippay.purchase.bean.CancelSubscriptionReq
import com.hihonor.hncloud.vippay.purchase.bean.CancelSubscriptionResult
import com.hihonor.hncloud.vippay.purchase.bean.CancelSubscriptionState
import com.hihonor.hncloud.vippay.purchase.bean.DeveloperPayload
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseReq
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseResult
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseState
import com.hihonor.hncloud.vippay.purchase.exception.ApiException
import com.hihonor.iap.framework.utils.JsonUtil
import com.hihonor.iap.sdk.bean.CancelSubscriptionResultReq
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq
import com.hihonor.iap.sdk.bean.ProductOrderIntentResult
import com.hihonor.iap.sdk.bean.PurchaseProductInfo
import com.hihonor.iap.sdk.utils.IapUtil
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import unnamed.ApiExceptions
import unnamed.CommonUtils4
import unnamed.DeviceUtils
import unnamed.LiteUtil
import unnamed.PaymentUtils
import unnamed.PurchaseManager
import unnamed.ShareCloudTools
import unnamed.SpUtils
import unnamed.UriParamParser

class PurchaseManagerImpl : PurchaseManager {
    override suspend fun createPurchase(req: PurchaseReq): PurchaseResult {
        // The step value tells the failure report which stage failed: 10 while the business order
        // is being created, and 20 once the order exists and the IAP intent is being requested.
        var pStep: Int = 10 // 失败时上报的步骤

        return try {
            ShareCloudTools.logInfo(TAG, "createPurchase, begin planId=${req.planId}")
            val bizRepo: PurchaseRepository = PurchaseRepository()

            val createBizOrderReq: CreateBizOrderReq = CreateBizOrderReq()
            createBizOrderReq.planId = req.planId

            // runCatching lets both branches below update PaymentUtils before going on. The
            // failure branch rethrows, so the outer catch reports it with pStep still at 10.
            val bizResult: Result<BizOrderBean> = runCatching {
                bizRepo.createBizOrder(createBizOrderReq, req.orderSource)
            }
            val bizOrderBean: BizOrderBean = bizResult.fold({
                PaymentUtils.planId = req.planId
                PaymentUtils.bizOrder = it
                PaymentUtils.sourceName = req.pageName

                // 上报创建交易订单成功
                PaymentUtils.reportCreateBizOrder(req.planId, it, null)
                it
            }, {
                // On failure bizOrder is cleared rather than left alone, so later reports don't
                // carry an order from an earlier attempt for the same shared fields.
                PaymentUtils.planId = req.planId
                PaymentUtils.bizOrder = null
                PaymentUtils.sourceName = req.pageName

                // 创建交易订单失败
                PaymentUtils.reportCreateBizOrder(req.planId, null, it)
                throw it
            })

            pStep = 20
            val productOrderIntentReq: ProductOrderIntentReq = ProductOrderIntentReq()
            productOrderIntentReq.productType = 2
            productOrderIntentReq.bizOrderNo = bizOrderBean.bizOrderNo.toString()
            productOrderIntentReq.productId = bizOrderBean.productId.toString()
            productOrderIntentReq.secondChargeTime = bizOrderBean.secondChargeTime
            productOrderIntentReq.upgradeOrder = bizOrderBean.isUpgradeOrder

            // Sandbox testing can only be switched on outside the PRD environment. On PRD the
            // stored "enable_sandbox" flag is ignored and needSandboxTest is 0; elsewhere it
            // follows that preference, which defaults to false.
            val isSandbox: Boolean = if (GrsUtil.env != GrsUtil.BaseUrl.PRD) {
                val isSandBox: Boolean = SpUtils.getBoolean(CommonUtils4.context, "hnDeveloper", "enable_sandbox", false)
                ShareCloudTools.logInfo("p23", " getEnableSandbox = ${isSandBox}")
                isSandBox
            } else {
                false
            }
            productOrderIntentReq.needSandboxTest = if (isSandbox) 1 else 0

            // The payload ties the IAP order back to this plan and business order and is sent as a
            // JSON string.
            val payload: DeveloperPayload = buildDeveloperPayload(req.planId, bizOrderBean.bizOrderNo, req.orderSource)
            val payloadJson: String = GsonUtil.GsonString(payload)
            productOrderIntentReq.developerPayload = payloadJson

            // The callback-based SDK call is turned into a suspend call inside
            // LiteUtil.withTimeout with 15000L. A null error is replaced by a RuntimeException so
            // the continuation always resumes with a Throwable.
            val intentResult: ProductOrderIntentResult = LiteUtil.withTimeout(15000L) {
                suspendCancellableCoroutine<ProductOrderIntentResult> { cont ->
                    IapClient.createProductOrderIntent(productOrderIntentReq, { result ->
                        cont.resume(result)
                    }, { error ->
                        cont.resumeWithException(error ?: RuntimeException("createProductOrderIntent return failure with null!"))
                    })
                }
            }

            // The intent returned here is what the caller launches; its ActivityResult must then
            // go to handlePurchaseResult.
            PurchaseResult(PurchaseState.CREATED_ORDER, intentResult.intent)
        } catch (e: Exception) {
            // Any exception from either step ends here, is reported with the current pStep and is
            // returned as FAIL, not rethrown.
            PaymentUtils.reportCreateIapPurchase(e, pStep)
            val apiException: ApiException = ApiExceptions.from(e)
            ShareCloudTools.logErrorWithThrowable(TAG, "createPurchase, exception code=${apiException.code}, message=${apiException.message}", e)
            PurchaseResult(PurchaseState.FAIL, exception = apiException)
        }
    }

    override suspend fun handlePurchaseResult(result: ActivityResult): PurchaseResult {
        // The step is 40 while the activity result is parsed and 50 once payment is confirmed and
        // the membership check runs. Success is reported separately as step 60.
        var sStep: Int = 40 // 失败时上报的步骤

        return try {
            // A cancelled result or missing data counts as a user cancel with code 40003. Every
            // other parse or payment failure below uses 40002.
            if (result.resultCode == Activity.RESULT_CANCELED || result.data == null) {
                throw ApiException(40003, "pay canceled")
            }

            val data: Intent? = result.data
            val purchaseResultInfoJsonString: String? = IapUtil.parsePurchaseResultInfoFromIntent(data)?.purchaseProductInfo
            // Both a missing purchaseProductInfo string and JSON that parses to null end in code
            // 40002. The second case keeps the raw JSON in the message.
            val purchaseProductInfoObject: PurchaseProductInfo = if (purchaseResultInfoJsonString != null) {
                JsonUtil.parse(purchaseResultInfoJsonString, PurchaseProductInfo::class.java) ?: throw ApiException(40002, "pay failed, productInfo=${purchaseResultInfoJsonString}")
            } else {
                throw ApiException(40002, "parse purchase result fail")
            }
            // Only purchaseState 0 counts as paid. Any other value fails even though the JSON
            // parsed.
            if (purchaseProductInfoObject.purchaseState != 0) {
                throw ApiException(40002, "pay failed, productInfo=${purchaseResultInfoJsonString}")
            }
            ShareCloudTools.logDebugWithError(null, TAG, "handlePurchaseResult, paid success, \n result=${purchaseProductInfoObject}")
            // The purchase token is never logged at info level. It shows as "***" when present and
            // as an empty string when null or empty.
            ShareCloudTools.logInfo(TAG, "handlePurchaseResult, paid success, \n purchaseToken=${if (purchaseProductInfoObject.purchaseToken.isNullOrEmpty()) "" else "***"} \n" +
                    "productId=${purchaseProductInfoObject.productId} \n" +
                    "productName=${purchaseProductInfoObject.productName} \n" +
                    "agreementNo=${purchaseProductInfoObject.subscription?.agreementNo} \n" +
                    "executeTime=${purchaseProductInfoObject.subscription?.executeTime} \n" +
                    "secondChargeTime=${purchaseProductInfoObject.subscription?.secondChargeTime} \n")

            sStep = 50
            val purchaseRepository: PurchaseRepository = PurchaseRepository()
            // The filter is built from the paid product. If this check throws, the failure is
            // reported with step 50.
            val upgradeBean = purchaseRepository.checkMembershipUpdatedOrThrow(0, PlanMatchFilter(purchaseProductInfoObject))

            // Success goes through the same reporter with a null exception and step 60.
            PaymentUtils.reportCreateIapPurchase(null, 60)
            PurchaseResult(PurchaseState.PAY_SUCCESS, result = upgradeBean)
        } catch (e: Exception) {
            PaymentUtils.reportCreateIapPurchase(e, sStep)
            val apiException = ApiExceptions.from(e)
            ShareCloudTools.logErrorWithThrowable(TAG, "handlePurchaseResult, exception code=${apiException.code}, message=${apiException.message}", e)
            PurchaseResult(PurchaseState.FAIL, exception = apiException)
        }
    }

    /**
     * Cancels through the IAP client, then runs the repository check with
     * CancelSubscriptionFilter. Both success and failure are reported with the request's
     * agreementNo and iapOrderNo.
     */
    override suspend fun cancelSubscription(req: CancelSubscriptionReq): CancelSubscriptionResult {
        return try {
            val realReq: CancelSubscriptionResultReq = CancelSubscriptionResultReq()
            realReq.cancelType = req.cancelType
            realReq.agreementNo = req.agreementNo
            realReq.iapOrderNo = req.iapOrderNo
            // The SDK result value is not read. Finishing without an exception within the timeout
            // is enough to move on to the membership check.
            LiteUtil.withTimeout(15000L) {
                suspendCancellableCoroutine { cont ->
                    IapClient.getCancelSubscriptionResult(realReq, { result ->
                        cont.resume(result)
                    }, { error ->
                        cont.resumeWithException(error ?: RuntimeException("getCancelSubscriptionResult return failure with null!"))
                    })
                }
            }

            PurchaseRepository().checkMembershipUpdatedOrThrow(1, CancelSubscriptionFilter)

            PaymentUtils.reportCancelSubscription(null, req.agreementNo, req.iapOrderNo)
            CancelSubscriptionResult(CancelSubscriptionState.SUCCESS)
        } catch (e: Exception) {
            PaymentUtils.reportCancelSubscription(e, req.agreementNo, req.iapOrderNo)
            val apiException = ApiExceptions.from(e)
            ShareCloudTools.logErrorWithThrowable(TAG, "cancelSubscription, exception code=${apiException.code}, message=${apiException.message}", e)
            CancelSubscriptionResult(CancelSubscriptionState.FAIL, exception = apiException)
        }
    }

    companion object {
        private const val TAG = "[Purchase]PurchaseManagerImpl"

        /**
         * Builds the payload from the device model, device name, stored deviceId, app version, OS
         * release and build display, plus the launch channel parameters. orderSource is put into
         * extMap. The arguments are passed by position, so their order must match the
         * DeveloperPayload constructor.
         */
        private fun buildDeveloperPayload(planId: Int, bizOrderNo: Long, orderSource: String): DeveloperPayload {
            val model = Build.MODEL
            val deviceName = DeviceUtils.getDeviceName(CommonUtils4.context)
            val deviceId = AccountSpUtil.getString(CommonUtils4.context, "deviceId")
            val appVersionName = DeviceUtils.getAppVersionName(CommonUtils4.context)
            val osVersion = Build.VERSION.RELEASE
            val osBuildNumber = Build.DISPLAY

            val launchParams = UriParamParser.params
            // A missing srcChannel or cid launch parameter becomes an empty string, so the payload
            // never holds null for them.
            val srcChannel = launchParams.getString("srcChannel") ?: ""
            val cId = launchParams.getString("cid") ?: ""
            val extMap = mapOf("orderSource" to orderSource)

            return DeveloperPayload(planId, bizOrderNo, model, deviceName, deviceId, appVersionName, osBuildNumber, osVersion, srcChannel, cId, extMap)
        }
    }
}
