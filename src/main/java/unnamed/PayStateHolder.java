package unnamed;

/** The pay state a purchase page leaves behind; a page resets it when it closes. */
public final class PayStateHolder {
    public static String state = "";
}
