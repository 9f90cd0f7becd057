/*
 * Writes info-level log lines built by joining a label with one or more values, and gives helpers
 * that build strings, mix hashes, cut substrings and fill report maps. Each logging method hands
 * its finished text to android.util.Log.i under the tag argument. The multi-part messages share
 * cat. No state is kept, so the calls can be made in any order.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

/**
 * Shared "label + value" log lines (info level, the last argument is the tag), builders, hashes,
 * trims and report map fields.
 */
public abstract class LogUtils {
    /**
     * Joins the parts in order through StringBuilder.append(Object), so a null part becomes the
     * text "null", and booleans and ints print as true/false or in decimal.
     */
    private static String cat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }

    public static void info(String tag, String msg) { Log.i(tag, msg); }
    /**
     * The throwable is Log.i's third argument, so its stack trace is logged after the message
     * rather than inside it.
     */
    public static void log(Throwable e, String tag, String msg) { Log.i(tag, msg, e); }

    // ---- (msg, value, tag) and (value, msg, tag): msg + value
    public static void info(String m, String tag, boolean v) { Log.i(tag, m + v); }
    /**
     * String + turns a null label or value into "null". These overloads differ only in name and
     * parameter order, so any of them gives the same line.
     */
    public static void log(String m, boolean v, String tag) { Log.i(tag, m + v); }
    public static void logBoolean(String m, String tag, boolean v) { Log.i(tag, m + v); }
    public static void logState(String m, String tag, boolean v) { Log.i(tag, m + v); }
    public static void logWithBoolean(String m, String tag, boolean v) { Log.i(tag, m + v); }
    public static void logValue(String m, boolean v, String tag) { Log.i(tag, m + v); }
    public static void logConcat(String m, String v, String tag) { Log.i(tag, m + v); }
    public static void logFormatted(String m, String v, String tag) { Log.i(tag, m + v); }
    public static void logInfo(String m, String v, String tag) { Log.i(tag, m + v); }
    public static void logValue(String m, String v, String tag) { Log.i(tag, m + v); }
    public static void logWithPath(String m, String v, String tag) { Log.i(tag, m + v); }
    public static void logWithValue(String m, String v, String tag) { Log.i(tag, m + v); }
    /**
     * The int prints in decimal; for example label "count=" and 3 give "count=3".
     */
    public static void logCount(int v, String m, String tag) { Log.i(tag, m + v); }
    public static void logWithCount(int v, String m, String tag) { Log.i(tag, m + v); }
    public static void logWithValue(int v, String m, String tag) { Log.i(tag, m + v); }
    public static void printLog(int v, String m, String tag) { Log.i(tag, m + v); }
    public static void logValue(Object v, String m, String tag) { Log.i(tag, m + v); }
    /**
     * Appends to the caller's own builder, so the value stays in it, and reusing that builder
     * repeats earlier values in the next line.
     */
    public static void logAppend(StringBuilder sb, Object v, String tag) { Log.i(tag, sb.append(v).toString()); }
    public static void logWithInt(StringBuilder sb, Object v, String tag) { Log.i(tag, sb.append(v).toString()); }
    public static void appendAndLog(StringBuilder sb, Object v, String tag) { Log.i(tag, sb.append(v).toString()); }

    /** a + v1 + b + v2 */
    public static void logJoined(String a, String v1, String b, String v2, String tag) { Log.i(tag, cat(a, v1, b, v2)); }

    /** a + v + b + n */
    public static void logMessage(String a, int n, String v, String b, String tag) { Log.i(tag, cat(a, v, b, n)); }
    /**
     * Same text as logMessage, with the int last: a "x=", v "5", b " n=", n 2 give "x=5 n=2".
     */
    public static void logWithCount(String a, int n, String v, String b, String tag) { Log.i(tag, cat(a, v, b, n)); }

    /** a + f1 + b + f2 + c, continued by the caller. */
    public static StringBuilder concat(String a, String b, String c, boolean f1, boolean f2) { return new StringBuilder(cat(a, f1, b, f2, c)); }
    /**
     * Returns a new builder seeded with the five strings in order, so the caller can append more
     * before logging.
     */
    public static StringBuilder concatFive(String a, String b, String c, String d, String e) { return new StringBuilder(cat(a, b, c, d, e)); }
    /**
     * Changes and then reads the passed builder; an exception whose getMessage returns null adds
     * "null".
     */
    public static String formatErrorMessage(Exception e, StringBuilder sb) { return sb.append(e.getMessage()).toString(); }

    /** (hash + s.hashCode()) * multiplier */
    public static int hashString(int hash, int multiplier, String s) { return (hash + s.hashCode()) * multiplier; }

    /** Drops tail characters from the end and head characters from the start. */
    public static String substringTrimEnd(int tail, int head, String s) { return s.substring(head, s.length() - tail); }
    /**
     * For "abcdef" with tail 1 and head 2 this is s.substring(2, 5), "cde". A head greater than
     * length minus tail throws StringIndexOutOfBoundsException.
     */
    public static String trimTail(int tail, int head, String s) { return substringTrimEnd(tail, head, s); }
    /**
     * Head and tail of 1 drop one character from each end, so "[ab]" becomes "ab".
     */
    public static String formatEtag(int tail, int head, String s) { return substringTrimEnd(tail, head, s); }

    /**
     * The time is wall-clock milliseconds as a decimal string. If both keys are equal, the event
     * overwrites the time.
     */
    public static void putEventInfo(String timeKey, String eventKey, String event, Map map) {
        map.put(timeKey, String.valueOf(System.currentTimeMillis()));
        map.put(eventKey, event);
    }

    /**
     * The source put comes second, so it wins when sourceKey equals key.
     */
    public static void putPageInfo(String key, String value, String sourceKey, Map map) {
        map.put(key, value);
        map.put(sourceKey, PageTracker.source());
    }
}
