/*
 * Starts the backup module: after the base application setup, it asks AndroidX Startup to run
 * BackupInitializer, whose dependencies run first.
 */
package com.hihonor.hncloud.backup

import androidx.startup.AppInitializer
import com.hihonor.hncloud.base.BaseApplication
import com.hihonor.hncloud.router.annotation.CloudModuleApp

@CloudModuleApp(priority = 0)
class BackupApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()

        AppInitializer.getInstance(this).initializeComponent(BackupInitializer::class.java)
    }
}
