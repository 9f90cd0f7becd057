/*
 * Forwards tagged messages to android.util.Log at debug, info, warn or error level, with several
 * method names per level that give the same output. Methods taking a Throwable pass it to Log as
 * the third argument, so its stack trace is logged with the message. No state is kept, so any
 * method can be called at any time.
 */
package unnamed;

import android.util.Log;

/**
 * Tagged log lines through android.util.Log.
 */
public abstract class Logger {
    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void debug(String tag, String msg) { Log.d(tag, msg); }
    public static void logDebug(String tag, String msg) { Log.d(tag, msg); }
    public static void logDebugWithError(Throwable e, String tag, String msg) { Log.d(tag, msg, e); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void info(String tag, String msg) { Log.i(tag, msg); }
    public static void logInfo(String tag, String msg) { Log.i(tag, msg); }
    public static void log(String tag, String msg) { Log.i(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); }
    public static void warn(String tag, String msg) { Log.w(tag, msg); }
    public static void warn(Throwable e, String tag, String msg) { Log.w(tag, msg, e); }
    public static void logWarning(String tag, String msg) { Log.w(tag, msg); }
    public static void logWarn(String tag, String msg) { Log.w(tag, msg); }
    public static void logWarningWithError(Throwable e, String tag, String msg) { Log.w(tag, msg, e); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
    public static void error(String tag, String msg) { Log.e(tag, msg); }
    /**
     * The Throwable comes last here but first in logDebugWithError, warn and logWarningWithError,
     * so callers must match each signature's order.
     */
    public static void error(String tag, String msg, Throwable e) { Log.e(tag, msg, e); }
    public static void logError(String tag, String msg) { Log.e(tag, msg); }
    public static void logErrorWithThrowable(String tag, String msg, Throwable e) { Log.e(tag, msg, e); }
}
