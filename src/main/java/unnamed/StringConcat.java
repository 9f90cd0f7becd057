package unnamed;

/** Log-message building: the parts joined in order. */
public final class StringConcat {
    public static String concat(String... parts) {
        return String.join("", parts);
    }

    public static String join(String... parts) {
        return String.join("", parts);
    }
}
