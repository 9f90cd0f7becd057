/*
 * Static wrappers over android.util.Log in which many names map to the same few priorities. The
 * later groups build the message by concatenating their arguments in a fixed order, then log it at
 * info, error or debug level, and buildLogMessage returns its builder without logging. The nested
 * Writer logs at any priority through Log.println and adds a stack trace as following lines.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Tagged log lines through android.util.Log. The "(msg, value, tag)" forms write msg + value under
 * tag; the "(tag, msg, flag)" form of i writes the line whatever the flag.
 */
public abstract class LogUtil {
    /** Writes a line at an android.util.Log priority, with the throwable's stack when given. */
    public static final class Writer {
        public void log(int priority, String tag, String msg, Throwable e) {
            // Log.println takes no throwable, so the text from getStackTraceString is appended
            // after a newline; with e null only msg is written.
            Log.println(priority, tag, e == null ? msg : msg + '\n' + Log.getStackTraceString(e));
        }
    }

    /**
     * Writer has no state, so this one shared instance serves every caller.
     */
    public static final Writer logger = new Writer();

    /** android.util.Log needs no setup. */
    public static void init(Context context) {
    }

    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void logDebug(String tag, String msg) { Log.d(tag, msg); }
    public static void debug(Throwable e, String tag, String msg) { Log.d(tag, msg, e); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void i(String tag, String msg, boolean toFile) { Log.i(tag, msg); }
    public static void info(String tag, String msg) { Log.i(tag, msg); }
    public static void log(String tag, String msg) { Log.i(tag, msg); }
    public static void logInfo(String tag, String msg) { Log.i(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); }
    public static void warn(String tag, String msg) { Log.w(tag, msg); }
    public static void logWarn(String tag, String msg) { Log.w(tag, msg); }
    public static void logWarning(String tag, String msg) { Log.w(tag, msg); }
    public static void logWarningWithError(Throwable e, String tag, String msg) { Log.w(tag, msg, e); }
    public static void warningWithError(Throwable e, String tag, String msg) { Log.w(tag, msg, e); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
    public static void e(String tag, String msg, Throwable e) { Log.e(tag, msg, e); }
    public static void error(String tag, String msg, Throwable e) { Log.e(tag, msg, e); }
    public static void logE(String tag, String msg) { Log.e(tag, msg); }
    public static void logError(String tag, String msg) { Log.e(tag, msg); }
    public static void logErrorWithThrowable(String tag, String msg, Throwable e) { Log.e(tag, msg, e); }
    public static void logException(String tag, String msg, Throwable e) { Log.e(tag, msg, e); }

    // ---- (msg, value, tag): msg + value
    public static void log(String msg, Object value, String tag) { Log.i(tag, msg + value); }
    /**
     * The argument order differs from Log: message first, value second, tag last, so
     * logValue("count=", 3, "Tag") writes "count=3" under Tag.
     */
    public static void logValue(String msg, Object value, String tag) { Log.i(tag, msg + value); }
    public static void logValue(long value, String msg, String tag) { Log.i(tag, msg + value); }
    public static void logIntValue(int value, String msg, String tag) { Log.i(tag, msg + value); }
    public static void logWithCode(int value, String msg, String tag) { Log.i(tag, msg + value); }
    public static void logMessage(String msg, String value, String tag) { Log.i(tag, msg + value); }
    /**
     * Same order as the info forms but at error level. With two strings logError takes the first
     * as the tag; with three the last is the tag.
     */
    public static void logError(String msg, String value, String tag) { Log.e(tag, msg + value); }
    public static void logBool(String msg, String tag, boolean value) { Log.i(tag, msg + value); }
    public static void logBoolean(String msg, String tag, boolean value) { Log.i(tag, msg + value); }
    public static void logBooleanValue(String msg, String tag, boolean value) { Log.i(tag, msg + value); }
    public static void print(String msg, String tag, boolean value) { Log.i(tag, msg + value); }
    /**
     * Debug level, unlike the other (msg, tag, flag) forms, which write at info.
     */
    public static void logDebug(String msg, String tag, boolean value) { Log.d(tag, msg + value); }
    /**
     * The value is appended into the caller's builder, so the builder still holds it after the
     * call.
     */
    public static void appendAndLog(StringBuilder sb, Object value, String tag) { Log.i(tag, sb.append(value).toString()); }

    /** a + v1 + b + v2 */
    public static void logParts(String a, String v1, String b, String v2, String tag) { Log.i(tag, a + v1 + b + v2); }

    /** a + v + b + n */
    public static void logIdAndType(String a, int n, String v, String b, String tag) { Log.i(tag, a + v + b + n); }

    /** a + f1 + b + f2 + c, to be continued by the caller. */
    public static StringBuilder buildLogMessage(String a, String b, String c, boolean f1, boolean f2) {
        // For example ("a=", "b=", ";", true, false) gives "a=trueb=false;", and the caller can
        // keep appending to the returned builder.
        return new StringBuilder(a).append(f1).append(b).append(f2).append(c);
    }
}
