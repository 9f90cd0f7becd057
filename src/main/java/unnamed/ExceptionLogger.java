/*
 * Static helpers that write Android log lines made of a text plus an exception message or a value,
 * build account ErrorStatus objects while logging, join up to five pieces, pick list elements
 * counted from the end, put two counts into a map, measure elapsed time, interpolate floats and
 * turn an iterator's next element into an exception. Many public methods only forward to one
 * shared implementation, so changing that helper changes every alias. The log level follows the
 * group: the Warning/Warn names use Log.w, the value lines Log.i, and the other exception lines
 * Log.e.
 */
package unnamed;

import android.util.Log;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Shared log lines (mostly "text + exception message"; the last argument is the tag), builders,
 * joins, list picks and small arithmetic of their users.
 */
public abstract class ExceptionLogger {
    /**
     * Joins the parts with StringBuilder.append, so a null part becomes the text "null" and ints
     * print in decimal; with no parts the result is the empty string.
     */
    private static String cat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }

    // ---- (exception, text builder, tag): text + the exception's message
    private static String msg(StringBuilder sb, Throwable e) { return sb.append(e.getMessage()).toString(); }

    /**
     * Every method from here to logWarning appends e.getMessage() to the caller's builder,
     * changing it, so the builder still holds the message afterwards; a null message appends
     * "null". The first nine log at error level and the last three at warning level.
     */
    public static void appendAndLog(Throwable e, StringBuilder sb, String tag) { Log.e(tag, msg(sb, e)); }
    public static void log(Throwable e, StringBuilder sb, String tag) { Log.e(tag, msg(sb, e)); }
    public static void logException(Throwable e, StringBuilder sb, String tag) { Log.e(tag, msg(sb, e)); }
    public static void logExceptionWithPrefix(Throwable e, StringBuilder sb, String tag) { Log.e(tag, msg(sb, e)); }
    public static void logFailure(Throwable e, StringBuilder sb, String tag) { Log.e(tag, msg(sb, e)); }
    public static void logIoException(Throwable e, StringBuilder sb, String tag) { Log.e(tag, msg(sb, e)); }
    public static void logWithBuilder(Throwable e, StringBuilder sb, String tag) { Log.e(tag, msg(sb, e)); }
    public static void logWithMessage(Throwable e, StringBuilder sb, String tag) { Log.e(tag, msg(sb, e)); }
    public static void logWithPrefix(Throwable e, StringBuilder sb, String tag) { Log.e(tag, msg(sb, e)); }
    public static void logExceptionWarning(Throwable e, StringBuilder sb, String tag) { Log.w(tag, msg(sb, e)); }
    public static void logWarn(Throwable e, StringBuilder sb, String tag) { Log.w(tag, msg(sb, e)); }
    public static void logWarning(Throwable e, StringBuilder sb, String tag) { Log.w(tag, msg(sb, e)); }

    // ---- (exception, text, tag)
    public static void log(Throwable e, String text, String tag) { Log.e(tag, text + e.getMessage()); }
    public static void recordError(Throwable e, String text, String tag) { Log.e(tag, text + e.getMessage()); }
    /**
     * Same text plus message as recordError but at warning level; string concatenation turns a
     * null message into "null".
     */
    public static void recordWarning(Throwable e, String text, String tag) { Log.w(tag, text + e.getMessage()); }

    // ---- (tag, msg, throwable or null)
    public static void error(String tag, String msg, Throwable e) { Log.e(tag, msg, e); }
    /**
     * Hands the throwable to Log.e so its stack trace is printed after msg.
     */
    public static void logError(String tag, String msg, Throwable e) { Log.e(tag, msg, e); }

    // ---- (msg, value, tag) and (value, msg, tag): msg + value
    public static void log(String m, String v, String tag) { Log.i(tag, m + v); }
    public static void logConcat(String m, String v, String tag) { Log.i(tag, m + v); }
    public static void logMessageWithPath(String m, String v, String tag) { Log.i(tag, m + v); }
    public static void logErrorMessage(String m, String v, String tag) { Log.e(tag, m + v); }
    /**
     * The boolean prints as "true" or "false" after the text, e.g. ("enabled=", tag, true) logs
     * "enabled=true".
     */
    public static void logBoolean(String m, String tag, boolean v) { Log.i(tag, m + v); }
    public static void logCondition(String m, String tag, boolean v) { Log.i(tag, m + v); }

    // ---- (tag, code, log text, log as error, reason): logs and gives the account error status
    public static ErrorStatus buildErrorStatus(String tag, int code, String text, boolean error, String reason) {
        // Log.println takes its priority from the flag, so error=false logs at INFO; the returned
        // ErrorStatus carries code and reason, not the logged text.
        Log.println(error ? Log.ERROR : Log.INFO, tag, text);
        return new ErrorStatus(code, reason);
    }
    public static ErrorStatus createError(String tag, int code, String text, boolean error, String reason) { return buildErrorStatus(tag, code, text, error, reason); }
    public static ErrorStatus createErrorStatus(String tag, int code, String text, boolean error, String reason) { return buildErrorStatus(tag, code, text, error, reason); }
    public static void logState(String m, String tag, boolean v) { Log.i(tag, m + v); }
    /**
     * The int comes first in the arguments but is printed after the text: logInt(3, "count=", tag)
     * logs "count=3".
     */
    public static void logInt(int v, String m, String tag) { Log.i(tag, m + v); }
    public static void logListChanged(int v, String m, String tag) { Log.i(tag, m + v); }
    public static void logResult(int v, String m, String tag) { Log.i(tag, m + v); }
    public static void logRetryCount(int v, String m, String tag) { Log.i(tag, m + v); }
    public static void logValue(Object v, String m, String tag) { Log.i(tag, m + v); }
    public static void logWithValue(int v, String m, String tag) { Log.i(tag, m + v); }

    // ---- builders and joins
    /** sb + n1 + a + n2 + b */
    public static void appendTagCounts(StringBuilder sb, int n1, String a, int n2, String b) { sb.append(n1).append(a).append(n2).append(b); }
    /** a + v + b + n + c */
    public static String buildString(String a, int n, String v, String b, String c) { return cat(a, v, b, n, c); }
    /**
     * Same order as buildString: ("a", 2, "v", "b", "c") gives "avb2c".
     */
    public static String formatIntMessage(String a, int n, String v, String b, String c) { return cat(a, v, b, n, c); }
    /**
     * Plain five-part join in argument order, shared by this method and the next two.
     */
    public static String buildUniqueKey(String a, String b, String c, String d, String e) { return cat(a, b, c, d, e); }
    public static String concat5(String a, String b, String c, String d, String e) { return cat(a, b, c, d, e); }
    public static String join(String a, String b, String c, String d, String e) { return cat(a, b, c, d, e); }

    /** The element fromEnd places before the end (1 = the last one). */
    public static <T> T getItemAt(int fromEnd, List<T> list) { return list.get(list.size() - fromEnd); }
    /**
     * Alias of getItemAt: with a list of size 3, fromEnd 1 reads index 2; fromEnd 0 or above the
     * size makes List.get throw IndexOutOfBoundsException.
     */
    public static <T> T getItem(int fromEnd, List<T> list) { return getItemAt(fromEnd, list); }

    /**
     * The map is raw, so the ints are autoboxed to Integer; if k1 equals k2 the second put
     * replaces n1.
     */
    public static void putSizes(int n1, Map map, String k1, int n2, String k2) {
        map.put(k1, n1);
        map.put(k2, n2);
    }

    /** Milliseconds since startMillis. */
    public static long elapsedSince(long startMillis) { return System.currentTimeMillis() - startMillis; }
    /**
     * Alias of elapsedSince; startMillis must come from System.currentTimeMillis for the result to
     * be elapsed time, e.g. a start of 1000 and a current 1250 give 250.
     */
    public static long costTime(long startMillis) { return elapsedSince(startMillis); }

    /** (to - from) * t + base, i.e. from + (to - from) * t when base is from. */
    public static float interpolate(float to, float from, float t, float base) { return (to - from) * t + base; }
    /**
     * Alias of interpolate: to 10, from 2, t 0.5, base 2 gives (10 - 2) * 0.5 + 2 = 6.
     */
    public static float lerp(float to, float from, float t, float base) { return interpolate(to, from, t, base); }

    /** The iterator held an element of a type that is never registered: it is taken and reported. */
    public static RuntimeException unexpectedElement(Iterator it) { return new IllegalStateException("unexpected element " + it.next()); }
    /**
     * Both aliases advance the iterator by one element to put its text in the message; on a
     * drained iterator next() throws NoSuchElementException instead.
     */
    public static RuntimeException iteratorException(Iterator it) { return unexpectedElement(it); }
    public static RuntimeException createCloseException(Iterator it) { return unexpectedElement(it); }
}
