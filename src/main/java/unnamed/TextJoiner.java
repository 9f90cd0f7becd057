package unnamed;

/** Builds the short texts of log lines and paths from their parts. */
public final class TextJoiner {
    public static String join3(String a, String b, String c) {
        return a + b + c;
    }

    public static String join5(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }

    /** The number goes last but one: join("n=", 2, "x", ",c=", ")") gives "n=x,c=2)". */
    public static String join(String a, int n, Object b, String c, String d) {
        return a + b + c + n + d;
    }

    public static String appendPath(StringBuilder sb, String separator, String name) {
        return sb.append(separator).append(name).toString();
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder startWithLong(long value, String a, String b) {
        return new StringBuilder(a).append(value).append(b);
    }
}
