/*
 * Small helpers for generated toString and hashCode: they assemble strings with a StringBuilder or
 * concatenation, and take one multiply-add hash step.
 */
package unnamed;

/** The pieces data-class toString and hashCode are built from. */
public final class DataClassSupport {
    public static String appendAndBuild(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static StringBuilder builderOf(int first, int second, String start, String mid, String end) {
        return new StringBuilder(start).append(first).append(mid).append(second).append(end);
    }

    /**
     * The value is added before multiplying: hash 1, value 2 and factor 31 give (1 + 2) * 31 = 93.
     */
    public static int hashStep(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
