/*
 * Module application whose onCreate, after the base setup, starts DriveInitializer through the
 * startup library, which first runs that initializer's listed dependencies.
 */
package com.hihonor.hncloud.drive

import androidx.startup.AppInitializer
import com.hihonor.hncloud.base.BaseApplication
import com.hihonor.hncloud.router.annotation.CloudModuleApp

@CloudModuleApp(priority = 0)
class DriveApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        val appInitializer: AppInitializer = AppInitializer.getInstance(this)
        appInitializer.initializeComponent(DriveInitializer::class.java)
    }
}
