/*
 * Sends space-sharing requests (join, invite, stop) and the order-history query to the cloud group
 * service through one lazily created shared instance. It also keeps per-id click times in shared
 * preferences. Each request is enqueued asynchronously. Its callback reaches the caller's
 * OnFetchListener only through a SoftReference, so a listener that has already been collected gets
 * nothing. Join, invite and stop report one of three results: the response body's code, the HTTP
 * code from a FlowLimitException, or null. The history query reports the order list or null.
 * getClickTime and putClickTime build keys the same way, so a stored value can be read back.
 */
package com.hihonor.hncloud.vippay.data.family

import android.content.Context
import com.hihonor.hncloud.base.activitystack.ActivityStackManager
import com.hihonor.hncloud.base.bean.BaseResp
import com.hihonor.hncloud.base.bean.BaseResult
import com.hihonor.hncloud.base.exception.FlowLimitException
import com.hihonor.hncloud.vippay.data.bean.bill.BillListInfo
import java.lang.ref.SoftReference
import unnamed.ApiCall
import unnamed.ApiResponse
import unnamed.ApiResponseCallback
import unnamed.CloudGroupManager
import unnamed.CollectionUtils
import unnamed.CommonUtils
import unnamed.ShareCloudTools
import unnamed.SpUtils

/**
 * Log tag shared by every message this repository writes.
 */
private const val TAG = "SpaceShareRepository"

/***sp存储**/
private const val SP_TIME_PREFIX = "time_" //存储时间

/**
 * 共享空间相关的数据请求
 */
class SpaceUserRepository {

    companion object {
        /**
         * Volatile makes an instance published inside the synchronized block visible to threads
         * that take the unlocked first check.
         */
        @Volatile
        private var instance: SpaceUserRepository? = null

        /**
         * Double-checked locking: the outer check skips the lock once the instance exists, and the
         * inner check stops two threads that both passed the outer check from each creating an
         * instance.
         */
        fun getInstance(): SpaceUserRepository? {
            ShareCloudTools.logDebugWithError(null, "SpaceShareRepository", "SpaceUserRepository $instance")
            if (instance == null) {
                synchronized(SpaceUserRepository::class.java) {
                    if (instance == null) {
                        instance = SpaceUserRepository()
                    }
                }
            }
            return instance
        }
    }

    /**
     * 加入共享空间
     *
     */
    fun joinSpaceShare(spaceId: Long, confirm: Boolean, listener: OnFetchListener<Int?>) {
        // The callback holds the listener only softly, so a pending request does not keep the
        // listener alive; if it has been collected, both callbacks return without reporting
        // anything.
        val softReference: SoftReference<OnFetchListener<Int?>> = SoftReference(listener)
        // The app id sent to the server depends on ActivityStackManager's mKeepTopOnly flag;
        // stopSpaceShare picks it the same way.
        val appId:String =  if(ActivityStackManager.INSTANCE.mKeepTopOnly) "com.hihonor.hncloud" else "com.hihonor.id"
        CloudGroupManager.getService().joinSpaceShare(spaceId, confirm,appId).enqueue(object : ApiResponseCallback<BaseResp<Any>> {
            override fun onFailure(call: ApiCall<BaseResp<Any>>, t: Throwable) {
                ShareCloudTools.logWarningWithError (null,TAG,"joinSpaceShare onFailure")
                val listener: OnFetchListener<Int?> = softReference.get() ?: return
                // Flow limiting is reported as its HTTP code rather than null, so the listener
                // receives an Int in both the failure and success paths and must tell them apart
                // by value.
                if (t is FlowLimitException) {
                    listener.onFetch((t as FlowLimitException).getHttpCode())
                    return
                }
                listener.onFetch(null)
            }

            override fun onResponse(call: ApiCall<BaseResp<Any>>,
                                    response: ApiResponse<BaseResp<Any>>) {
                ShareCloudTools.logInfo(TAG,"joinSpaceShare onResponse")
                val listener: OnFetchListener<Int?> = softReference.get() ?: return
                ShareCloudTools.logInfo(TAG,"joinSpaceShare onResponse listener is not null")
                // A missing body is reported as null, the same as a failed call.
                val data: BaseResult = response.body ?: run {
                    ShareCloudTools.logInfo(TAG,"joinSpaceShare onResponse data  == null")
                    listener.onFetch(null)
                    return
                }
                ShareCloudTools.logInfo(TAG,"joinSpaceShare code  == " +data.getCode())
                // The business code is passed through uninterpreted; the listener decides what
                // counts as success.
                listener.onFetch(data.getCode())
            }
        })
    }

    /**
     * 邀请共享空间
     *
     */
    fun inviteSpaceShare(spaceId: Long, userId: Long, listener: OnFetchListener<Int?>) {
        val softReference: SoftReference<OnFetchListener<Int?>> = SoftReference(listener)
        // Unlike join and stop, the invite request carries no app id; failure and response
        // handling otherwise follow joinSpaceShare.
        CloudGroupManager.getService().inviteSpaceShare(spaceId, userId).enqueue(object : ApiResponseCallback<BaseResp<String>> {
            override fun onFailure(call: ApiCall<BaseResp<String>>, t: Throwable) {
                ShareCloudTools.logWarningWithError (null,TAG,"inviteSpaceShare onFailure")
                val listener: OnFetchListener<Int?> = softReference.get() ?: return
                if (t is FlowLimitException) {
                    listener.onFetch((t as FlowLimitException).getHttpCode())
                    return
                }
                listener.onFetch(null)
            }

            override fun onResponse(call: ApiCall<BaseResp<String>>,
                                    response: ApiResponse<BaseResp<String>>) {
                ShareCloudTools.logInfo(TAG,"inviteSpaceShare onResponse")
                val listener: OnFetchListener<Int?> = softReference.get() ?: return
                ShareCloudTools.logInfo(TAG,"inviteSpaceShare onResponse listener is not null")
                val data: BaseResult = response.body ?: run {
                    ShareCloudTools.logInfo(TAG,"inviteSpaceShare onResponse data == null")
                    listener.onFetch(null)
                    return
                }
                ShareCloudTools.logInfo(TAG,"inviteSpaceShare code  == " +data.getCode())
                listener.onFetch(data.getCode())
            }
        })
    }

    /**
     * 停止共享空间
     *
     */
    fun stopSpaceShare(spaceId: Long, listener: OnFetchListener<Int?>) {
        // Follows the same callback pattern as joinSpaceShare: a FlowLimitException yields its
        // HTTP code, other failures and an empty body yield null, otherwise the body's code.
        val softReference: SoftReference<OnFetchListener<Int?>> = SoftReference(listener)
        val appId:String = if(ActivityStackManager.INSTANCE.mKeepTopOnly) "com.hihonor.hncloud" else "com.hihonor.id"
        CloudGroupManager.getService().stopSpaceShare(spaceId, appId).enqueue(object : ApiResponseCallback<BaseResp<Any>> {
            override fun onFailure(call: ApiCall<BaseResp<Any>>, t: Throwable) {
                ShareCloudTools.logWarningWithError (null,TAG,"stopSpaceShare onFailure")
                val listener: OnFetchListener<Int?> = softReference.get() ?: return
                if (t is FlowLimitException) {
                    listener.onFetch((t as FlowLimitException).getHttpCode())
                    return
                }
                listener.onFetch(null)
            }

            override fun onResponse(call: ApiCall<BaseResp<Any>>,
                                    response: ApiResponse<BaseResp<Any>>) {
                ShareCloudTools.logInfo(TAG,"stopSpaceShare onResponse")
                val listener: OnFetchListener<Int?> = softReference.get() ?: return
                ShareCloudTools.logInfo(TAG,"stopSpaceShare onResponse listener is not null")
                val data: BaseResult = response.body ?: run {
                    ShareCloudTools.logInfo(TAG,"stopSpaceShare onResponse data  == null")
                    listener.onFetch(null)
                    return
                }
                ShareCloudTools.logInfo(TAG,"stopSpaceShare code  == " +data.getCode())
                listener.onFetch(data.getCode())
            }
        })
    }

    /**
     * Single-method callback used by every request here; in each use T is nullable and null stands
     * for a failed or empty result.
     */
    interface OnFetchListener<T> {
        /**
         * 获取到消息
         *
         * @param response 返回信息
         */
        fun onFetch(response: T)
    }


    /**
     * 查询历史订单
     */
    fun queryHistoryOrders(listener: OnFetchListener<MutableList<BillListInfo?>?>) {
        val softReference = SoftReference(listener)
        CloudGroupManager.getService().queryHistoryOrders(true)
            .enqueue(object : ApiResponseCallback<BaseResp<ArrayList<BillListInfo?>?>?> {
                override fun onFailure(call: ApiCall<BaseResp<ArrayList<BillListInfo?>?>?>,
                                       t: Throwable) {
                    // Every failure, flow limiting included, is reported as null here; no HTTP
                    // code is passed on.
                    val listener = softReference.get() ?: return
                    listener.onFetch(null)
                }

                override fun onResponse(call: ApiCall<BaseResp<ArrayList<BillListInfo?>?>?>,
                                        response: ApiResponse<BaseResp<ArrayList<BillListInfo?>?>?>) {
                    val listener = softReference.get() ?: return
                    val data = response.body
                    // The list is delivered only when the body exists, its code is 0 and its data
                    // is non-null; for example code 0 with null data gives null. An empty list is
                    // still delivered as a list.
                    if (null != data && 0 == data.code && null != data.data) {
                        ShareCloudTools.logDebugWithError (null,TAG,"queryHistoryOrders 0")
                        listener.onFetch(data.data)
                    } else {
                        ShareCloudTools.logDebugWithError(null,TAG,"queryHistoryOrders " + data?.code)
                        listener.onFetch(null)
                    }
                }
            })
    }

    //获取保存的点击时间
    fun getClickTime(context: Context?, keyName: Long): String {
        ShareCloudTools.logDebugWithError(null,TAG,"getClickTime $keyName")

        // The key is the prefix followed by the id, so keyName 42 becomes "time_42".
        val keyTime = SP_TIME_PREFIX + keyName
        if (CollectionUtils.isEmpty(keyTime)) {
            return ""
        }else{
            // Reads from the "hnCloudVipSp" preferences file that putClickTime writes to.
            return SpUtils.getString(context, "hnCloudVipSp", keyTime)
        }
    }


    // 保存点击时间
    fun putClickTime(context: Context?, keyName: Long, value: String) {
        ShareCloudTools.logDebugWithError(null,TAG,"putClickTime $keyName")

        val keyTime = SP_TIME_PREFIX + keyName
        if (CollectionUtils.isEmpty(keyTime)) {
            return
        } else {
            // Both key and value are logged only after maskMiddle.
            ShareCloudTools.logInfo("go2"," putEncrypt = "+ CommonUtils.maskMiddle(keyTime)
                    +" : "+CommonUtils.maskMiddle(value))
            // Uses the same file name and key scheme as getClickTime, so the value written here is
            // the one that call reads back.
            SpUtils.putString(context, "hnCloudVipSp", keyTime, value)
        }
    }
}
