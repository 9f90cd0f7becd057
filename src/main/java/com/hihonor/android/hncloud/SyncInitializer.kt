package com.hihonor.android.hncloud

import android.content.Context
import androidx.startup.Initializer
import com.hihonor.android.hncloud.aidl.SyncLogicService
import com.hihonor.android.hncloud.manager.KillAppManager
import com.hihonor.android.hncloud.manager.SelfProtectHelper
import com.hihonor.android.hncloud.manager.SyncRetryManager
import com.hihonor.hncloud.account.AccountInitializer
import com.hihonor.hncloud.base.BaseInitializer
import com.hihonor.hncloud.cfs.CfsInitializer
import com.hihonor.hncloud.config.ConfigInitializer
import com.hihonor.hncloud.lifecycle.LifecycleInitializer
import com.hihonor.hncloud.report.ReportInitializer
import unnamed.LiteUtil
import unnamed.ShareCloudTools

/**
 * Sync module start: the per-app sync timeouts, a retry of a failed WLAN sync, the self-protect
 * job, and a kill check that holds the app while a client is syncing.
 */
class SyncInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ShareCloudTools.logInfo(TAG, "create")
        LiteUtil.runIfEnabled("SyncInitializer.prepare") { prepare(context) }
        LiteUtil.runIfEnabled("SyncInitializer.start") { start(context) }
        KillAppManager.getInstance().registerCheckSupplier { create() }
    }

    /**
     * androidx.startup runs all of these before create().
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        BaseInitializer::class.java,
        AccountInitializer::class.java,
        CfsInitializer::class.java,
        ConfigInitializer::class.java,
        LifecycleInitializer::class.java,
        ReportInitializer::class.java
    )

    companion object {
        private const val TAG = "SyncInitializer"

        @JvmStatic
        fun prepare(context: Context) {
            SyncLogicService.initTimeOutMap(context)
        }

        @JvmStatic
        fun start(context: Context) {
            SyncRetryManager.checkShouldRetrySync(context, false)
            SelfProtectHelper.rescheduleIfNeed()
        }

        /**
         * True while a client of the sync service is syncing.
         */
        @JvmStatic
        fun create(): Boolean = SyncLogicService.checkSyncing()
    }
}
