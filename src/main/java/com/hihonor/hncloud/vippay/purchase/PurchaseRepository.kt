/*
 * Wraps two suspending server calls in a membership purchase: creating a business order, and
 * polling until the server reflects the new membership. Both await CloudGroupManager's API through
 * CloudDriveUtils.awaitResult, log and rethrow transport failures, and turn a non-zero code or
 * missing data into an ApiException. Polling also reports each outcome through
 * PaymentUtils.reportPurchaseResultQuery before returning or throwing.
 */
package com.hihonor.hncloud.vippay.purchase

import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.vippay.data.bean.purchase.BizOrderBean
import com.hihonor.hncloud.vippay.data.bean.purchase.CreateBizOrderReq
import com.hihonor.hncloud.vippay.purchase.exception.ApiException
import com.hihonor.hncloud.vippay.util.GsonUtil
import kotlinx.coroutines.delay
import unnamed.CloudDriveUtils
import unnamed.CloudGroupManager
import unnamed.CollectionUtils
import unnamed.HiAnalyticsUtil
import unnamed.PaymentUtils
import unnamed.PpsLog
import unnamed.ToastUtils2
import unnamed.UniqueIdUtil

class PurchaseRepository {

    /**
     * 创建后台订单。
     */
    suspend fun createBizOrder(req: CreateBizOrderReq, orderSource: String): BizOrderBean {
        PpsLog.i(TAG, "createBizOrder begin")
        // orderSource is sent as JSON such as {"orderSource":"x"}; an empty source sends an empty
        // string instead.
        var ordersource: String = ""
        if (CollectionUtils.isEmpty(orderSource)) {
            PpsLog.wE(null, TAG, "orderSource is Empty")
        } else {
            val order = mapOf("orderSource" to orderSource)
            PpsLog.i(TAG, "orderSource:  ${GsonUtil.GsonString(order)}")
            ordersource = GsonUtil.GsonString(order) ?: ""
        }
        val resp = try {
            val api = CloudGroupManager.getApi().createBizOrder(req, ordersource, HiAnalyticsUtil.getAppId())
            CloudDriveUtils.awaitResult(api)
        } catch (e: Throwable) {
            PpsLog.eT(TAG, "createBizOrder request fail, \n req=$req ，\n orderSource = $ordersource", e)
            throw e
        }

        // Success needs both a zero code and non-null data; otherwise the server's code and desc
        // are thrown.
        if (resp.code != 0 || resp.data == null) {
            PpsLog.i(TAG, "createBizOrder biz error, \n req=$req \n orderSource = $ordersource")
            throw ApiException(resp.code, resp.desc)
        }
        PpsLog.i(TAG, "createBizOrder success")
        return resp.data!!
    }

    /**
     * 自动检测服务端是否更新，超时重试。
     */
    suspend fun checkMembershipUpdatedOrThrow(planId: Int, check: (UpgradeBean) -> Boolean): UpgradeBean {
        PpsLog.i(TAG, "checkMembershipUpdated begin")
        // Polls up to MAX_CHECK_TIME (8) times; because repeat is inline, the return inside it
        // exits the whole function on the first accepted check.
        repeat(MAX_CHECK_TIME) {
            try {
                val req = "subscription"
                val accessToken = ToastUtils2.accessToken()
                val uniqueId = UniqueIdUtil.uniqueId.get()
                val deviceId = ToastUtils2.deviceId()
                val resp = try {
                    CloudDriveUtils.awaitResult(
                        CloudGroupManager.getApi().getUpgradeInfo(
                            req,
                            accessToken,
                            uniqueId,
                            deviceId
                        )
                    )
                } catch (e: Throwable) {
                    PpsLog.eT(TAG, "checkMembershipUpdated request fail, req=$req", e)
                    throw e
                }
                if (resp.code != 0 || resp.data == null) {
                    throw ApiException(resp.code, resp.desc)
                }
                if (check(resp.data!!)) {
                    PpsLog.i(TAG, "checkMembershipUpdated, server update success, planId=${resp.data?.subscription?.planId}")
                    // The attempt count is reported one-based, so a match on the third poll
                    // reports 3.
                    PaymentUtils.reportPurchaseResultQuery(planId, true, it + 1, null)
                    return resp.data!!
                }
                // The delay also runs after the last failed check, so a full miss waits 8 × 2000
                // ms = 16 s before giving up.
                delay(MEMBERSHIP_UPDATE_DELAY)
            } catch (e: Exception) {
                PaymentUtils.reportPurchaseResultQuery(planId, false, 0, e)
                throw e
            }
        }
        // Reached only when every check ran and check never accepted the data.
        val err = ApiException(40004, "server has not updated")
        PaymentUtils.reportPurchaseResultQuery(planId, false, MAX_CHECK_TIME, err)
        throw err
    }

    companion object {
        private const val TAG = "[Purchase]PurchaseRepository"
        private const val MAX_CHECK_TIME = 8
        private const val MEMBERSHIP_UPDATE_DELAY = 2 * 1000L
    }

}
