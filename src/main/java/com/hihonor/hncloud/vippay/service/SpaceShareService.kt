/*
 * Keeps bound clients informed of the space-share state by sending them Bundles through a
 * RemoteCallbackList. When either of two local broadcasts arrives, the receiver first sends a
 * bundle built from the cached status, or the default bundle when nothing is cached.
 * fetchSpaceShareInfo then queries the group, caches the returned status and sends a fresh bundle.
 * Every bundle comes from createDefaultStatusBundle or createStatusBundle and goes through
 * notifyStatusChanged, which runs one broadcast at a time under a lock and reports a tracking
 * event. The receiver is registered in onCreate and removed in onDestroy, where the listener list
 * is also killed.
 */
package com.hihonor.hncloud.vippay.service

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteCallbackList
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.hihonor.android.hncloud.manager.KillAppManager
import com.hihonor.hncloud.vippay.R
import com.hihonor.secure.android.common.activity.SafeService
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver
import com.hihonor.secure.android.common.intent.SafeIntent

import java.util.concurrent.locks.ReentrantLock

import kotlin.jvm.internal.Ref

import com.hihonor.hncloud.base.bean.BaseResp
import com.hihonor.hncloud.vippay.data.bean.SpaceShareStatusBean
import unnamed.ApiCall
import unnamed.ApiResponse
import unnamed.ApiResponseCallback
import unnamed.CloudGroupManager
import unnamed.CodeUtils
import unnamed.CommonUtils3
import unnamed.DeviceUtils
import unnamed.FamilyDataListener
import unnamed.InvokeStub
import unnamed.LogUtil
import unnamed.ShareCloudTools
import unnamed.SpUtils
import unnamed.StringBuilderHelper

class SpaceShareService : SafeService() {
    /**
     * Set to the application context in onCreate. Before that, every getString call made through
     * it yields null, so bundle descriptions and titles would be null.
     */
    @JvmField var context: Context? = null
    /**
     * Starts at 0, which passes the negative check in fetchSpaceShareInfo, so a query is made for
     * group 0 unless another value is assigned first. It is also sent with each tracking event.
     */
    @JvmField var groupId: Long = 0
    /**
     * Registered clients receive onStatusChanged with every bundle sent. After onDestroy kills the
     * list, no more callbacks can be registered or called.
     */
    @JvmField val listeners = RemoteCallbackList<FamilyDataListener>()
    /**
     * RemoteCallbackList allows only one broadcast at a time, so this lock keeps concurrent
     * notifyStatusChanged calls from overlapping.
     */
    private val lock = ReentrantLock()

    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent inside this process reach
     * it.
     */
    private val localReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceiveMsg(context: Context?, intent: Intent?) {
            val safeIntent = SafeIntent(intent)
            val action = safeIntent.action
            LogUtil.logMessage("receive broadcast, action = ", action, TAG)
            try {
                when (action) {
                    "com.hihonor.hncloud.intent.RECEIVE_SPACE_SHARE_PUSH",
                    "com.hihonor.hncloud.intent.SPACE_SPARE_STATE_CHANGED" -> {
                        // Reads the status that fetchSpaceShareInfo caches under the same file and
                        // key, with -1 returned when nothing has been written.
                        val status = SpUtils.getInt(
                            this@SpaceShareService.context,
                            -1,
                            "hnCloudVipSp",
                            "space_share_status"
                        )
                        ShareCloudTools.logInfo("go2", " spaceShareStatus = $status")

                        // -1: no status stored yet, fall back to the default bundle
                        if (status == -1) {
                            notifyStatusChanged(createDefaultStatusBundle())
                        } else {
                            notifyStatusChanged(createStatusBundle(this@SpaceShareService, status))
                        }

                        // Runs after the cached bundle is sent, so listeners get an immediate
                        // answer and then a second bundle once the query completes.
                        fetchSpaceShareInfo(this@SpaceShareService)
                    }
                }
            } catch (exception: Exception) {
                // An exception while handling the broadcast is logged and not rethrown.
                ShareCloudTools.logErrorWithThrowable(TAG, "onReceive error", exception)
            }
        }
    }

    /**
     * The same binder instance is returned to every client that binds.
     */
    private val binder: IBinder = InvokeStub(this)

    override fun onBind(intent: Intent?): IBinder {
        return this.binder
    }

    override fun onCreate() {
        super.onCreate()
        ShareCloudTools.logInfo(TAG, "onCreate")
        this.context = applicationContext
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.hihonor.hncloud.intent.RECEIVE_SPACE_SHARE_PUSH")
        intentFilter.addAction("com.hihonor.hncloud.intent.SPACE_SPARE_STATE_CHANGED")
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, intentFilter)
        KillAppManager.getInstance().delayed("HanderKillApp")
    }

    override fun onDestroy() {
        super.onDestroy()
        ShareCloudTools.logInfo(TAG, "onDestroy")
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver)
        // Unregisters all listeners and disables the list, so no further callbacks reach them.
        listeners.kill()
    }

    /**
     * Java callers see this method as createLocalStatusBundle. When DeviceUtils.isNaRegion() is
     * true it returns state 0 with an empty description; otherwise it returns state 1 with the
     * status1 text. The jump URI and title match those in createStatusBundle.
     */
    @JvmName("createLocalStatusBundle")
    fun createDefaultStatusBundle(): Bundle {
        val isNoSpaceShare = DeviceUtils.isNaRegion()
        val stateCode = if (isNoSpaceShare) 0 else 1
        val description =
            if (isNoSpaceShare) "" else this.context?.getString(R.string.vip_space_share_status1)
        return Bundle().apply {
            putInt("FAMILY_SHARE_STATE", stateCode)
            putString("FAMILY_SHARE_STATE_DESC", description)
            putString(
                "FAMILY_SHARE_JUMP_URI", "hihonor://com.hihonor.hncloud/route?"
                        + "srcChannel=hnid" + "&cid=cloud2024010401&routerPath=spaceshare"
            )
            putString(
                "FAMILY_SHARE_TITLE", this@SpaceShareService.context?.getString(
                    R.string.vip_share_cloud_data_title
                )
            )
        }
    }

    fun notifyStatusChanged(status: Bundle) {
        val listeners = this.listeners
        val lock = this.lock
        try {
            lock.lock()
            // beginBroadcast takes a snapshot of the registered listeners. finishBroadcast in the
            // inner finally must follow it even when a callback throws, or the next beginBroadcast
            // would fail.
            val count = listeners.beginBroadcast()
            try {
                for (index in 0 until count) {
                    val item = listeners.getBroadcastItem(index)
                    if (item != null) {
                        item.onStatusChanged(status)
                    }
                }
            } finally {
                listeners.finishBroadcast()
            }
        } catch (exception: Exception) {
            ShareCloudTools.logErrorWithThrowable(
                TAG,
                "notifyDataChange error, e:",
                exception
            )
        } finally {
            lock.unlock()
        }
        // Sent after the lock is released, whether or not delivery succeeded. It carries groupId
        // and the state code read back from the bundle.
        CommonUtils3.trackPageAlt(
            TAG,
            "880713030007",
            "NotifySpaceShareStatusChange",
            StringBuilderHelper.buildParams(
                "groupId",
                groupId.toString(),
                "status",
                status.getInt("FAMILY_SHARE_STATE").toString()
            ) as Map<String, String?>
        )
    }

    companion object {
        private const val TAG = "SpaceShareService"

        const val DEFAULT_STATE = 0

        @JvmStatic
        fun createStatusBundle(context: SpaceShareService, stateCode: Int): Bundle {
            val bundle = CodeUtils.bundleInt(stateCode, "FAMILY_SHARE_STATE")
            // Codes 3 and 5 share the status3 text, and any unlisted code falls back to the
            // status0 text; for example, stateCode 5 yields the status3 description.
            bundle.putString(
                "FAMILY_SHARE_STATE_DESC",
                when (stateCode) {
                    0 -> context.context?.getString(R.string.vip_space_share_status0)
                    1 -> context.context?.getString(R.string.vip_space_share_status1)
                    2 -> context.context?.getString(R.string.vip_space_share_status2)
                    3, 5 -> context.context?.getString(R.string.vip_space_share_status3)
                    4 -> context.context?.getString(R.string.vip_space_share_status4)
                    else -> context.context?.getString(R.string.vip_space_share_status0)
                }
            )
            // Same route URI as in createDefaultStatusBundle, so both kinds of bundle open the
            // same page.
            val jumpUri = buildString {
                append("hihonor://com.hihonor.hncloud/route?")
                append("srcChannel=hnid")
                append("&cid=cloud2024010401&routerPath=spaceshare")
            }
            bundle.putString("FAMILY_SHARE_JUMP_URI", jumpUri)
            bundle.putString(
                "FAMILY_SHARE_TITLE", context.context?.getString(
                    R.string.vip_share_cloud_data_title
                )
            )
            return bundle
        }

        @JvmStatic
        fun fetchSpaceShareInfo(context: SpaceShareService) {
            ShareCloudTools.logInfo(TAG, "start fetchSpaceShareInfo")

            val groupId = context.groupId
            // A negative id skips the query and sends the default bundle straight away.
            if (groupId < 0) {
                ShareCloudTools.logInfo(TAG, "fetchSpaceShareInfo groupId null")
                context.notifyStatusChanged(context.createDefaultStatusBundle())
                return
            }

            // Shared by every retry of this query, since call.clone() re-enqueues the same
            // callback object.
            val retryCount = Ref.IntRef()
            CloudGroupManager.getInstance().queryGroup(groupId).enqueue(object : ApiResponseCallback<BaseResp<SpaceShareStatusBean>> {
                // The status is kept in "space_share_status" and sent to the listeners; a failure is retried twice,
                // then the listeners get the default bundle.
                override fun onResponse(call: ApiCall<BaseResp<SpaceShareStatusBean>>, response: ApiResponse<BaseResp<SpaceShareStatusBean>>) {
                    // A missing body, data or status is passed to onFailure, so it uses up a retry
                    // just like a network failure.
                    val status = response.body?.data?.status ?: return onFailure(call, IllegalStateException("no status"))
                    // Cached before notifying, so a later broadcast reads this value.
                    SpUtils.putInt(context.context, status, "hnCloudVipSp", "space_share_status")
                    context.notifyStatusChanged(createStatusBundle(context, status))
                }

                override fun onFailure(call: ApiCall<BaseResp<SpaceShareStatusBean>>, t: Throwable) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "fetchSpaceShareInfo fail, retry=${retryCount.element}", t)
                    // The post-increment compares the old count. Failures at counts 0 and 1 retry,
                    // and the third failure (count 2) sends the default bundle, giving three
                    // attempts in all.
                    if (retryCount.element++ < 2) call.clone().enqueue(this) else context.notifyStatusChanged(context.createDefaultStatusBundle())
                }
            })
        }
    }
}
