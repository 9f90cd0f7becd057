/*
 * Formats log lines and writes them to Android's Log at a level chosen from an int priority. It
 * also holds a set of static helpers that join their arguments into one message for AppLogger.
 * Instance logging goes through log, which isLoggable gates on the enabled and minLevel fields, or
 * through forceLog, which skips that gate. Both build a LogEntry, put its header and a space
 * before the message, and send the result under the entry's tag. The static helpers keep no state
 * and mostly delegate to a few base forms that differ only in argument order and level.
 */
package unnamed;

import android.util.Log;

public final class LogHelper {
    /**
     * Must be true for log to write anything; forceLog does not read it.
     */
    public boolean enabled;
    /**
     * Lowest priority that log lets through; the test is >=, so a priority equal to it is written.
     */
    public int minLevel;

    public void log(int priority, String tag, String message) {
        if (isLoggable(priority)) {
            LogEntry entry = new LogEntry(priority);
            // The message is appended to the entry's own buffer, and the final text is the header,
            // one space, then that buffer, e.g. header H and message m give H m.
            StringBuilder messageBuilder = entry.buffer.append(message);
            StringBuilder headerBuilder = new StringBuilder();
            entry.appendHeader(headerBuilder);
            String content = headerBuilder.toString() + (new StringBuilder(" ")).append(messageBuilder).toString();
            if (content == null) {
                return;
            }

            String logTag = entry.tag;
            // Priority 3 goes to Log.d, 6 to Log.e, 5 to Log.w, and any other value, such as 4 or
            // 7, goes to Log.i.
            switch (priority) {
                case 3:
                    Log.d(logTag, content);
                    return;
                case 6:
                    Log.e(logTag, content);
                    return;
                default:
                    if (priority == 5) {
                        Log.w(logTag, content);
                        return;
                    }

                    Log.i(logTag, content);
                    return;
            }
        }
    }

    /**
     * Same formatting and level mapping as log but without the isLoggable check, so it writes even
     * when enabled is false or the priority is below minLevel.
     */
    public void forceLog(int priority, String tag, String message) {
        LogEntry entry = new LogEntry(priority);
        StringBuilder messageBuilder = entry.buffer.append(message);
        StringBuilder headerBuilder = new StringBuilder();
        entry.appendHeader(headerBuilder);
        String content = headerBuilder.toString() + (new StringBuilder(" ")).append(messageBuilder).toString();
        if (content == null) {
            return;

        }

        String logTag = entry.tag;
        switch (priority) {
            case 3:
                Log.d(logTag, content);
                return;
            case 6:
                Log.e(logTag, content);
                return;
            default:
                if (priority == 5) {
                    Log.w(logTag, content);
                    return;
                }

                Log.i(logTag, content);
                return;
        }
    }

    public boolean isLoggable(int priority) {
        // E.g. with enabled true and minLevel 4, priority 3 is rejected and 4, 5 or 6 pass; with
        // enabled false every priority is rejected.
        return this.enabled && priority >= this.minLevel;
    }

    // Static log lines its callers build from pieces; each goes to AppLogger under the tag given last.
    public static void logInfo(String tag, String msg) { AppLogger.info(tag, msg); }
    /**
     * Unlike the other static helpers this one logs at warn level, with a directly followed by b.
     */
    public static void warn(String a, String b, String tag) { AppLogger.warn(tag, a + b); }
    /**
     * The value follows msg through string concatenation, so a null v prints as null.
     */
    public static void logInt(Object v, String msg, String tag) { AppLogger.info(tag, msg + v); }
    /**
     * This and the next four int variants box the value and delegate to logInt, giving msg
     * followed by the number.
     */
    public static void logCode(int v, String msg, String tag) { logInt(v, msg, tag); }
    public static void logValue(int v, String msg, String tag) { logInt(v, msg, tag); }
    public static void logIndex(int v, String msg, String tag) { logInt(v, msg, tag); }
    public static void logWithCode(int v, String msg, String tag) { logInt(v, msg, tag); }
    public static void infoWithCode(int v, String msg, String tag) { logInt(v, msg, tag); }
    public static void logBoolean(String msg, String tag, boolean b) { AppLogger.info(tag, msg + b); }
    /**
     * Boolean variants that all give msg followed by true or false.
     */
    public static void logBool(String msg, String tag, boolean b) { logBoolean(msg, tag, b); }
    public static void logFlag(String msg, String tag, boolean b) { logBoolean(msg, tag, b); }
    public static void logResult(String msg, String tag, boolean b) { logBoolean(msg, tag, b); }
    public static void info(String msg, String tag, boolean b) { logBoolean(msg, tag, b); }
    public static void infoWithValue(String msg, String tag, boolean b) { logBoolean(msg, tag, b); }
    /**
     * Appends v to the caller's StringBuilder before logging, so the builder passed in is changed
     * and still holds the value afterwards.
     */
    public static void logBoolean(StringBuilder sb, Object v, String tag) { AppLogger.info(tag, sb.append(v).toString()); }
    public static void logFlag(StringBuilder sb, Object v, String tag) { logBoolean(sb, v, tag); }
    public static void logWithBool(StringBuilder sb, Object v, String tag) { logBoolean(sb, v, tag); }
    public static void logWithBoolean(StringBuilder sb, Object v, String tag) { logBoolean(sb, v, tag); }
    public static void logWithInt(StringBuilder sb, Object v, String tag) { logBoolean(sb, v, tag); }
    public static void appendBool(StringBuilder sb, Object v, String tag) { logBoolean(sb, v, tag); }
    public static void logAppend(StringBuilder sb, Object v, String tag) { logBoolean(sb, v, tag); }
    public static void appendAndLog(StringBuilder sb, Object v, String tag) { logBoolean(sb, v, tag); }
    public static void appendString(StringBuilder sb, Object v, String tag) { logBoolean(sb, v, tag); }
    /**
     * Joins a and b with no separator, e.g. count= and 3 give count=3; the next five methods are
     * aliases.
     */
    public static void logJoined(String a, String b, String tag) { AppLogger.info(tag, a + b); }
    public static void logPair(String a, String b, String tag) { logJoined(a, b, tag); }
    public static void logString(String a, String b, String tag) { logJoined(a, b, tag); }
    public static void logWithPrefix(String a, String b, String tag) { logJoined(a, b, tag); }
    public static void logWithValue(String a, String b, String tag) { logJoined(a, b, tag); }
    public static void infoWithValue(String a, String b, String tag) { logJoined(a, b, tag); }
    /**
     * Joins four pieces in argument order; logStringInt boxes its int to reach this form.
     */
    public static void logJoined(String a, String b, String c, Object d, String tag) { AppLogger.info(tag, a + b + c + d); }
    public static void logStringInt(String a, String b, String c, int d, String tag) { logJoined(a, b, c, d, tag); }
    public static void log(String a, String b, String c, Object d, String tag) { logJoined(a, b, c, d, tag); }
    /**
     * The int goes last even though it is the second argument: a x=, v 5, b y and c z give x=yz5.
     */
    public static void logWithInt(String a, int v, String b, String c, String tag) { AppLogger.info(tag, a + b + c + v); }
    /**
     * Interleaves labels and counts as a, x, b, y, e.g. x 2, y 3, a ok= and b " fail=" give ok=2
     * fail=3.
     */
    public static void logCounts(int x, int y, String a, String b, String tag) { AppLogger.info(tag, a + x + b + y); }
    /**
     * Builds a, x, b, y, c in that order and returns the builder without logging it, e.g. a:, "
     * b:", ., true and false give a:true b:false.
     */
    public static StringBuilder concatFlags(String a, String b, String c, boolean x, boolean y) {
        return new StringBuilder(a).append(x).append(b).append(y).append(c);
    }
    public static StringBuilder buildNetworkLog(String a, String b, String c, boolean x, boolean y) { return concatFlags(a, b, c, x, y); }
    /**
     * Logs at error level, with the exception message appended to the caller's builder; a null
     * message appends the text null.
     */
    public static void appendAndLog(Exception e, StringBuilder sb, String tag) { AppLogger.error(tag, sb.append(e.getMessage()).toString()); }
    public static void logException(Exception e, StringBuilder sb, String tag) { appendAndLog(e, sb, tag); }
    public static void logException(Exception e, StringBuilder sb, String tag, Object unused) { appendAndLog(e, sb, tag); }
    public static void error(Exception e, StringBuilder sb, String tag, Object unused) { appendAndLog(e, sb, tag); }
}
