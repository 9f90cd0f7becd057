/*
 * Works as an androidx.startup initializer for the home module. Its create only delegates to
 * initComponents, which is open so that subclasses can extend it. The basic tasks run through
 * LiteUtil under string keys. The method then registers lifecycle and account-exit listeners and
 * adds MainActivity and WebViewActivity to ActivityStackManager.
 */
package com.hihonor.hncloud

import android.content.Context
import androidx.startup.Initializer
import com.hihonor.hncloud.account.AccountInitializer
import com.hihonor.hncloud.activity.WebViewActivity
import com.hihonor.hncloud.base.BaseInitializer
import com.hihonor.hncloud.base.activitystack.ActivityStackManager
import com.hihonor.hncloud.cfs.CfsInitializer
import com.hihonor.hncloud.config.ConfigInitializer
import com.hihonor.hncloud.lifecycle.LifecycleInitializer
import com.hihonor.hncloud.report.ReportInitializer
import unnamed.AccountExitManager
import unnamed.InitTask
import unnamed.LifecycleProcessor
import unnamed.LifecycleRegistrar
import unnamed.LiteUtil
import unnamed.ReceiverRegistrar

open class HomeBaseInitializer : Initializer<Unit> {
    /**
     * androidx.startup creates each listed initializer before calling this one's create, so
     * account, config and report setup are already done.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            BaseInitializer::class.java,
            AccountInitializer::class.java,
            CfsInitializer::class.java,
            ConfigInitializer::class.java,
            LifecycleInitializer::class.java,
            ReportInitializer::class.java
        )
    }

    override fun create(context: Context) {
        initComponents(context)
    }

    /**
     * Subclasses call super first so these tasks run before their own additions.
     */
    open fun initComponents(context: Context) {
        //1.基础功能初始化
        LiteUtil.runIfEnabled("LoadLocalConfig", InitTask(context, 12))
        // Both receiver tasks get this initializer as well as the context and differ only by
        // index.
        LiteUtil.runIfEnabled("initCoreReceiver", ReceiverRegistrar(this, context, 0))
        LiteUtil.runIfEnabled("initSwitchLanguageReceiver", ReceiverRegistrar(this, context, 1))
        // These two use runIfEnabledAndDebug instead of runIfEnabled.
        LiteUtil.runIfEnabledAndDebug("SysConfigUtil", InitTask(context, 13))
        LiteUtil.runIfEnabledAndDebug("NBSAppAgentHelper", InitTask(context, 14))
        //2.回调
        LifecycleRegistrar.register(LifecycleProcessor(10))
        AccountExitManager.addListener(LifecycleProcessor(11))
        AccountExitManager.addListener(LifecycleProcessor(4))
        ActivityStackManager.INSTANCE.addActivityClass(MainActivity::class.java)
        ActivityStackManager.INSTANCE.addActivityClass(WebViewActivity::class.java)
    }
}
