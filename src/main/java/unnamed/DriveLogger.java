/*
 * Static wrappers over android.util.Log: d, debug and logDebug write at debug level; i, info, log
 * and logInfo at info; w and logWarn at warning; error at error. The methods differ only in name.
 */
package unnamed;

import android.util.Log;

/**
 * Log lines of the cloud drive; every tag gets the "Drive_" prefix.
 */
public abstract class DriveLogger {
    /**
     * Callers pass the short tag, so "ViewUtils" is logged as "Drive_ViewUtils".
     */
    private static String tag(String tag) { return "Drive_" + tag; }

    public static void d(String tag, String msg) { Log.d(tag(tag), msg); }
    public static void debug(String tag, String msg) { Log.d(tag(tag), msg); }
    public static void logDebug(String tag, String msg) { Log.d(tag(tag), msg); }
    public static void i(String tag, String msg) { Log.i(tag(tag), msg); }
    public static void info(String tag, String msg) { Log.i(tag(tag), msg); }
    public static void log(String tag, String msg) { Log.i(tag(tag), msg); }
    public static void logInfo(String tag, String msg) { Log.i(tag(tag), msg); }
    public static void w(String tag, String msg) { Log.w(tag(tag), msg); }
    public static void logWarn(String tag, String msg) { Log.w(tag(tag), msg); }
    public static void error(String tag, String msg) { Log.e(tag(tag), msg); }
}
