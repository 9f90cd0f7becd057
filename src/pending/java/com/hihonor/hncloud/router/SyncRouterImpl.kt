package com.hihonor.hncloud.router

import android.content.Context

import com.hihonor.android.hncloud.manager.CloudServiceManager
import com.hihonor.android.hncloud.operator.SwitchOperator
import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.CommonUtils4
import unnamed.CryptoUtils2

class SyncRouterImpl {

    /**
     * 触发一次应用的同步状态通知。
     *
     * @param appName 需要触发同步的应用名
     * @param context 上下文
     */
    fun notifyAppSync(appName: String, context: Context) {
        // The scope is new and tied to no lifecycle, so the caller returns before the query ends.
        // A null switch state means no notification.
        CoroutineScope(Dispatchers.IO).launch {
            val bean = SwitchOperator.querySwitchState(appName)
            if (bean != null) {
                val providerPageNames = CryptoUtils2.parseProviderPageNames(bean.appPkgs)
                BaseSyncCommonUtil.notifyAppSync(context, appName, providerPageNames)
            }
        }
    }

    /**
     * Report sync device switch
     */
    fun reportDeviceSwitch() {
        // Also fire-and-forget on IO, and it uses CommonUtils4.context, not a caller's context.
        CoroutineScope(Dispatchers.IO).launch {
            CloudServiceManager.getInstance(CommonUtils4.context).reportDeviceSwitch()
        }
    }
}
