/*
 * Startup component that initializes KillAppManager with the Application after BaseInitializer has
 * run, so components listing it, such as PushInitializer, find it ready.
 */
package com.hihonor.hncloud.lifecycle

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import com.hihonor.android.hncloud.manager.KillAppManager
import com.hihonor.hncloud.base.BaseInitializer

import unnamed.ShareCloudTools
import unnamed.LiteUtil

class LifecycleInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        ShareCloudTools.logInfo("LifecycleInitializer", "create")
        LiteUtil.runIfEnabled("KillAppManager") {
            KillAppManager.getInstance()
        }
        // This call sits outside the guarded block, so init always runs; the cast throws if the
        // application context is not an Application.
        KillAppManager.getInstance()
            .init(context.applicationContext as Application)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        BaseInitializer::class.java,
    )
}
