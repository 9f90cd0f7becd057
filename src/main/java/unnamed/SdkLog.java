/*
 * Every method forwards to log, which writes one line through Log.println at the chosen priority.
 */
package unnamed;

import android.util.Log;

/**
 * Log of the account and event-store code; level numbers are android.util.Log priorities.
 */
public final class SdkLog {
    public static void log(int level, String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.println.
        Log.println(level, tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) { log(Log.DEBUG, tag, msg); }

    public static void debug(String tag, String msg) { log(Log.DEBUG, tag, msg); }

    public static void i(String tag, String msg) { log(Log.INFO, tag, msg); }

    public static void info(String tag, String msg) { log(Log.INFO, tag, msg); }

    /**
     * The always flag is not read; output matches info(tag, msg).
     */
    public static void info(String tag, String msg, boolean always) { log(Log.INFO, tag, msg); }

    public static void warn(String tag, String msg) { log(Log.WARN, tag, msg); }

    public static void error(String tag, String msg) { log(Log.ERROR, tag, msg); }
}
