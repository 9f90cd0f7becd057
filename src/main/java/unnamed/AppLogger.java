/*
 * Routes log calls to android.util.Log under several alias names, and each alias is pinned to one
 * priority. d, debug and logDebug write DEBUG; i, info, log and logInfo write INFO; w and warn
 * write WARN; e and error write ERROR. None of these methods consult isEnabled, so any filtering
 * is left to the platform.
 */
package unnamed;

import android.util.Log;

/**
 * Tagged log lines through android.util.Log; the three-argument forms add the throwable.
 */
public abstract class AppLogger {
    /** Writes a line at an android.util.Log priority. */
    public static final class Writer {
        public void write(int priority, String tag, String msg) {
            Log.println(priority, tag, msg);
        }
    }

    /**
     * One shared Writer; it holds no state, so every caller can use the same instance.
     */
    public static final Writer logger = new Writer();

    /**
     * Checks the fixed tag "AppLogger" at DEBUG, not the tag a caller logs under.
     */
    public static boolean isEnabled() { return Log.isLoggable("AppLogger", Log.DEBUG); }

    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void d(String tag, String msg, Throwable e) { Log.d(tag, msg, e); }
    public static void debug(String tag, String msg) { Log.d(tag, msg); }
    public static void debug(String tag, String msg, Throwable e) { Log.d(tag, msg, e); }
    public static void logDebug(String tag, String msg) { Log.d(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void info(String tag, String msg) { Log.i(tag, msg); }
    public static void log(String tag, String msg) { Log.i(tag, msg); }
    public static void logInfo(String tag, String msg) { Log.i(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); }
    public static void w(String tag, String msg, Throwable e) { Log.w(tag, msg, e); }
    public static void warn(String tag, String msg) { Log.w(tag, msg); }
    public static void warn(String tag, String msg, Throwable e) { Log.w(tag, msg, e); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
    public static void e(String tag, String msg, Throwable e) { Log.e(tag, msg, e); }
    public static void error(String tag, String msg) { Log.e(tag, msg); }
    public static void error(String tag, String msg, Throwable e) { Log.e(tag, msg, e); }

    /** The message object is written through its toString. */
    public static void logWithLevel(int priority, String tag, Object msg) { Log.println(priority, tag, String.valueOf(msg)); }
    /**
     * Works like logWithLevel at INFO, and a null message prints as the text "null".
     */
    public static void logDetail(String tag, Object msg) { Log.i(tag, String.valueOf(msg)); }
}
