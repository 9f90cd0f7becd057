package com.hihonor.android.backup.filelogic.utils;

import android.util.Log;

import java.util.Locale;

/**
 * Log lines of the backup engine: the parts after the tag are written one after another, so
 * values need no string building at the call site. A trailing Throwable part is written with its
 * stack trace.
 */
public final class LogUtil {
    private LogUtil() {
    }

    private static void write(int priority, String tag, Object[] parts) {
        StringBuilder sb = new StringBuilder();
        Throwable error = null;
        for (int i = 0; i < parts.length; i++) {
            if (i == parts.length - 1 && parts[i] instanceof Throwable) {
                error = (Throwable) parts[i];
            }
            sb.append(parts[i]);
        }
        if (error != null) {
            sb.append('\n').append(Log.getStackTraceString(error));
        }
        Log.println(priority, tag, sb.toString());
    }

    public static void d(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
    public static void i(String tag, Object... parts) { write(Log.INFO, tag, parts); }
    public static void w(String tag, Object... parts) { write(Log.WARN, tag, parts); }
    public static void e(String tag, Object... parts) { write(Log.ERROR, tag, parts); }

    /** Bytes in the largest unit that keeps the value at least 1, two decimals, e.g. "1.50 MB". */
    public static String formatFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.2f %s", value, units[unit]);
    }
}
