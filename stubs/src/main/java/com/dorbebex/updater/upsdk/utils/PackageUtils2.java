// Stand-in for the updater SDK package helpers (second copy).
package com.dorbebex.updater.upsdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class PackageUtils2 {
    public static PackageInfo getPackageInfo(Context context, String pkg) {
        return com.dorbebex.updater.upsdk.util.PackageUtils2.getPackageInfo(context, pkg);
    }

    public static String getVersionCode(PackageInfo p) {
        return com.dorbebex.updater.upsdk.util.PackageUtils2.getVersionCode(p);
    }

    /** 0 for text that is not a number. */
    public static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
