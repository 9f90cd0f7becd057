/*
 * After base setup, eagerly runs HomeInitializer through AndroidX App Startup; the module
 * annotation declares priority 1.
 */
package com.hihonor.hncloud;

import com.hihonor.hncloud.base.BaseApplication;

import androidx.startup.AppInitializer;

import com.hihonor.hncloud.router.annotation.CloudModuleApp;

@CloudModuleApp(priority = 1)
public class HnCloudApplication extends BaseApplication {
    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        AppInitializer.getInstance(this).initializeComponent(HomeInitializer.class);
    }
}
