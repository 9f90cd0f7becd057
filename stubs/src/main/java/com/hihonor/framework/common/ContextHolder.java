// Stand-in for the Honor network framework SDK: holds the application context.
package com.hihonor.framework.common;

import android.app.ActivityThread;
import android.content.Context;

public final class ContextHolder {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext != null ? appContext : ActivityThread.currentApplication();
    }
}
