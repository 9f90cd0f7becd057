/*
 * Module Application with priority 0 whose onCreate, after the base call, starts PushInitializer
 * through AppInitializer, which first creates each of that component's dependencies.
 */
package com.hihonor.hncloud.push

import androidx.startup.AppInitializer

import com.hihonor.hncloud.base.BaseApplication
import com.hihonor.hncloud.router.annotation.CloudModuleApp

@CloudModuleApp(priority = 0)
class PushApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        AppInitializer.getInstance(this).initializeComponent(
            PushInitializer::class.java
        )
    }
}
