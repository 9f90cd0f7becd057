package unnamed;

/**
 * Holds a value that callers can read.
 */
public interface ValueHolder extends BaseValue {
    /**
     * The type of the returned object is left to implementers, so callers must cast.
     */
    Object getValue();
}
