/*
 * Offers string joins, builder starters, builder appends, one-entry Bundles and error log lines,
 * most as named forwarders to a few cores. Joins go through cat, which uses a fresh builder, so
 * nothing is shared between calls. Builder starters return a new StringBuilder for the caller to
 * extend, while append methods write into the caller's builder and return all of its text.
 * Overloads with the same name differ by parameter types, and the output order is the one each
 * group's note gives, which is not always the parameter order.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.List;

/**
 * Shared string joins and builders (a builder result holds everything appended so far), small
 * bundles and exception log lines.
 */
public abstract class StringUtils2 {
    /**
     * Parts are appended through append(Object), so a null part prints as "null".
     */
    private static String cat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }

    // ---- plain joins
    public static String concat(String a, Object b) { return cat(a, b); }
    /**
     * The two- and three-string joins down to joinWithSeparator place their arguments in order
     * with no separator: join("a", "b", "c") gives "abc".
     */
    public static String concat(String a, String b) { return cat(a, b); }
    public static String concat(String a, String b, String c) { return cat(a, b, c); }
    public static String concat2(String a, String b) { return cat(a, b); }
    public static String concat3(String a, String b, String c) { return cat(a, b, c); }
    public static String combine(String a, String b) { return cat(a, b); }
    public static String combinePath(String a, String b) { return cat(a, b); }
    public static String appendSuffix(String a, String b) { return cat(a, b); }
    public static String decodeQuotedPrintable(String a, String b) { return cat(a, b); }
    public static String prefixWith(String a, String b) { return cat(a, b); }
    public static String join(String a, String b) { return cat(a, b); }
    public static String join(String a, String b, String c) { return cat(a, b, c); }
    public static String joinPath(String a, String b) { return cat(a, b); }
    public static String joinPath(String a, String b, String c) { return cat(a, b, c); }
    public static String joinPaths(String a, String b, String c) { return cat(a, b, c); }
    public static String joinWithSeparator(String a, String b, String c) { return cat(a, b, c); }
    /**
     * Each number goes after its label: (1, 4, "part ", " of ", "") gives "part 1 of 4".
     */
    public static String startBuilder(int n1, int n2, String a, String b, String c) { return cat(a, n1, b, n2, c); }

    /**
     * String.replace swaps every literal occurrence and uses no regular expressions: ("a.b.c",
     * ".", "/") gives "a/b/c".
     */
    public static String replaceString(String s, String oldValue, String newValue) { return s.replace(oldValue, newValue); }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        // Compares the first prefix.length() characters of s with prefix, ignoring case when
        // ignoreCase is set. ("Hello", "he", true) gives true, the same call with ignoreCase off
        // gives false, and a prefix longer than s gives false.
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    // ---- builders: a + v + b
    public static StringBuilder newBuilder(String a) { return new StringBuilder(a); }
    /**
     * Each starter makes a new builder; the (a, v, b) variants below forward to buildMessage and
     * hold a + v + b.
     */
    public static StringBuilder newBuilderPair(String a, String b) { return new StringBuilder(a).append(b); }
    public static StringBuilder buildMessage(String a, String v, String b) { return new StringBuilder(a).append(v).append(b); }
    public static StringBuilder builderOf(String a, String v, String b) { return buildMessage(a, v, b); }
    public static StringBuilder concatParts(String a, String v, String b) { return buildMessage(a, v, b); }
    public static StringBuilder concatToBuilder(String a, String v, String b) { return buildMessage(a, v, b); }
    public static StringBuilder joinThree(String a, String v, String b) { return buildMessage(a, v, b); }
    public static StringBuilder joinToBuilder(String a, String v, String b) { return buildMessage(a, v, b); }
    public static StringBuilder newBuilder(String a, String v, String b) { return buildMessage(a, v, b); }

    // ---- builders (n, a, b): a + n + b
    public static StringBuilder buildMessage(long n, String a, String b) { return new StringBuilder(a).append(n).append(b); }
    /**
     * These forward to buildMessage(long, ...): (25, "took ", "ms") gives a builder holding "took
     * 25ms".
     */
    public static StringBuilder buildLongLog(long n, String a, String b) { return buildMessage(n, a, b); }
    public static StringBuilder builderOf(long n, String a, String b) { return buildMessage(n, a, b); }
    public static StringBuilder formatTimingPrefix(long n, String a, String b) { return buildMessage(n, a, b); }
    public static StringBuilder newBuilder(long n, String a, String b) { return buildMessage(n, a, b); }
    public static StringBuilder newBuilderWithLong(long n, String a, String b) { return buildMessage(n, a, b); }
    public static StringBuilder wrapLong(long n, String a, String b) { return buildMessage(n, a, b); }

    // ---- builders (a, n, v, b, c): a + v + b + n + c
    public static StringBuilder buildMessage(String a, int n, String v, String b, String c) {
        // The number comes after v and b: ("code ", 404, "GET", " -> ", "") holds "code GET ->
        // 404".
        return new StringBuilder(a).append(v).append(b).append(n).append(c);
    }

    /**
     * The builder variants from here to the next group forward to the buildMessage above and share
     * its order.
     */
    public static StringBuilder buildReportPrefix(String a, int n, String v, String b, String c) { return buildMessage(a, n, v, b, c); }
    public static StringBuilder buildStageLog(String a, int n, String v, String b, String c) { return buildMessage(a, n, v, b, c); }
    public static StringBuilder builderOf(String a, int n, String v, String b, String c) { return buildMessage(a, n, v, b, c); }
    public static StringBuilder concatWithInt(String a, int n, String v, String b, String c) { return buildMessage(a, n, v, b, c); }
    public static StringBuilder format(String a, int n, String v, String b, String c) { return buildMessage(a, n, v, b, c); }
    public static StringBuilder joinCodeToBuilder(String a, int n, String v, String b, String c) { return buildMessage(a, n, v, b, c); }
    public static StringBuilder joinFields(String a, int n, String v, String b, String c) { return buildMessage(a, n, v, b, c); }
    public static StringBuilder newBuilder(String a, int n, String v, String b, String c) { return buildMessage(a, n, v, b, c); }

    // ---- appends to a builder, returning its whole text
    public static String appendAll(StringBuilder sb, String a, String b, String c) { return sb.append(a).append(b).append(c).toString(); }
    /**
     * Returns nothing; the caller reads the grown builder itself.
     */
    public static void appendFields(StringBuilder sb, String a, String b, String c) { sb.append(a).append(b).append(c); }
    public static String appendAndBuild(StringBuilder sb, String a, String b) { return sb.append(a).append(b).toString(); }
    public static String appendAndBuild(StringBuilder sb, String a, String b, String c, String d) { return sb.append(a).append(b).append(c).append(d).toString(); }
    public static String appendFinal(StringBuilder sb, String a, String b, String c, String d) { return appendAndBuild(sb, a, b, c, d); }
    /**
     * The boolean is written as "true" or "false", followed by end.
     */
    public static String appendAndBuild(StringBuilder sb, boolean v, String end) { return sb.append(v).append(end).toString(); }
    public static String appendBoolean(StringBuilder sb, boolean v, String end) { return appendAndBuild(sb, v, end); }
    public static String concat(StringBuilder sb, boolean v, String end) { return appendAndBuild(sb, v, end); }
    /**
     * Appends the int and then the char: (sb, 7, ')') adds "7)".
     */
    public static String appendAndBuild(StringBuilder sb, int v, char end) { return sb.append(v).append(end).toString(); }
    public static String appendAndClose(StringBuilder sb, int v, char end) { return appendAndBuild(sb, v, end); }
    /**
     * The list prints through its toString, which gives the bracketed "[a, b]" form for java.util
     * lists, and then end is added.
     */
    public static String appendClosing(String end, StringBuilder sb, List list) { return sb.append(list).append(end).toString(); }

    /**
     * Each call makes a new Bundle holding one string entry.
     */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle createBundle(String key, String value) { return bundleOf(key, value); }

    /** Error line: msg + the exception's message. */
    public static void logException(Exception e, String msg, String tag) { Log.e(tag, msg + e.getMessage()); }
    /**
     * Both forward to logException, which logs msg followed by the exception's message; an
     * exception with no message adds "null".
     */
    public static void logError(Exception e, String msg, String tag) { logException(e, msg, tag); }
    public static void logWithError(Exception e, String msg, String tag) { logException(e, msg, tag); }
}
