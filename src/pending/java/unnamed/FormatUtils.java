package unnamed;

/** Small text-building helpers. */
public final class FormatUtils {
    public static String concat(String a, Object b, String c, Object d) {
        return a + b + c + d;
    }
}
