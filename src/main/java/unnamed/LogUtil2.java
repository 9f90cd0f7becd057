/*
 * Many differently named static helpers funnel into three private primitives. cat joins parts with
 * StringBuilder.append, sb puts that text into a new builder, and info logs it at info level. Each
 * public group fixes one argument order and one output shape, so the parameter list decides the
 * result more than the name. Besides logging, the class fills report maps with a timestamp or
 * source, combines hash codes, does small arithmetic, trims strings and tests whether paths exist.
 * No static field is kept.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared helpers for the common "label + value" log lines, toString builders, field hashes, report
 * maps and small file checks. Log lines go to android.util.Log at info level unless the name says
 * debug, warn or error; the last String argument of a log helper is the tag.
 */
public abstract class LogUtil2 {
    /**
     * Each part goes through StringBuilder.append(Object), so a null part becomes "null" and
     * numbers and booleans print as String.valueOf would. For example cat("n=", 3, ", ok=", true)
     * gives "n=3, ok=true".
     */
    private static String cat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }

    /**
     * The text is built first and then copied into a fresh builder, so the caller owns the result
     * and can keep appending to it.
     */
    private static StringBuilder sb(Object... parts) {
        return new StringBuilder(cat(parts));
    }

    /**
     * The tag comes first here but last in the public helpers, which reorder their arguments when
     * they call it.
     */
    private static void info(String tag, Object... parts) {
        Log.i(tag, cat(parts));
    }

    // ---- plain levels
    public static void logInfo(String tag, String msg) { Log.i(tag, msg); }
    public static void logDebug(String tag, String msg) { Log.d(tag, msg); }
    /**
     * Warning level with no throwable; logWarning below takes (m, v, tag) instead.
     */
    public static void logWarn(String tag, String msg) { Log.w(tag, msg); }
    public static void logError(String tag, String msg) { Log.e(tag, msg); }
    public static void logErrorWithThrowable(String tag, String msg, Throwable e) { Log.e(tag, msg, e); }
    /**
     * The exception comes ahead of tag and message, and its stack trace is logged at debug level.
     */
    public static void d(Exception e, String tag, String msg) { Log.d(tag, msg, e); }

    /** Nothing is written when enabled is false. */
    public static void logInfoIfEnabled(String tag, String msg, boolean enabled) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    // ---- (msg, tag, flag): msg + flag
    public static void logBoolean(String m, String tag, boolean b) { info(tag, m, b); }
    /**
     * Same output as the other (msg, flag) forms; only the places of tag and flag differ from the
     * overload above. For example logBoolean("ok=", true, "T") writes "ok=true" under T.
     */
    public static void logBoolean(String m, boolean b, String tag) { info(tag, m, b); }
    public static void logBooleanWithTag(String m, String tag, boolean b) { info(tag, m, b); }
    public static void infoWithBoolean(String m, String tag, boolean b) { info(tag, m, b); }
    public static void logFlag(String m, String tag, boolean b) { info(tag, m, b); }
    public static void logFailure(String m, String tag, boolean b) { info(tag, m, b); }
    public static void logResult(String m, String tag, boolean b) { info(tag, m, b); }
    public static void logValue(String m, String tag, boolean b) { info(tag, m, b); }
    public static void logWithBoolean(String m, String tag, boolean b) { info(tag, m, b); }
    public static void logWithFlag(String m, String tag, boolean b) { info(tag, m, b); }
    public static void logWithValue(String m, String tag, boolean b) { info(tag, m, b); }

    // ---- (builder, value, tag): builder content + value
    public static void appendAndLog(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    /**
     * The builder's text is read, not changed: info appends sb and v into a new text, so the
     * caller's builder keeps its content, unlike LogUtil.appendAndLog.
     */
    public static void appendFlagAndLog(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logAppend(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logAppendBoolean(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logAppendInt(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logAppended(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    /**
     * Overloads logBoolean(String, String, boolean) by its first parameter type, so a
     * StringBuilder argument selects this one.
     */
    public static void logBoolean(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logBooleanResult(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logBuilderBoolean(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logBuilderFlag(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logBuilderInt(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logBuilderString(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logBuilderValue(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logBuilderWithBoolean(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logBuilderWithInt(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logFlag(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    /**
     * logInfo has four overloads here: (tag, msg), (builder, value, tag), (msg, value, tag) and
     * the five-string form. With three arguments, a StringBuilder first picks this one and a
     * String first picks the concatenating form.
     */
    public static void logInfo(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logInfoWithBuilder(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logInt(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logIntWithBuilder(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    /**
     * Like every builder form, this writes sb's text followed by v; a builder holding "net=" with
     * v 1 writes "net=1".
     */
    public static void logNetworkState(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logStateInfo(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logStatus(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logString(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logValueWithPrefix(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logWithBoolean(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logWithBuilder(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logWithCount(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logWithFlag(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logWithInt(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logWithNumber(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logWithTag(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logWithTaskState(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void logWithValue(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void infoWithFlag(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void infoWithInt(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }
    public static void infoWithNumber(StringBuilder sb, Object v, String tag) { info(tag, sb, v); }

    // ---- (value, msg, tag): msg + value
    public static void log(int v, String m, String tag) { info(tag, m, v); }
    /**
     * The Object forms format through StringBuilder.append, so a null value prints as "null".
     */
    public static void logCode(Object v, String m, String tag) { info(tag, m, v); }
    public static void logCount(Object v, String m, String tag) { info(tag, m, v); }
    public static void logResult(Object v, String m, String tag) { info(tag, m, v); }
    public static void logWithPrefix(Object v, String m, String tag) { info(tag, m, v); }
    public static void logDeleteCount(int v, String m, String tag) { info(tag, m, v); }
    public static void logFormatInt(int v, String m, String tag) { info(tag, m, v); }
    public static void logInt(int v, String m, String tag) { info(tag, m, v); }
    public static void logIntMessage(int v, String m, String tag) { info(tag, m, v); }
    public static void logIntTag(int v, String m, String tag) { info(tag, m, v); }
    public static void logIntValue(int v, String m, String tag) { info(tag, m, v); }
    public static void logIntWithPrefix(int v, String m, String tag) { info(tag, m, v); }
    public static void logIntWithTag(int v, String m, String tag) { info(tag, m, v); }
    public static void logLevel(int v, String m, String tag) { info(tag, m, v); }
    public static void logTimes(int v, String m, String tag) { info(tag, m, v); }
    /**
     * logValue also exists in (String, String, boolean) and (String, String, String) shapes; an
     * int first argument selects this one.
     */
    public static void logValue(int v, String m, String tag) { info(tag, m, v); }
    public static void logViewType(int v, String m, String tag) { info(tag, m, v); }
    public static void logWithCode(int v, String m, String tag) { info(tag, m, v); }
    public static void logWithErrorCode(int v, String m, String tag) { info(tag, m, v); }
    public static void logWithInt(int v, String m, String tag) { info(tag, m, v); }
    public static void logWithLevel(int v, String m, String tag) { info(tag, m, v); }
    public static void logWithTag(int v, String m, String tag) { info(tag, m, v); }
    public static void logWithValue(int v, String m, String tag) { info(tag, m, v); }
    /**
     * The only form in this group at error level; it concatenates directly instead of going
     * through info.
     */
    public static void logErrorCode(int v, String m, String tag) { Log.e(tag, m + v); }

    // ---- (msg, value, tag): msg + value
    public static void concatAndLog(String m, String v, String tag) { info(tag, m, v); }
    public static void infoConcat(String m, String v, String tag) { info(tag, m, v); }
    public static void infoWithValue(String m, String v, String tag) { info(tag, m, v); }
    /**
     * All three parameters are String, so position alone separates message, value and tag, and the
     * last argument is always the tag.
     */
    public static void log(String m, String v, String tag) { info(tag, m, v); }
    public static void logConcat(String m, String v, String tag) { info(tag, m, v); }
    public static void logInfo(String m, String v, String tag) { info(tag, m, v); }
    public static void logInfoWithId(String m, String v, String tag) { info(tag, m, v); }
    public static void logJoined(String m, String v, String tag) { info(tag, m, v); }
    public static void logMessage(String m, String v, String tag) { info(tag, m, v); }
    public static void logPrefixed(String m, String v, String tag) { info(tag, m, v); }
    public static void logString(String m, String v, String tag) { info(tag, m, v); }
    public static void logStringValue(String m, String v, String tag) { info(tag, m, v); }
    public static void logStringWithTag(String m, String v, String tag) { info(tag, m, v); }
    public static void logTagged(String m, String v, String tag) { info(tag, m, v); }
    public static void logValue(String m, String v, String tag) { info(tag, m, v); }
    public static void logWithCaller(String m, String v, String tag) { info(tag, m, v); }
    public static void logWithPrefix(String m, String v, String tag) { info(tag, m, v); }
    /**
     * Takes an int value where its neighbours take Strings; the output shape, m followed by v, is
     * the same.
     */
    public static void logWithResult(String m, int v, String tag) { info(tag, m, v); }
    public static void logWithString(String m, String v, String tag) { info(tag, m, v); }
    public static void logWithText(String m, String v, String tag) { info(tag, m, v); }
    public static void logWithValue(String m, String v, String tag) { info(tag, m, v); }
    /**
     * Debug-level versions of the same m + v shape.
     */
    public static void logDebug(String m, String v, String tag) { Log.d(tag, m + v); }
    public static void logDebugParts(String m, String v, String tag) { Log.d(tag, m + v); }
    /**
     * Warning level, same m + v shape.
     */
    public static void logWarning(String m, String v, String tag) { Log.w(tag, m + v); }

    // ---- (a, v1, b, v2, tag): a + v1 + b + v2
    public static void logConcat(String a, String v1, String b, String v2, String tag) { info(tag, a, v1, b, v2); }
    /**
     * Parts are joined in parameter order, e.g. ("id=", "7", ", name=", "x", "T") writes "id=7,
     * name=x".
     */
    public static void logFormatted(String a, String v1, String b, String v2, String tag) { info(tag, a, v1, b, v2); }
    public static void logInfo(String a, String v1, String b, String v2, String tag) { info(tag, a, v1, b, v2); }
    public static void logInfoParts(String a, String v1, String b, String v2, String tag) { info(tag, a, v1, b, v2); }
    public static void logJoined(String a, String v1, String b, String v2, String tag) { info(tag, a, v1, b, v2); }
    public static void logPair(String a, String v1, String b, String v2, String tag) { info(tag, a, v1, b, v2); }
    public static void logParts(String a, String v1, String b, String v2, String tag) { info(tag, a, v1, b, v2); }
    public static void logTwoValues(String a, String v1, String b, String v2, String tag) { info(tag, a, v1, b, v2); }

    // ---- (a, n, v, b, tag): a + v + b + n
    public static void logEvent(String a, int n, String v, String b, String tag) { info(tag, a, v, b, n); }
    /**
     * The int n is second in the list but printed last: logFields("user=", 4, "bob", " items=",
     * "T") writes "user=bob items=4".
     */
    public static void logFields(String a, int n, String v, String b, String tag) { info(tag, a, v, b, n); }
    public static void logIntAndValue(String a, int n, String v, String b, String tag) { info(tag, a, v, b, n); }
    public static void logIntMessage(String a, int n, String v, String b, String tag) { info(tag, a, v, b, n); }
    public static void logLabeled(String a, int n, String v, String b, String tag) { info(tag, a, v, b, n); }
    public static void logPermission(String a, int n, String v, String b, String tag) { info(tag, a, v, b, n); }
    public static void logProgress(String a, int n, String v, String b, String tag) { info(tag, a, v, b, n); }
    public static void logSwitch(String a, int n, String v, String b, String tag) { info(tag, a, v, b, n); }
    public static void logSwitchUpdate(String a, int n, String v, String b, String tag) { info(tag, a, v, b, n); }
    public static void logValueAndInt(String a, int n, String v, String b, String tag) { info(tag, a, v, b, n); }
    public static void logValues(String a, int n, String v, String b, String tag) { info(tag, a, v, b, n); }
    public static void logWithArgs(String a, int n, String v, String b, String tag) { info(tag, a, v, b, n); }
    public static void logWithCount(String a, int n, String v, String b, String tag) { info(tag, a, v, b, n); }

    /**
     * Both ints come first but print after their labels: (1, 2, "x=", " y=", "T") writes "x=1
     * y=2".
     */
    public static void logTwoInts(int n1, int n2, String a, String b, String tag) { info(tag, a, n1, b, n2); }

    /** The exception's message is appended to the builder and logged as an error. */
    public static void logException(Exception e, StringBuilder sb, String tag) {
        // The caller's builder is changed and keeps the message after the call; a null message
        // appends "null".
        sb.append(e.getMessage());
        Log.e(tag, sb.toString());
    }

    public static void logThrowable(Exception e, StringBuilder sb, String tag) { logException(e, sb, tag); }

    // ---- builders (a, b, c, f1, f2): a + f1 + b + f2 + c
    public static StringBuilder buildFlagMessage(String a, String b, String c, boolean f1, boolean f2) { return sb(a, f1, b, f2, c); }
    /**
     * The booleans print between the strings: buildLog("a=", ", b=", ".", true, false) gives
     * "a=true, b=false." in a new builder the caller can extend.
     */
    public static StringBuilder buildLog(String a, String b, String c, boolean f1, boolean f2) { return sb(a, f1, b, f2, c); }
    public static StringBuilder buildLogMessage(String a, String b, String c, boolean f1, boolean f2) { return sb(a, f1, b, f2, c); }
    public static StringBuilder buildMessage(String a, String b, String c, boolean f1, boolean f2) { return sb(a, f1, b, f2, c); }
    public static StringBuilder buildNetworkStatusLog(String a, String b, String c, boolean f1, boolean f2) { return sb(a, f1, b, f2, c); }
    public static StringBuilder buildStatusMessage(String a, String b, String c, boolean f1, boolean f2) { return sb(a, f1, b, f2, c); }
    public static StringBuilder buildWithBooleans(String a, String b, String c, boolean f1, boolean f2) { return sb(a, f1, b, f2, c); }
    public static StringBuilder formatWifiState(String a, String b, String c, boolean f1, boolean f2) { return sb(a, f1, b, f2, c); }

    // ---- builders of the parts in order
    public static StringBuilder buildMessage(String a, String b, String c, String d) { return sb(a, b, c, d); }
    /**
     * buildMessage has a four-part and a five-part overload, and both append their parts in order
     * into a new builder.
     */
    public static StringBuilder buildMessage(String a, String b, String c, String d, String e) { return sb(a, b, c, d, e); }
    public static StringBuilder buildParamLog(String a, String b, String c, String d, String e) { return sb(a, b, c, d, e); }
    public static StringBuilder builderOf(String a, String b, String c, String d, String e) { return sb(a, b, c, d, e); }
    public static StringBuilder concat(String a, String b, String c, String d, String e) { return sb(a, b, c, d, e); }
    public static StringBuilder concatBuilder(String a, String b, String c, String d, String e) { return sb(a, b, c, d, e); }
    public static StringBuilder concatFields(String a, String b, String c, String d, String e) { return sb(a, b, c, d, e); }
    public static StringBuilder concatToBuilder(String a, String b, String c, String d, String e) { return sb(a, b, c, d, e); }
    /**
     * This join returns a builder; the four-string join below returns a String.
     */
    public static StringBuilder join(String a, String b, String c, String d, String e) { return sb(a, b, c, d, e); }
    public static StringBuilder newBuilder(String a, String b, String c, String d, String e) { return sb(a, b, c, d, e); }
    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) { return sb(a, b, c, d, e); }

    // ---- strings
    public static String concat(String a, Object b) { return cat(a, b); }
    /**
     * The String forms return the joined text directly; a null part shows up as "null" in the
     * text.
     */
    public static String concat(String a, String b, String c, String d) { return cat(a, b, c, d); }
    public static String concat4(String a, String b, String c, String d) { return cat(a, b, c, d); }
    public static String formatMessage(String a, String b, String c, String d) { return cat(a, b, c, d); }
    public static String join(String a, String b, String c, String d) { return cat(a, b, c, d); }
    public static String buildTag(String a, String b, String c, String d) { return cat(a, b, c, d); }
    /**
     * Appends to the caller's builder and returns its whole text, so the builder keeps a, b and c
     * afterwards too.
     */
    public static String appendAll(StringBuilder sb, String a, String b, String c) { return sb.append(a).append(b).append(c).toString(); }
    public static String appendAndBuild(StringBuilder sb, String a, String b, String c) { return appendAll(sb, a, b, c); }
    public static String appendAndClose(StringBuilder sb, String a, String b, String c) { return appendAll(sb, a, b, c); }
    public static String buildPath(StringBuilder sb, String a, String b, String c) { return appendAll(sb, a, b, c); }
    public static String buildString(StringBuilder sb, String a, String b, String c) { return appendAll(sb, a, b, c); }
    public static String joinWithSeparator(StringBuilder sb, String a, String b, String c) { return appendAll(sb, a, b, c); }
    /**
     * Message first, then the number: formatWithValue(42, "size=") gives "size=42".
     */
    public static String formatWithValue(long v, String m) { return m + v; }
    public static String formatCreateTime(long v, String m) { return m + v; }
    /**
     * concatIntStrings(5, "[", "]") gives "[5]".
     */
    public static String concatIntStrings(int v, String prefix, String suffix) { return prefix + v + suffix; }

    /** Drops head characters from the start and tail characters from the end, e.g. the quotes of an ETag. */
    public static String trimEnds(int head, int tail, String s) { return s.substring(head, s.length() - tail); }
    /**
     * trimEnds(1, 1, "\"abc\"") gives "abc". When head plus tail exceeds the length, substring
     * throws StringIndexOutOfBoundsException.
     */
    public static String formatHexMd5(int head, int tail, String s) { return trimEnds(head, tail, s); }

    // ---- (n, v, a, b, sb): sb + v + a + n + b
    public static void appendIntAndValue(int n, String v, String a, String b, StringBuilder sb) { sb.append(v).append(a).append(n).append(b); }
    /**
     * Appends into the caller's builder in the order v, a, n, b: (3, "files", " in ", " batches",
     * sb) adds "files in 3 batches".
     */
    public static void appendState(int n, String v, String a, String b, StringBuilder sb) { appendIntAndValue(n, v, a, b, sb); }
    public static void appendStringAndInt(int n, String v, String a, String b, StringBuilder sb) { appendIntAndValue(n, v, a, b, sb); }
    public static void appendFields(int n, String v, String a, String b, StringBuilder sb) { appendIntAndValue(n, v, a, b, sb); }
    public static void appendBatchInfo(int n, String v, String a, String b, StringBuilder sb) { appendIntAndValue(n, v, a, b, sb); }

    // ---- report maps: ("timestamp", "eventName", event, map) and (key, value, "source", map)
    public static void putEvent(String timeKey, String eventKey, String event, Map map) {
        // The timestamp is the current wall-clock millisecond count as a decimal string. Map.put
        // overwrites any entry already under either key.
        map.put(timeKey, String.valueOf(System.currentTimeMillis()));
        map.put(eventKey, event);
    }

    /**
     * Every helper down to putWithTimestamp keeps putEvent's argument order: time key, event key,
     * event value, map.
     */
    public static void addEventBase(String t, String k, String e, Map map) { putEvent(t, k, e, map); }
    public static void logEvent(String t, String k, String e, Map map) { putEvent(t, k, e, map); }
    public static void putEventInfo(String t, String k, String e, Map map) { putEvent(t, k, e, map); }
    public static void putEventName(String t, String k, String e, Map map) { putEvent(t, k, e, map); }
    public static void putTimestampAndEvent(String t, String k, String e, Map map) { putEvent(t, k, e, map); }
    public static void putTimestampAndEventName(String t, String k, String e, Map map) { putEvent(t, k, e, map); }
    public static void putWithTimestamp(String t, String k, String e, Map map) { putEvent(t, k, e, map); }

    /** The source entry is the analytics SDK version. */
    public static void putPage(String key, String value, String sourceKey, Map map) {
        map.put(key, value);
        // The source is read again on each call, and it replaces any entry already under
        // sourceKey.
        map.put(sourceKey, PageTracker.source());
    }

    public static void addEventParams(String k, String v, String s, Map map) { putPage(k, v, s, map); }
    public static void addPageParams(String k, String v, String s, Map map) { putPage(k, v, s, map); }
    public static void logPage(String k, String v, String s, Map map) { putPage(k, v, s, map); }
    public static void putEntries(String k, String v, String s, Map map) { putPage(k, v, s, map); }
    public static void putPageAndSource(String k, String v, String s, Map map) { putPage(k, v, s, map); }
    public static void putPageInfo(String k, String v, String s, Map map) { putPage(k, v, s, map); }
    public static void putPageName(String k, String v, String s, Map map) { putPage(k, v, s, map); }
    public static void putPageSource(String k, String v, String s, Map map) { putPage(k, v, s, map); }
    public static void putWithSource(String k, String v, String s, Map map) { putPage(k, v, s, map); }

    /**
     * Insertion order is kept, so k1 comes before k2 when iterated. If k1 equals k2 the map holds
     * a single entry with v2.
     */
    public static LinkedHashMap linkedMapOf(String k1, String v1, String k2, String v2) {
        LinkedHashMap map = new LinkedHashMap();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    // ---- field hashes: (hash + s.hashCode()) * multiplier
    public static int hashString(int hash, int multiplier, String s) { return (hash + s.hashCode()) * multiplier; }
    /**
     * Each helper here is the usual field-hash step through hashString. hashString(0, 31, "a"),
     * where "a" has hashCode 97, gives 3007, and int arithmetic wraps on overflow.
     */
    public static int addHashCode(int h, int m, String s) { return hashString(h, m, s); }
    public static int combineHash(int h, int m, String s) { return hashString(h, m, s); }
    public static int combineHashString(int h, int m, String s) { return hashString(h, m, s); }
    public static int hashWithString(int h, int m, String s) { return hashString(h, m, s); }
    public static int mixHash(int h, int m, String s) { return hashString(h, m, s); }
    public static int mixString(int h, int m, String s) { return hashString(h, m, s); }
    /**
     * Adds before multiplying, like hashString, but with an int value: combineInt(2, 3, 31) gives
     * 155.
     */
    public static int combineInt(int value, int hash, int multiplier) { return (value + hash) * multiplier; }

    // ---- arithmetic
    public static long mulAdd(long x, long y, long carry, long z) { return x * y + (z + carry); }
    /**
     * Computes x * y + z + carry in long arithmetic; (3, 4, 1, 5) gives 18, and results beyond the
     * long range wrap.
     */
    public static long multiplyAdd(long x, long y, long carry, long z) { return mulAdd(x, y, carry, z); }

    /** (a * b - c) / denominator, a projective coefficient of a quad-to-square mapping. */
    public static float computeCoefficient(float a, float b, float c, float denominator) { return (a * b - c) / denominator; }

    /** Removes the element fromEnd places before the end (1 = the last one). */
    public static void removeAt(int fromEnd, List list) { list.remove(list.size() - fromEnd); }

    // ---- file checks
    public static boolean exists(String path) { return new File(path).exists(); }
    /**
     * Every existence check here is File.exists, so a directory counts as existing too.
     */
    public static boolean fileExists(String path) { return exists(path); }
    public static boolean isExistingFile(String path) { return exists(path); }
    public static boolean isFileExisting(String path) { return exists(path); }
    public static boolean isFileExists(String path) { return exists(path); }
    /**
     * Only existence is checked; the path text is not examined in any other way.
     */
    public static boolean isPathValid(String path) { return exists(path); }
    /**
     * True for any non-empty string, whitespace included; a null argument throws
     * NullPointerException.
     */
    public static boolean isNonEmpty(String s) { return s.length() > 0; }
}
