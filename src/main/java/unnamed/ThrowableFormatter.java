package unnamed;

/** Log-safe text: a throwable as its class and message, an id with its middle hidden. */
public final class ThrowableFormatter {
    public static String format(Throwable t) {
        return t == null ? "null" : t.getClass().getName() + ": " + t.getMessage();
    }

    public static String mask(String value) {
        return CommonUtils.maskMiddle(value);
    }
}
