/*
 * Module application that, after the base setup, runs VipInitializer through AndroidX App Startup.
 * App Startup first initializes the dependencies that VipInitializer declares.
 */
package com.hihonor.hncloud.vippay

import androidx.startup.AppInitializer

import com.hihonor.hncloud.base.BaseApplication
import com.hihonor.hncloud.router.annotation.CloudModuleApp

@CloudModuleApp(priority = 0)
class VipApplication:BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        AppInitializer.getInstance(this).initializeComponent(VipInitializer::class.java)
    }
}
