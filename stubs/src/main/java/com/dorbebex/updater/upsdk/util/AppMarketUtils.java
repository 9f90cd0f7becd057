// Stand-in for the updater SDK's checks against the system updater. Features are supported only
// when the updater app is installed; it cannot be asked about more, so an installed updater
// counts as supporting them. Clicks on one guard within a second are "fast".
package com.dorbebex.updater.upsdk.util;

import android.content.ContentProviderClient;
import android.content.Context;
import android.os.SystemClock;
import android.util.SparseLongArray;

import com.dorbebex.updater.upsdk.ErrorCode;

import java.io.Closeable;

public final class AppMarketUtils {
    private static final SparseLongArray LAST_CLICK = new SparseLongArray();

    private static boolean updater(Context context) {
        return PackageUtils2.getPackageInfo(context, ErrorCode.UPDATER_PACKAGE_NAME) != null;
    }

    public static synchronized boolean isFastClick(int guard) {
        long now = SystemClock.elapsedRealtime();
        long last = LAST_CLICK.get(guard, -1000);
        LAST_CLICK.put(guard, now);
        return now - last < 1000;
    }

    public static boolean isRemindSupported(Context context) { return updater(context); }
    public static boolean isUpdateAppSupported(Context context) { return updater(context); }
    public static boolean isOtherAppUpdateSupported(Context context) { return updater(context); }
    public static boolean isPermissionQuerySupported(Context context) { return updater(context); }
    public static boolean isDirectedVersionSupported(Context context) { return updater(context); }

    public static boolean isUpdaterStopped(Context context) {
        return false;
    }

    public static void releaseClient(ContentProviderClient client) {
        if (client != null) client.close();
    }

    public static void closeQuietly(Closeable c) {
        try {
            if (c != null) c.close();
        } catch (Exception ignored) {
        }
    }
}
