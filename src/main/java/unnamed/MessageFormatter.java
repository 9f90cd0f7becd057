package unnamed;

import android.util.Log;

/**
 * Shared toString builders, joins, long-field hashes and error log lines.
 */
public abstract class MessageFormatter {
    private static String cat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }

    // ---- a + v + b + n
    public static StringBuilder beginBuilder(String a, String v, String b, long n) { return new StringBuilder(cat(a, v, b, n)); }
    public static StringBuilder builderOf(String a, String v, String b, long n) { return beginBuilder(a, v, b, n); }
    public static StringBuilder formatRangeMessage(String a, String v, String b, long n) { return beginBuilder(a, v, b, n); }
    public static StringBuilder startBuilder(String a, String v, String b, long n) { return beginBuilder(a, v, b, n); }
    public static String concat(String a, String v, String b, long n) { return cat(a, v, b, n); }

    // ---- a + n + b + v
    public static StringBuilder format(String a, long n, String b, String v) { return new StringBuilder(cat(a, n, b, v)); }
    public static StringBuilder formatMessage(String a, long n, String b, String v) { return format(a, n, b, v); }

    /** a + expected + b + found, e.g. a Room schema mismatch. */
    public static String concat(String a, Object expected, String b, Object found) { return cat(a, expected, b, found); }

    /** a + v + b + n + c */
    public static String joinWithInt(String a, int n, String v, String b, String c) { return cat(a, v, b, n, c); }

    // ---- sb + v + end, the whole builder text
    public static String closeWith(char end, String v, StringBuilder sb) { return sb.append(v).append(end).toString(); }
    public static String finish(char end, String v, StringBuilder sb) { return closeWith(end, v, sb); }
    public static String format(char end, String v, StringBuilder sb) { return closeWith(end, v, sb); }
    /** sb + v + open: a prefix that opens a bracket after a name. */
    public static String joinPrefix(char open, String v, StringBuilder sb) { return closeWith(open, v, sb); }

    /** (hash + Long.hashCode(v)) * multiplier */
    public static int hashLong(int hash, int multiplier, long v) { return (hash + Long.hashCode(v)) * multiplier; }
    public static int combineLong(int h, int m, long v) { return hashLong(h, m, v); }
    public static int hashCombine(int h, int m, long v) { return hashLong(h, m, v); }
    public static int hashWithLong(int h, int m, long v) { return hashLong(h, m, v); }
    public static int mixLong(int h, int m, long v) { return hashLong(h, m, v); }

    public static void logError(String msg, String tag, Throwable e) { Log.e(tag, msg, e); }

    /** The throwable's message is appended to the text and logged as an error. */
    public static void logWithThrowable(Throwable e, StringBuilder sb, String tag) { Log.e(tag, sb.append(e.getMessage()).toString()); }
}
