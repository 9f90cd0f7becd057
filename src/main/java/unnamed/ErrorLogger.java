package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;

/**
 * Shared error and "text + value" log lines, builders, small maps and long-field hashes.
 */
public abstract class ErrorLogger {
    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
    public static void logError(String msg, String tag, Throwable t) { Log.e(tag, msg, t); }

    /** The throwable's message is appended to the text and logged as an error. */
    public static void logError(Throwable t, StringBuilder sb, String tag) { Log.e(tag, sb.append(t.getMessage()).toString()); }
    public static void logWithCause(Throwable t, StringBuilder sb, String tag) { logError(t, sb, tag); }

    // ---- (msg, value, tag, throwable or null): msg + value
    public static void info(String m, Object v, String tag, Throwable t) { Log.i(tag, m + v, t); }
    public static void logValue(String m, Object v, String tag, Throwable t) { Log.i(tag, m + v, t); }
    public static void warn(String m, Object v, String tag, Throwable t) { Log.w(tag, m + v, t); }
    public static void error(String m, Object v, String tag, Throwable t) { Log.e(tag, m + v, t); }

    /** a + n + b + v */
    public static StringBuilder builderOf(String a, long n, String b, String v) { return new StringBuilder(a).append(n).append(b).append(v); }

    /** a + n1 + b + n2 + c, continued by the caller. */
    public static StringBuilder buildCounts(int n1, int n2, String a, String b, String c) { return new StringBuilder(a).append(n1).append(b).append(n2).append(c); }

    /** a + expected + b + found, e.g. a Room schema mismatch. */
    public static String concat(String a, Object expected, String b, Object found) { return a + expected + b + found; }

    /** (hash + Long.hashCode(v)) * multiplier */
    public static int hashLong(int hash, int multiplier, long v) { return (hash + Long.hashCode(v)) * multiplier; }

    public static LinkedHashMap mapOfPairs(String k1, String v1, String k2, String v2) {
        LinkedHashMap map = new LinkedHashMap();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    public static LinkedHashMap mapOfPair(String k, String v) {
        LinkedHashMap map = new LinkedHashMap();
        map.put(k, v);
        return map;
    }

    public static LinkedHashMap newMap(String k, String v) { return mapOfPair(k, v); }
    public static LinkedHashMap newParamMap(String k, String v) { return mapOfPair(k, v); }

    /** Answers an updater query with just a result code. */
    public static void reportError(int code, com.dorbebex.updater.upsdk.api.Callback callback) { callback.onCall(new com.dorbebex.updater.upsdk.api.AppResponseInfo(code)); }
}
