/*
 * App Startup initializer for the cfs module. Once the base, account and report initializers have
 * run, create() registers a CfsResetTask with ServiceResetManager and adds a LifecycleProcessor
 * built with 5 as an AccountExitManager listener.
 */
package com.hihonor.hncloud.cfs

import android.content.Context

import androidx.startup.Initializer

import com.hihonor.hncloud.account.AccountInitializer
import com.hihonor.hncloud.base.BaseInitializer
import com.hihonor.hncloud.report.ReportInitializer

import unnamed.AccountExitManager
import unnamed.CfsResetTask
import unnamed.LifecycleProcessor
import unnamed.ServiceResetManager
import unnamed.ShareCloudTools

class CfsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ShareCloudTools.logInfo("CfsInitializer", "create")
        ServiceResetManager.addProcessor(CfsResetTask())
        AccountExitManager.addListener(LifecycleProcessor(5))
    }

    /**
     * App Startup runs these three before create().
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        BaseInitializer::class.java, AccountInitializer::class.java, ReportInitializer::class.java
    )
}
