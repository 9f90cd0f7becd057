package unnamed;

import android.util.Log;

/**
 * Log of the analytics code: written through android.util.Log once LogConfig is enabled, at or
 * above the configured priority.
 */
public abstract class AnalyticsLogger {
    public static final LogConfig logConfig = new LogConfig();

    /** Writes a line at an android.util.Log priority when the config lets it through. */
    public static final class Printer {
        public void print(int priority, String tag, String msg) {
            if (isLoggable(priority)) {
                Log.println(priority, tag, msg);
            }
        }
    }

    public static final Printer logger = new Printer();

    private static boolean isLoggable(int priority) { return LogConfig.enabled && priority >= logConfig.priority; }

    public static boolean isLoggable() { return LogConfig.enabled; }
    public static boolean isDebugEnabled() { return isLoggable(Log.DEBUG); }
    public static boolean isInfoEnabled() { return isLoggable(Log.INFO); }
    public static boolean isWarnEnabled() { return isLoggable(Log.WARN); }

    public static void println(int priority, String tag, String msg) { logger.print(priority, tag, msg); }
    public static void log(int priority, String tag, String msg) { logger.print(priority, tag, msg); }
    public static void print(String tag, String msg) { logger.print(Log.INFO, tag, msg); }
    public static void d(String tag, String msg) { logger.print(Log.DEBUG, tag, msg); }
    public static void debug(String tag, String msg) { logger.print(Log.DEBUG, tag, msg); }
    public static void logDebug(String tag, String msg) { logger.print(Log.DEBUG, tag, msg); }
    public static void i(String tag, String msg) { logger.print(Log.INFO, tag, msg); }
    public static void info(String tag, String msg) { logger.print(Log.INFO, tag, msg); }
    public static void log(String tag, String msg) { logger.print(Log.INFO, tag, msg); }
    public static void logMessage(String tag, String msg) { logger.print(Log.INFO, tag, msg); }
    public static void warn(String tag, String msg) { logger.print(Log.WARN, tag, msg); }
    public static void logWarn(String tag, String msg) { logger.print(Log.WARN, tag, msg); }
    public static void error(String tag, String msg) { logger.print(Log.ERROR, tag, msg); }
    public static void logError(String tag, String msg) { logger.print(Log.ERROR, tag, msg); }
}
