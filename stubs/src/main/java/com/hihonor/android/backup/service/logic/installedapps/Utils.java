// Stand-in for the system backup module's installed-app helper: user apps, and system apps on the
// allow list, can be cloned unless blocked; icons come from the package manager.
package com.hihonor.android.backup.service.logic.installedapps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.Set;

public final class Utils {
    private Utils() {
    }

    public static boolean isAppSupportClone(PackageInfo packageInfo, Set<String> allowList, Set<String> blockList,
            int userId, boolean isHnPhone) {
        ApplicationInfo info = packageInfo.applicationInfo;
        if (info == null || (blockList != null && blockList.contains(packageInfo.packageName))) {
            return false;
        }
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                || (allowList != null && allowList.contains(packageInfo.packageName));
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
