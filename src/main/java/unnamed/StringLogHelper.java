/*
 * Each method builds one line and hands it, with its tag, to AppLogger.info.
 */
package unnamed;

/** Builds log lines from a started StringBuilder and writes them at info level. */
public final class StringLogHelper {
    /**
     * The value is appended to the caller's builder, so that builder keeps it after the line is
     * logged.
     */
    public static void logWithValue(StringBuilder sb, Object value, String tag) {
        AppLogger.info(tag, sb.append(value).toString());
    }

    public static void appendAndLog(StringBuilder sb, Object value, String tag) {
        logWithValue(sb, value, tag);
    }

    /**
     * Each label comes before its number: (1, 2, "a=", " b=", tag) logs "a=1 b=2".
     */
    public static void logIntPair(int first, int second, String firstLabel, String secondLabel, String tag) {
        AppLogger.info(tag, firstLabel + first + secondLabel + second);
    }

    public static String concat(StringBuilder sb, String first, String separator, String last) {
        return sb.append(first).append(separator).append(last).toString();
    }
}
