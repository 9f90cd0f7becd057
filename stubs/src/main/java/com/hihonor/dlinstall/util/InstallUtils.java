// Stand-in for the app-market SDK helpers: whether the market app is installed, and the caller.
package com.hihonor.dlinstall.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.hihonor.dlinstall.ability.syncapp.AdAppReport;
import com.hihonor.dlinstall.data.PackageInfoResult;

public final class InstallUtils {
    public static final String MARKET_PACKAGE = "com.hihonor.appmarket";

    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(MARKET_PACKAGE, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isAd(AdAppReport report) {
        return report != null && report.getAdId() != null && !report.getAdId().isEmpty();
    }

    public static PackageInfoResult getPackageInfo(Context context) {
        try {
            PackageInfo p = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new PackageInfoResult(String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())), p.getLongVersionCode());
        } catch (Exception e) {
            return null;
        }
    }
}
