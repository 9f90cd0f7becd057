/*
 * Joins values into strings, builders, ordered maps and info-level log lines through two private
 * cores. cat builds a fresh string and keeps nothing. add writes into the caller's builder, so
 * every method built on it changes that builder and returns all of its text, including what was
 * there before. The public names are thin forwarders, and the parameter shape decides the output:
 * labels and values always come out in the order each comment gives, which is not always the
 * parameter order.
 */
package unnamed;

import android.util.Log;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shared builder appends (the parts are appended in argument order unless noted), small maps,
 * "label + value" log lines (info level, the last argument is the tag) and report map fields.
 */
public abstract class StringBuilderHelper {
    /**
     * Each part goes through StringBuilder.append(Object), so a null part prints as "null" and
     * numbers print in decimal.
     */
    private static String cat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }

    /**
     * The builder is kept and keeps growing: with sb holding "id=", add(sb, 5, ";") returns
     * "id=5;" and leaves sb holding that text, so a second call continues after the semicolon.
     */
    private static String add(StringBuilder sb, Object... parts) {
        for (Object p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }

    // ---- appends in argument order; the result is the whole builder text
    public static String append(StringBuilder sb, int n1, String a, int n2, String b) { return add(sb, n1, a, n2, b); }
    /**
     * These four-string appends differ only in name; each writes a, b, c and d in that order.
     */
    public static String appendAll(StringBuilder sb, String a, String b, String c, String d) { return add(sb, a, b, c, d); }
    public static String appendFields(StringBuilder sb, String a, String b, String c, String d) { return add(sb, a, b, c, d); }
    public static String appendPairs(StringBuilder sb, String a, String b, String c, String d) { return add(sb, a, b, c, d); }
    public static String appendParts(StringBuilder sb, String a, String b, String c, String d) { return add(sb, a, b, c, d); }
    public static String appendTwoFields(StringBuilder sb, String a, String b, String c, String d) { return add(sb, a, b, c, d); }
    /**
     * The number goes first here: (3, "x=", "1", ";", sb) with an empty sb returns "3x=1;".
     */
    public static String appendFields(int n, String a, String v, String b, StringBuilder sb) { return add(sb, n, a, v, b); }
    /**
     * The long sits between the two labels: (sb, "took ", 25, "ms") appends "took 25ms".
     */
    public static String appendFieldWithLong(StringBuilder sb, String a, long v, String b) { return add(sb, a, v, b); }
    public static String appendLabeledLong(StringBuilder sb, String a, long v, String b) { return add(sb, a, v, b); }
    public static String appendLong(StringBuilder sb, String a, long v, String b) { return add(sb, a, v, b); }
    public static String appendLongField(StringBuilder sb, String a, long v, String b) { return add(sb, a, v, b); }
    public static String appendLongPair(StringBuilder sb, String a, long v, String b) { return add(sb, a, v, b); }
    public static String appendRange(StringBuilder sb, String a, long v, String b) { return add(sb, a, v, b); }
    public static String appendWithLong(StringBuilder sb, String a, long v, String b) { return add(sb, a, v, b); }
    /**
     * The char is boxed and appended as its character, so (sb, 7, ')') adds "7)".
     */
    public static String concatIntChar(StringBuilder sb, int v, char end) { return add(sb, v, end); }

    // ---- new builders
    public static StringBuilder builderOf(String a, String v, String b) { return new StringBuilder(cat(a, v, b)); }
    /** a + n + b */
    public static StringBuilder build(int n, String a, String b) { return new StringBuilder(cat(a, n, b)); }
    /** a + n1 + b + n2 + c */
    public static StringBuilder buildLabeledValues(int n1, int n2, String a, String b, String c) { return new StringBuilder(cat(a, n1, b, n2, c)); }
    /** a + v + b + n + c */
    public static StringBuilder buildSyncResultLog(String a, int n, String v, String b, String c) { return new StringBuilder(cat(a, v, b, n, c)); }

    // ---- strings
    public static String concat(String a, String b) { return cat(a, b); }
    /**
     * The class prints through Class.toString, so a class reads as "class " plus its full name and
     * an interface as "interface " plus its name.
     */
    public static String concat(String a, Class cls, String b) { return cat(a, cls, b); }
    public static String concat4(String a, String b, String c, String d) { return cat(a, b, c, d); }
    public static String join(String a, String b) { return cat(a, b); }
    public static String joinPathParts(String a, String b, String c, String d) { return cat(a, b, c, d); }
    /** a + n1 + b + n2 + c */
    public static String formatCounts(int n1, int n2, String a, String b, String c) { return cat(a, n1, b, n2, c); }
    /** a + n1 + b + n2 */
    public static String buildStopMessage(int n1, int n2, String a, String b) { return cat(a, n1, b, n2); }

    // ---- maps of the given entries, in order
    public static LinkedHashMap mapWithEntries(String k1, String v1, String k2, String v2) {
        // LinkedHashMap keeps insertion order; if k1 equals k2, the map holds one entry with v2,
        // at the position of the first put.
        LinkedHashMap map = new LinkedHashMap();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    public static LinkedHashMap mapWithEntry(String k, String v) {
        LinkedHashMap map = new LinkedHashMap();
        map.put(k, v);
        return map;
    }

    /**
     * These four forward to mapWithEntries and so share its ordering and duplicate-key rule.
     */
    public static LinkedHashMap buildMap(String k1, String v1, String k2, String v2) { return mapWithEntries(k1, v1, k2, v2); }
    public static LinkedHashMap buildParams(String k1, String v1, String k2, String v2) { return mapWithEntries(k1, v1, k2, v2); }
    public static LinkedHashMap linkedMapOf(String k1, String v1, String k2, String v2) { return mapWithEntries(k1, v1, k2, v2); }
    public static LinkedHashMap newMap(String k1, String v1, String k2, String v2) { return mapWithEntries(k1, v1, k2, v2); }
    /**
     * This variant and the one-entry variants after it each build a new one-entry LinkedHashMap
     * through mapWithEntry.
     */
    public static LinkedHashMap createEventMap(String k, String v) { return mapWithEntry(k, v); }
    public static LinkedHashMap createParamMap(String k, String v) { return mapWithEntry(k, v); }
    public static LinkedHashMap linkedMapOf(String k, String v) { return mapWithEntry(k, v); }
    public static LinkedHashMap newEventMap(String k, String v) { return mapWithEntry(k, v); }
    public static LinkedHashMap newMap(String k, String v) { return mapWithEntry(k, v); }
    public static LinkedHashMap newMapWith(String k, String v) { return mapWithEntry(k, v); }
    public static LinkedHashMap hashMapOf(String k, String v) { return mapWithEntry(k, v); }
    public static LinkedHashMap mapOf(String k, String v) { return mapWithEntry(k, v); }
    public static LinkedHashMap newParamMap(String k, String v) { return mapWithEntry(k, v); }

    /** Adds a column to a Room table description and starts its (empty) foreign key set. */
    public static HashSet putAndCreateSet(HashMap columns, String name, TableInfo.Column column, int capacity) {
        // An existing column with the same name is replaced. The returned set is not stored in
        // columns, so the caller must keep it, and a negative capacity makes the HashSet
        // constructor throw.
        columns.put(name, column);
        return new HashSet(capacity);
    }

    /** ("timestamp", "eventName", event, map) */
    public static void putEventFields(String timeKey, String eventKey, String event, Map map) {
        // The time is the wall clock in milliseconds as decimal text, read at the moment of the
        // call. Both puts replace any earlier values under those keys, and the map must accept
        // puts.
        map.put(timeKey, String.valueOf(System.currentTimeMillis()));
        map.put(eventKey, event);
    }

    /** (key, value, "source", map): the source is the calling source the reports carry. */
    public static void putPageFields(String key, String value, String sourceKey, Map map) {
        map.put(key, value);
        // The source value is whatever PageTracker.source() returns at the moment of this call,
        // not when the map is later sent.
        map.put(sourceKey, PageTracker.source());
    }

    // ---- log lines: (msg, value, tag) and (value, msg, tag) write msg + value
    public static void formatMessage(String m, String v, String tag) { Log.i(tag, m + v); }
    /**
     * Each of these Log.i wrappers writes the message label before the value, whatever its
     * parameter order, and a null value prints as "null"; ("count=", "3", tag) logs "count=3".
     */
    public static void infoConcat(String m, String v, String tag) { Log.i(tag, m + v); }
    public static void logConcat(String m, String v, String tag) { Log.i(tag, m + v); }
    public static void logJoined(String m, String v, String tag) { Log.i(tag, m + v); }
    public static void logTagged(String m, String v, String tag) { Log.i(tag, m + v); }
    public static void logValue(String m, String v, String tag) { Log.i(tag, m + v); }
    public static void logWithPrefix(String m, String v, String tag) { Log.i(tag, m + v); }
    public static void logWithValue(String m, String v, String tag) { Log.i(tag, m + v); }
    /**
     * The boolean prints as "true" or "false" after the message.
     */
    public static void logBoolean(String m, String tag, boolean v) { Log.i(tag, m + v); }
    /**
     * The numeric overloads take the value first but still log the message and then the value:
     * (42, "code=", tag) logs "code=42".
     */
    public static void logCode(int v, String m, String tag) { Log.i(tag, m + v); }
    public static void logInt(int v, String m, String tag) { Log.i(tag, m + v); }
    public static void logCount(long v, String m, String tag) { Log.i(tag, m + v); }
    public static void logElapsed(long v, String m, String tag) { Log.i(tag, m + v); }
    public static void logLong(long v, String m, String tag) { Log.i(tag, m + v); }
    public static void logLongValue(long v, String m, String tag) { Log.i(tag, m + v); }
    public static void logTime(long v, String m, String tag) { Log.i(tag, m + v); }
    public static void logValue(long v, String m, String tag) { Log.i(tag, m + v); }
    public static void logWithTag(long v, String m, String tag) { Log.i(tag, m + v); }
    public static void logWithValue(long v, String m, String tag) { Log.i(tag, m + v); }
    /**
     * The value is added to the caller's builder before logging, so reusing that builder repeats
     * the earlier text in the next line.
     */
    public static void appendAndLog(StringBuilder sb, Object v, String tag) { Log.i(tag, add(sb, v)); }
    public static void logBuilder(StringBuilder sb, Object v, String tag) { Log.i(tag, add(sb, v)); }

    /** a + n1 + b + n2 */
    public static void logTwoValues(int n1, int n2, String a, String b, String tag) { Log.i(tag, cat(a, n1, b, n2)); }
    /**
     * These forward to logTwoValues: (3, 5, "ok=", " fail=", tag) logs "ok=3 fail=5".
     */
    public static void infoTwoValues(int n1, int n2, String a, String b, String tag) { logTwoValues(n1, n2, a, b, tag); }
    public static void logCountsWithTag(int n1, int n2, String a, String b, String tag) { logTwoValues(n1, n2, a, b, tag); }
    public static void logIntPair(int n1, int n2, String a, String b, String tag) { logTwoValues(n1, n2, a, b, tag); }
    public static void logPair(int n1, int n2, String a, String b, String tag) { logTwoValues(n1, n2, a, b, tag); }
    public static void logTwoCounts(int n1, int n2, String a, String b, String tag) { logTwoValues(n1, n2, a, b, tag); }

    /** The exception's message is appended and logged as an error. */
    public static void logException(Exception e, StringBuilder sb, String tag) { Log.e(tag, add(sb, e.getMessage())); }
}
