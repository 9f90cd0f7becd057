/*
 * Module application entry point. After the base application's onCreate, it eagerly runs
 * CardInitializer through AndroidX App Startup.
 */
package com.hihonor.hncloud.card

import androidx.startup.AppInitializer

import com.hihonor.hncloud.base.BaseApplication
import com.hihonor.hncloud.router.annotation.CloudModuleApp

@CloudModuleApp(
    priority = 0 //设置应用启动顺序
)
class CardApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        AppInitializer.getInstance(this).initializeComponent(CardInitializer::class.java)
    }
}
