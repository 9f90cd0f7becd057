// Stand-in for the system backup module's app data helper: a bundle app is installed from split APKs.
package com.hihonor.android.backup.filelogic.appdata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppDataUtils {
    private AppDataUtils() {
    }

    public static boolean isBundleApp(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.splitSourceDirs != null && info.splitSourceDirs.length > 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
