// Stand-in for the vendor ActivityManager extension. A plain device lets an app stop only the
// background processes of a package.
package com.hihonor.android.app;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.content.Context;

public final class ActivityManagerEx {
    public static void forceStopPackage(String packageName, int userId) throws android.os.RemoteException {
        Context c = ActivityThread.currentApplication();
        ActivityManager am = c == null ? null : (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) am.killBackgroundProcesses(packageName);
    }
}
