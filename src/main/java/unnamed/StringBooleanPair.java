package unnamed;

/**
 * Mutable holder pairing a text value with a nullable Boolean flag; both fields start null.
 */
public final class StringBooleanPair {
    public String text;
    public Boolean flag;
}
