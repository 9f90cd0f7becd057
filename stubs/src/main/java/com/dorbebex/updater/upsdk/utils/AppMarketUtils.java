// Stand-in for the updater SDK's checks against the app market and the system updater (second
// copy): supported only when the app is installed.
package com.dorbebex.updater.upsdk.utils;

import android.content.ContentProviderClient;
import android.content.Context;

import com.dorbebex.updater.upsdk.ErrorCode;

public final class AppMarketUtils {
    private static final String MARKET = "com.hihonor.appmarket";

    public static boolean isAppMarketInstalled(Context context) {
        return PackageUtils2.getPackageInfo(context, MARKET) != null;
    }

    public static boolean isAppMarketQuerySupported(Context context) {
        return isAppMarketInstalled(context);
    }

    public static boolean isStatusQuerySupported(Context context) {
        return isUpdaterVersionSupported(context);
    }

    public static boolean isUpdaterVersionSupported(Context context) {
        return PackageUtils2.getPackageInfo(context, ErrorCode.UPDATER_PACKAGE_NAME) != null;
    }

    public static boolean isUpdaterStoppedByUser(Context context) {
        return false;
    }

    public static void closeClient(ContentProviderClient client) {
        if (client != null) client.close();
    }
}
