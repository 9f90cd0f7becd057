/*
 * Joins strings with + and starts builders from a label and a value; the builder methods return
 * the builder so callers can keep appending.
 */
package unnamed;

/**
 * Shared string joins and builder starts.
 */
public abstract class StringHelper {
    public static String concat(String a, String b) { return a + b; }
    public static String concat(String a, String b, String c) { return a + b + c; }
    public static String concat(String a, String b, String c, String d, String e) { return a + b + c + d + e; }
    public static String join(String a, String b) { return a + b; }
    /**
     * The three strings are written into the caller's builder, which keeps them, and its whole
     * text is returned.
     */
    public static String appendAll(StringBuilder sb, String a, String b, String c) { return sb.append(a).append(b).append(c).toString(); }
    /** sb + v + end */
    public static String appendClosed(char end, String v, StringBuilder sb) { return sb.append(v).append(end).toString(); }
    public static StringBuilder builderOf(String a, String v, String b) { return new StringBuilder(a).append(v).append(b); }
    /** a + n + b */
    public static StringBuilder builderWithLong(long n, String a, String b) { return new StringBuilder(a).append(n).append(b); }
    /**
     * Builds a + n + b: (2, "page ", "/") gives a builder holding "page 2/".
     */
    public static StringBuilder startBuilder(int n, String a, String b) { return new StringBuilder(a).append(n).append(b); }
    /** a + v + b + n + c */
    public static StringBuilder newBuilder(String a, int n, String v, String b, String c) { return new StringBuilder(a).append(v).append(b).append(n).append(c); }
}
