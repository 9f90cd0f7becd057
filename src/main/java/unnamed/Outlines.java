package unnamed;

/** Log lines built from a prefix and one value, and the column width of the onboarding grid. */
public final class Outlines {
    public static void appendBooleanAndLog(StringBuilder sb, boolean value, String tag) {
        ShareCloudTools.logInfo(tag, sb.append(value).toString());
    }

    public static void appendIntAndLog(StringBuilder sb, int value, String tag) {
        ShareCloudTools.logInfo(tag, sb.append(value).toString());
    }

    public static void appendAndLog(StringBuilder sb, String value, String tag) {
        ShareCloudTools.logInfo(tag, sb.append(value).toString());
    }

    public static void logBooleanSuffix(String prefix, String tag, boolean value) {
        ShareCloudTools.logInfo(tag, prefix + value);
    }

    public static void logIntSuffix(int value, String prefix, String tag) {
        ShareCloudTools.logInfo(tag, prefix + value);
    }

    public static void logConcat(String prefix, String value, String tag) {
        ShareCloudTools.logInfo(tag, prefix + value);
    }

    /** Width of one of columns columns across total, with gaps gaps of gap between them. */
    public static float columnWidth(int columns, int gaps, float total, int gap) {
        return (total - gaps * gap) / columns;
    }
}
