/*
 * Forwards each log call to the matching ShareCloudTools level, so the short names (d, i, w, e)
 * and the long names (debug, info, warn, error) log exactly the same way.
 */
package unnamed;

/** Short and long names of the app log calls, written through ShareCloudTools. */
public final class CloudLog {
    public static void d(String tag, String msg) { ShareCloudTools.logDebug(tag, msg); }

    public static void debug(String tag, String msg) { ShareCloudTools.logDebug(tag, msg); }

    public static void i(String tag, String msg) { ShareCloudTools.logInfo(tag, msg); }

    public static void info(String tag, String msg) { ShareCloudTools.logInfo(tag, msg); }

    /**
     * A null throwable logs msg alone; otherwise the throwable's toString is appended after a
     * space, e.g. "failed java.io.IOException: x".
     */
    public static void info(Throwable e, String tag, String msg) { ShareCloudTools.logInfo(tag, e == null ? msg : msg + " " + e); }

    public static void w(String tag, String msg) { ShareCloudTools.logWarning(tag, msg); }

    public static void warn(String tag, String msg) { ShareCloudTools.logWarning(tag, msg); }

    public static void e(String tag, String msg) { ShareCloudTools.logError(tag, msg); }

    public static void error(String tag, String msg) { ShareCloudTools.logError(tag, msg); }

    /**
     * Unlike the other error methods, this passes the throwable on as its own argument instead of
     * folding it into the text.
     */
    public static void exception(String tag, String msg, Throwable e) { ShareCloudTools.logErrorWithThrowable(tag, msg, e); }
}
