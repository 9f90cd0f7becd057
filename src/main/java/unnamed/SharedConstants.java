package unnamed;

/**
 * Holds a shared {@link SharedHelper} instance.
 */
public final class SharedConstants {
    /**
     * One SharedHelper built with 14, created at class load.
     */
    public static final transient SharedHelper sharedValue = new SharedHelper(14);
}
