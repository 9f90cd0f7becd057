// Stand-in for the updater SDK package helpers.
package com.dorbebex.updater.upsdk.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtils2 {
    public static PackageInfo getPackageInfo(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionCode(PackageInfo p) {
        return p == null ? "" : String.valueOf(p.getLongVersionCode());
    }

    public static String getVersionName(PackageInfo p) {
        return p == null || p.versionName == null ? "" : p.versionName;
    }

    /** Whether the service component is enabled (its manifest default when never set). */
    public static boolean hasService(Context context, Class<?> service) {
        ComponentName cn = new ComponentName(context, service);
        PackageManager pm = context.getPackageManager();
        int s = pm.getComponentEnabledSetting(cn);
        if (s != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) return s == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        try {
            return pm.getServiceInfo(cn, PackageManager.MATCH_DISABLED_COMPONENTS).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean setServiceEnabled(Context context, Class<?> service, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, service),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
