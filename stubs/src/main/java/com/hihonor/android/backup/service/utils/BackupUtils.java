// Stand-in for the system backup module's utilities. The module's app control lists (block, grey
// and CPU-dependent apps) come from a device configuration that is not present, so they are empty.
package com.hihonor.android.backup.service.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;

public final class BackupUtils {
    private BackupUtils() {
    }

    public static boolean isHnPhone(Context context) {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static int getMagicApiLevel() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("getInt", String.class, int.class);
            return (Integer) get.invoke(null, "ro.build.magic_api_level", 0);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static boolean isEmptyOrNull(String... values) {
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    public static String[] getColumnNames(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor == null ? new String[0] : cursor.getColumnNames();
        }
    }

    public static Set<String> getBlockListSet() {
        return Collections.emptySet();
    }

    public static boolean isGreyApp(String packageName) {
        return false;
    }

    public static Set<String> getDependsOnCpuAppSet(int isCpuArchTypeSame) {
        return Collections.emptySet();
    }

    public static Set<String> getCopyFileModules() {
        return Collections.emptySet();
    }

    /** The SMS write mode is granted to the system backup module only; nothing to set here. */
    public static void setMode(Context context) {
    }
}
