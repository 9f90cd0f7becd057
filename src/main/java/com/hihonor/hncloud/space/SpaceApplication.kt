/*
 * Module Application with priority 0 whose onCreate, after the base call, initializes
 * SpaceInitializer and, through AppInitializer, its six dependencies.
 */
package com.hihonor.hncloud.space

import androidx.startup.AppInitializer

import com.hihonor.hncloud.base.BaseApplication
import com.hihonor.hncloud.router.annotation.CloudModuleApp

@CloudModuleApp(0)
class SpaceApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        AppInitializer.getInstance(this).initializeComponent(
            SpaceInitializer::class.java
        )
    }
}
