/*
 * Startup component that, once its four dependencies exist, passes two InitTask jobs, each under
 * its own name, to LiteUtil.runIfEnabled. Listing LifecycleInitializer means KillAppManager is
 * initialized first.
 */
package com.hihonor.hncloud.push

import android.content.Context

import androidx.startup.Initializer

import com.hihonor.hncloud.account.AccountInitializer
import com.hihonor.hncloud.base.BaseInitializer
import com.hihonor.hncloud.config.ConfigInitializer
import com.hihonor.hncloud.lifecycle.LifecycleInitializer

import unnamed.ShareCloudTools
import unnamed.InitTask
import unnamed.LiteUtil

class PushInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        ShareCloudTools.logInfo("PushInitializer", "create")
        // Both InitTask objects are constructed before runIfEnabled is called, whether or not it
        // then runs them.
        LiteUtil.runIfEnabled("HonorPush", InitTask(context, 18))
        LiteUtil.runIfEnabled("PushTokenReport", InitTask(context, 19))
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf(
        BaseInitializer::class.java,
        AccountInitializer::class.java,
        ConfigInitializer::class.java,
        LifecycleInitializer::class.java
    )
}
