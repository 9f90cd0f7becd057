package unnamed;

/**
 * The app's log calls under their several names; each goes to ShareCloudTools. In the forms with
 * a label and a value, the label and value make the message and the remaining String is the tag.
 */
public final class LogUtil {
    private static String cat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }

    public static void i(String tag, String msg) { ShareCloudTools.logInfo(tag, msg); }
    public static void info(String tag, String msg) { i(tag, msg); }
    public static void logInfo(String tag, String msg) { i(tag, msg); }
    public static void log(String tag, String msg) { i(tag, msg); }
    public static void d(String tag, String msg) { ShareCloudTools.logDebug(tag, msg); }
    public static void logDebug(String tag, String msg) { d(tag, msg); }
    public static void debug(Exception e, String tag, String msg) { ShareCloudTools.logDebugWithError(e, tag, msg); }
    public static void logDebug(Exception e, String tag, String msg) { debug(e, tag, msg); }
    public static void w(String tag, String msg) { ShareCloudTools.logWarning(tag, msg); }
    public static void warn(String tag, String msg) { w(tag, msg); }
    public static void logWarn(String tag, String msg) { w(tag, msg); }
    public static void logWarning(String tag, String msg) { w(tag, msg); }
    public static void logWarningWithError(Exception e, String tag, String msg) { ShareCloudTools.logWarningWithError(e, tag, msg); }
    public static void warningWithError(Exception e, String tag, String msg) { logWarningWithError(e, tag, msg); }
    public static void e(String tag, String msg) { ShareCloudTools.logError(tag, msg); }
    public static void logE(String tag, String msg) { e(tag, msg); }
    public static void logError(String tag, String msg) { e(tag, msg); }
    public static void e(String tag, String msg, Throwable t) { ShareCloudTools.logErrorWithThrowable(tag, msg, t); }
    public static void error(String tag, String msg, Throwable t) { e(tag, msg, t); }
    public static void logErrorWithThrowable(String tag, String msg, Throwable t) { e(tag, msg, t); }
    public static void logException(String tag, String msg, Throwable t) { e(tag, msg, t); }

    public static void logError(String label, Object value, String tag) { e(tag, cat(label, value)); }
    public static void logMessage(String label, Object value, String tag) { i(tag, cat(label, value)); }
    public static void logDebug(String label, String tag, boolean value) { d(tag, cat(label, value)); }
    public static void logBool(String label, String tag, boolean value) { i(tag, cat(label, value)); }
    public static void logBoolean(String label, String tag, boolean value) { i(tag, cat(label, value)); }
    public static void logBooleanValue(String label, String tag, boolean value) { i(tag, cat(label, value)); }
    public static void print(String label, String tag, boolean value) { i(tag, cat(label, value)); }
    public static void logValue(Object value, String label, String tag) { i(tag, cat(label, value)); }
    public static void logIntValue(int value, String label, String tag) { i(tag, cat(label, value)); }
    public static void logWithCode(int value, String label, String tag) { i(tag, cat(label, value)); }
    public static void appendAndLog(StringBuilder sb, Object value, String tag) { i(tag, cat(sb, value)); }

    /** (label1, value1, label2, value2, tag). */
    public static void logParts(String label1, Object value1, String label2, Object value2, String tag) {
        i(tag, cat(label1, value1, label2, value2));
    }

    /** (label1, value2, value1, label2, tag): the values go after their labels. */
    public static void logIdAndType(String label1, Object value2, Object value1, String label2, String tag) {
        i(tag, cat(label1, value1, label2, value2));
    }
}
