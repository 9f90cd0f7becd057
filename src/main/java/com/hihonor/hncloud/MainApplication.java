/*
 * Host application that relays each process-level lifecycle callback to every entry of
 * AppRouter.applications, after running its own superclass handling. The entries receive the
 * callbacks in the list's iteration order and with the same arguments, so the order of that list
 * decides which module sees each event first.
 */
package com.hihonor.hncloud;

import android.content.Context;
import android.content.res.Configuration;

import com.hihonor.hncloud.base.BaseApplication;
import com.hihonor.hncloud.router.annotation.CloudMainApp;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.AppRouter;

@NBSInstrumented
@CloudMainApp
public class MainApplication extends BaseApplication {
    @Override
    public final void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        NBSAppInstrumentation.attachBaseContextEndIns();
        // Each entry gets the same base context, only after instrumentation and the superclass
        // have attached it.
        AppRouter.applications.forEach((cloudApplication) -> {
            cloudApplication.attachBaseContext(base);
        });
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        NBSAppInstrumentation.applicationCreateEndIns();

        // Entries are created after this application's own onCreate and instrumentation hooks have
        // completed.
        AppRouter.applications.forEach((cloudApplication) -> {
            cloudApplication.onCreate();
        });
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppRouter.applications.forEach((cloudApplication) -> {
            cloudApplication.onConfigurationChanged(newConfig);
        });
    }

    // 内存预警/降级
    @Override
    public final void onLowMemory() {
        super.onLowMemory();

        AppRouter.applications.forEach((cloudApplication) -> {
            cloudApplication.onLowMemory();
        });
    }

    // 终止方法
    @Override
    public final void onTerminate() {
        super.onTerminate();

        AppRouter.applications.forEach((cloudApplication) -> {
            cloudApplication.onTerminate();
        });
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // The trim level is passed on unchanged.
        AppRouter.applications.forEach((cloudApplication) -> {
            cloudApplication.onTrimMemory(level);
        });
    }
}
