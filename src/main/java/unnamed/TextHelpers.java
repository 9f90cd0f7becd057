package unnamed;

/** Joins the parts of a message into one string. */
public final class TextHelpers {
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }
}
