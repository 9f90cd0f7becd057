package unnamed;

/** The server's error text as handed to the caller in an ErrorStatus. */
public final class ErrorDescFilter {
    public static String filter(String desc) {
        return desc;
    }
}
