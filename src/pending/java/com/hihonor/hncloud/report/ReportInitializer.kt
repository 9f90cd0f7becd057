package com.hihonor.hncloud.report

import android.content.Context

import androidx.startup.Initializer

import com.hihonor.hncloud.base.BaseInitializer

import unnamed.ShareCloudTools
import unnamed.LiteUtil

class ReportInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        ShareCloudTools.logInfo("ReportInitializer", "create")
        LiteUtil.runIfEnabled(key = "ActivityLifecycleIdMgr") {
            checkToAddActivityListener(context)
        }
        // This uses runIfDebug, not runIfEnabled, so the analytics debug setting has a different
        // gate from the listener.
        LiteUtil.runIfDebug(key = "HiAnalyticsUtil") {
            HiAnalyticsUtil.setDebugConfig(context, true)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        BaseInitializer::class.java,
    )
}
