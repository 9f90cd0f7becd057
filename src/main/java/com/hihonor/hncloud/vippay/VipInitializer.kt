/*
 * App Startup initializer for the VIP module. It registers two upgrade activities with
 * ActivityStackManager, adds a reset processor to ServiceResetManager and adds an account-exit
 * listener. It declares five initializers that App Startup must run before create.
 */
package com.hihonor.hncloud.vippay

import android.content.Context

import androidx.startup.Initializer

import com.hihonor.hncloud.account.AccountInitializer
import com.hihonor.hncloud.base.BaseInitializer
import com.hihonor.hncloud.base.activitystack.ActivityStackManager
import com.hihonor.hncloud.config.ConfigInitializer
import com.hihonor.hncloud.lifecycle.LifecycleInitializer
import com.hihonor.hncloud.report.ReportInitializer
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity
import com.hihonor.hncloud.vippay.ui.family.SpaceShareUpgradeActivity

import unnamed.AccountExitManager
import unnamed.LifecycleProcessor
import unnamed.ServiceResetManager
import unnamed.ShareCloudTools
import unnamed.VipResetProcessor

class VipInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ShareCloudTools.logInfo("VipInitializer", "create")
        // Registration happens once per process, because AppInitializer remembers initialized
        // components and does not rerun create on a repeated initializeComponent call.
        ActivityStackManager.INSTANCE.addActivityClass(UpgradeCloudStorageActivity::class.java)
        ActivityStackManager.INSTANCE.addActivityClass(SpaceShareUpgradeActivity::class.java)
        ServiceResetManager.addProcessor(VipResetProcessor())
        AccountExitManager.addListener(LifecycleProcessor(12))
    }

    /**
     * App Startup runs every class listed here, and their own dependencies, before create. The
     * managers used in create can therefore rely on that setup.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            BaseInitializer::class.java,
            AccountInitializer::class.java,
            ConfigInitializer::class.java,
            LifecycleInitializer::class.java,
            ReportInitializer::class.java
        )
    }
}
