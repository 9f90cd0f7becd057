/*
 * Application base that, on the first attachBaseContext call, stores an InitConfig in LiteUtil.
 * The config records whether this process is the main one and whether NetworkUtils reports the
 * network as confirmed. The config is built once and then copied field by field into a second
 * instance, which is the one stored.
 */
package com.hihonor.hncloud.base

import android.app.Application
import android.content.Context
import unnamed.InitConfig
import unnamed.LiteUtil
import unnamed.LogUtil
import unnamed.NetworkUtils

open class BaseApplication : Application() {
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // 仅初始化一次：记录是否主进程以及网络确认状态
        if (!LiteUtil.initialized) {
            // The flag is set before the work, so any later call sees it set and skips this block.
            LiteUtil.initialized = true
            val processName = Application.getProcessName()
            val packageName = base.packageName
            // The process is main only when its name equals the package name. A null name counts
            // as not main.
            val isMainProcess = processName != null && processName == packageName
            val networkConfirmed = NetworkUtils.isNetworkConfirmed(base)
            LogUtil.i("InitHelper", "init $processName networkConfirmed:$networkConfirmed")
            val config = InitConfig()
            config.isMainProcess = isMainProcess
            config.networkConfirmed = networkConfirmed
            val initConfig = InitConfig()
            initConfig.isMainProcess = config.isMainProcess
            initConfig.networkConfirmed = config.networkConfirmed
            LiteUtil.config = initConfig
        }
    }
}
