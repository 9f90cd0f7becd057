/*
 * Starts the sync module's application: after the base setup, it runs SyncInitializer through
 * androidx.startup and then reports a fixed version string.
 */
package com.hihonor.hncloud.sync

import androidx.startup.AppInitializer
import com.hihonor.android.hncloud.SyncInitializer
import com.hihonor.android.hncloud.utils.ReportInfoUtil
import com.hihonor.hncloud.base.BaseApplication
import com.hihonor.hncloud.router.annotation.CloudModuleApp

@CloudModuleApp(priority = 0)
class SyncApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        AppInitializer.getInstance(this).initializeComponent(SyncInitializer::class.java)
        ReportInfoUtil.getVersion("10.1.0.302", this)
    }
}
