// Stand-in for the updater SDK logger.
package com.dorbebex.updater.upsdk.util;

import android.util.Log;

public final class Logger2 {
    public static void info(String tag, String msg) { Log.i(tag, msg); }
    public static void warn(String tag, String msg) { Log.w(tag, msg); }
    public static void error(String tag, String msg) { Log.e(tag, msg); }
    public static void errorWithThrowable(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}
