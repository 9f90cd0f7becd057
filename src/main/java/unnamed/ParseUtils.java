package unnamed;

public final class ParseUtils {
    /** Returns -1 for null, empty or unparsable input. */
    public static Long parseLong(String str) {
        try {
            return Long.valueOf(str == null || str.isEmpty() ? -1L : Long.parseLong(str.trim()));
        } catch (NumberFormatException e) {
            return -1L;
        }
    }
}
