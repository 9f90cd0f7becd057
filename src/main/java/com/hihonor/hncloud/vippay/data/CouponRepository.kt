/*
 * Wraps the coupon and redeem-code backend calls made through the shared service provider. The two
 * callback methods build a JSON body, enqueue the call and post the result to a MutableLiveData
 * supplied by the caller, which observes it. postValue works from any thread, so results arrive
 * whichever thread runs the callback. The two suspend methods handle redeem codes instead:
 * useRedeemCode returns the response or throws. checkRedeemSuccessOrThrow polls a coupon query
 * until the used-coupon count for the code is positive, then reports the outcome.
 */
package com.hihonor.hncloud.vippay.data

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.hihonor.hncloud.base.bean.BaseResp
import com.hihonor.hncloud.vippay.R
import com.hihonor.hncloud.vippay.constants.CouponStatus
import com.hihonor.hncloud.vippay.data.bean.purchase.ActivityBean
import com.hihonor.hncloud.vippay.data.bean.purchase.ActivityResult
import com.hihonor.hncloud.vippay.data.bean.purchase.Coupon
import com.hihonor.hncloud.vippay.data.bean.purchase.CouponBean
import com.hihonor.hncloud.vippay.data.bean.purchase.UseRedeemCodeResp
import com.hihonor.hncloud.vippay.purchase.exception.ApiException
import com.hihonor.hncloud.vippay.util.GsonUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.await

import unnamed.AccountUtil
import unnamed.ApiProvider
import unnamed.CommonUtils4
import unnamed.LogUtil2 as LogFormatter
import unnamed.LogUtil
import unnamed.RedeemReporter
import unnamed.SensitiveUtil

/**
 * Coupon相关网络请求
 *
 */
class CouponRepository {
    companion object {
        private const val TAG = "CouponRepository"
    }

    /**
     * 获取活动
     */
    fun getActivities(
        wid: Int, aid: Int, couponRisk: String, activitiesBean: MutableLiveData<ActivityResult>,
    ) {
        // The body carries wid and aid, while couponRisk goes to the service as a separate
        // argument.
        val apiCall = ApiProvider.getService().getActivities(JsonObject().apply {
            addProperty("wid", wid)
            addProperty("aid", aid)
        }, couponRisk)
        LogUtil.info(TAG, "getActivities request, data=${apiCall.request()}")

        apiCall.enqueue(object : Callback<BaseResp<ArrayList<ActivityBean>>> {
            override fun onResponse(
                call: Call<BaseResp<ArrayList<ActivityBean>>>,
                response: Response<BaseResp<ArrayList<ActivityBean>>>
            ) {
                LogUtil.info(TAG, "getActivities onSuccess")
                val body = response.body()
                // A response with no body still posts an ActivityResult with null data, code -1
                // and null desc. Observers can therefore tell it apart from a transport failure,
                // which posts null.
                val activityResult = ActivityResult(body?.data, body?.code ?: -1, body?.desc)
                activitiesBean.postValue(activityResult)
            }

            override fun onFailure(call: Call<BaseResp<ArrayList<ActivityBean>>>, t: Throwable) {
                LogFormatter.logJoined("getActivities onFailure :", t.message, TAG)
                activitiesBean.postValue(null)
            }
        })
    }

    /**
     * 领取优惠券
     *
     * @param couponId 指定券id
     * @param couponRisk 领取优惠的风控
     * @param couponLiveData 优惠券请求结果
     */
    fun getCoupon(couponId: String, couponRisk: String, couponType: Int,
                  couponLiveData: MutableLiveData<Coupon?>) {
        val apiCall = ApiProvider.getService().getCoupon(JsonObject().apply {
            addProperty("type", couponType)
            // An empty couponId leaves the field out entirely rather than sending an empty string.
            if (couponId.isNotEmpty()) {
                addProperty("couponId", couponId)
            }
        }, couponRisk)
        LogUtil.info(TAG, "getCoupon request, data=${apiCall.request()}")
        apiCall.enqueue(object : Callback<BaseResp<CouponBean>> {
            override fun onResponse(
                call: Call<BaseResp<CouponBean>>, response: Response<BaseResp<CouponBean>>,
            ) {
                val body = response.body()
                val context = CommonUtils4.context
                val couponBean = body?.data
                // There are three outcomes. Data present gives Success with its planId. A body
                // without data gives None with a mapped message. No body at all posts null.
                val data = if (couponBean != null) {
                    Coupon.Success(couponBean.planId)
                } else {
                    // Only the listed business codes map to localized strings. Any other code
                    // gives an empty message, so code 23099 yields None("", 23099).
                    val errorMsg = when (body?.code) {
                        23011 ->
                            context.getString(R.string.coupon_invalid_coupon)

                        23012 ->
                            context.getString(R.string.coupon_invalid_device)

                        23014 ->
                            context.getString(R.string.user_duplicated)

                        23013 ->
                            context.getString(R.string.device_duplicated)

                        23015 ->
                            context.getString(R.string.already_been_vip)

                        23036 ->
                            context.getString(R.string.vip_space_shape_get_coupon_tips)

                        else -> ""
                    }
                    if (body != null) Coupon.None(errorMsg, body.code) else null
                }
                LogUtil.info(TAG, "getCoupon onResponse, data=${response}")
                couponLiveData.postValue(data)
            }

            override fun onFailure(call: Call<BaseResp<CouponBean>>, t: Throwable) {
                LogUtil.info(TAG, "getCoupon onFailure")
                // Fail is posted only when the call itself fails, never for a server error code.
                couponLiveData.postValue(Coupon.Fail(t))
            }
        })
    }

    /**
     * 使用兑换码
     */
    suspend fun useRedeemCode(
        type: Int,
        redeemCode: String,
        confirm: Boolean,
    ): BaseResp<UseRedeemCodeResp> {
        LogUtil.info(TAG, "useRedeemCode begin")
        LogUtil.debug(null, TAG, "useRedeemCode = ${SensitiveUtil.mask(redeemCode)}")
        // The IO block assigns this outer variable, so the result is read after withContext
        // returns.
        var resp: BaseResp<UseRedeemCodeResp>? = null

        withContext(Dispatchers.IO) {
            // Every redeem request sends consumed=true in its body.
            val body = JsonObject().apply { addProperty("consumed", true) }
            val response = ApiProvider.getService()
                .useRedeemCode(AccountUtil.getHeaderUserId(), type, redeemCode, confirm, body).execute()

            // The call runs synchronously on the IO thread. A non-2xx response has a null body, so
            // the error body is parsed as the same BaseResp type and the server's error code still
            // comes through. If neither body yields a value, the next line throws HttpException
            // with the raw response.
            resp = (response.body() ?: response.errorBody()?.string()?.let { json ->
                val gsonType = object : TypeToken<BaseResp<UseRedeemCodeResp>>() {}.type
                GsonUtil.GsonToTypeBean<BaseResp<UseRedeemCodeResp>>(json, gsonType)
            });

            if (resp == null) throw HttpException(response)
        }
        // 使用兑换码处理 外层和内层都可能响应码异常，统一抛统一处理
        val result = resp!!
        // A response is accepted if either data or errorData is present, so a parsed error body
        // that carries errorData is returned rather than thrown. A response with neither becomes
        // an ApiException with the server's code and desc.
        if (result.data == null && result.errorData == null) {
            LogUtil.info(
                TAG,
                "useRedeemCode biz error, \n req=${SensitiveUtil.mask(redeemCode)} " +
                        "\n code=${result.code}",
            )
            throw ApiException(result.code, result.desc)
        }
        return result
    }

    /**
     * 兑换码刷新权益失败做最多8次，单次2秒间隔轮询检查
     *
     * @param type 兑换类型
     * @param redeemCode 兑换码
     * @throws ApiException biz fail or server has not updated
     * @return true 表示兑换且更新到服务器成功
     */
    suspend fun checkRedeemSuccessOrThrow(type: Int, redeemCode: String): Boolean {
        LogUtil.info(TAG, "checkRedeemSuccessOrThrow begin")
        try {
            // 最多8次，2s间隔一次
            repeat(8) { count ->
                val checkResp = try {
                    // 列表使用过不为0时表示兑换成功
                    ApiProvider.getService().queryCoupon(
                        AccountUtil.getHeaderUserId(),
                        type,
                        CouponStatus.CREDIT_USED.value,
                        redeemCode,
                        1,
                    ).await()
                } catch (e: Throwable) {
                    LogUtil.error(TAG, "checkRedeemSuccessOrThrow request fail, req=${SensitiveUtil.mask(redeemCode)}", e)
                    throw e
                }
                val checkData = checkResp.data
                // A nonzero code or missing data aborts the polling at once with ApiException. A
                // total of 0 means the redemption is not visible yet, so the loop waits and
                // retries.
                if (checkResp.code == 0 && checkData != null) {
                    if (checkData.total > 0) {
                        LogUtil.info(TAG, "checkRedeemSuccessOrThrow exchange success, " +
                                "req=${SensitiveUtil.mask(redeemCode)}")
                        RedeemReporter.reportCheck(count + 1, true, null)
                        return true
                    } else {
                        LogUtil.info(TAG, "checkRedeemSuccessOrThrow delay retry, cnt=${count + 1}")
                    }
                } else {
                    throw ApiException(checkResp.code, checkResp.desc)
                }
                // The delay also follows the eighth unsuccessful attempt. If every poll shows
                // total 0, that adds 16 seconds of waiting before the method gives up.
                delay(2000L)
            }
        } catch (e: Exception) {
            // Every exception thrown in the loop is reported here with count 0 and then rethrown.
            // This covers request errors, the ApiException for a bad code, and cancellation during
            // delay.
            RedeemReporter.reportCheck(0, false, e)
            throw e
        }
        // This is reached only after all 8 attempts returned total 0, and it is reported with
        // count 8.
        val e = ApiException(40004, "server has not updated")
        RedeemReporter.reportCheck(8, false, e)
        throw e
    }
}
