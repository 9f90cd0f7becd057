/*
 * Startup component that, after BaseInitializer, hands an InitTask to LiteUtil.runIfEnabled and
 * gives runIfDebug a block that starts the HiAnalyticsUtil background task.
 */
package com.hihonor.hncloud.report

import android.content.Context

import androidx.startup.Initializer

import com.hihonor.hncloud.base.BaseInitializer

import unnamed.ShareCloudTools
import unnamed.InitTask
import unnamed.HiAnalyticsUtil
import unnamed.LiteUtil

class ReportInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        ShareCloudTools.logInfo("ReportInitializer", "create")
        LiteUtil.runIfEnabled("ActivityLifecycleIdMgr", InitTask(context, 21))
        // Unlike the InitTask above, this lambda does no work until runIfDebug invokes it.
        LiteUtil.runIfDebug("HiAnalyticsUtil") {
            HiAnalyticsUtil.runBackgroundTask(context, true)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        BaseInitializer::class.java,
    )
}
