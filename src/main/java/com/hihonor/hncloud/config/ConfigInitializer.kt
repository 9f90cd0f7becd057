/*
 * Config-module startup hook run by App Startup after the base and account initializers. create()
 * registers a ConfigResetTask with ServiceResetManager and passes a LifecycleProcessor built with
 * 6 to LifecycleRegistrar.register. It also adds another LifecycleProcessor, built with 7, as an
 * AccountExitManager listener.
 */
package com.hihonor.hncloud.config

import android.content.Context

import androidx.startup.Initializer

import com.hihonor.hncloud.account.AccountInitializer
import com.hihonor.hncloud.base.BaseInitializer

import unnamed.AccountExitManager
import unnamed.LifecycleRegistrar
import unnamed.ConfigResetTask
import unnamed.LifecycleProcessor
import unnamed.ServiceResetManager
import unnamed.ShareCloudTools

class ConfigInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ShareCloudTools.logInfo("ConfigInitializer", "create")
        ServiceResetManager.addProcessor(ConfigResetTask())
        LifecycleRegistrar.register(LifecycleProcessor(6))
        AccountExitManager.addListener(LifecycleProcessor(7))
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        BaseInitializer::class.java, AccountInitializer::class.java
    )
}
