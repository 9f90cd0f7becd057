/*
 * Prefixes every tag with a fixed SDK marker and forwards d, i, w and e calls to LogAdapterManger,
 * which passes them to each registered adapter; calls with a null tag are dropped without logging.
 */
package com.hihonor.android.hncloud.sync.util;

/**
 * Redirect log module SDK
 */

public class LogUtil {
    /**
     * Joined directly to the tag, so tag "X" is logged as "syncSDK-80104305.X".
     */
    public static final String PREFIX = "syncSDK-80104305.";

    // logLevel:d
    public static void d(String tag, String msg) {
        if (tag != null) {
            LogAdapterManger.d(PREFIX + tag, msg);
        }
    }

    // logLevel:i
    public static void i(String tag, String msg) {
        if (tag != null) {
            LogAdapterManger.i(PREFIX + tag, msg);
        }
    }

    // logLevel:w
    public static void w(String tag, String msg) {
        if (tag != null) {
            LogAdapterManger.w(PREFIX + tag, msg);
        }
    }

    // logLevel:e
    public static void e(String tag, String msg) {
        if (tag != null) {
            LogAdapterManger.e(PREFIX + tag, msg);
        }
    }

    // logLevel:e with throwable
    public static void e(String tag, String msg, Throwable tr) {
        if (tag != null) {
            LogAdapterManger.e(PREFIX + tag, msg, tr);
        }
    }
}
