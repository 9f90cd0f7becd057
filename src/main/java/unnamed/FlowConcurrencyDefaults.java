package unnamed;

public abstract class FlowConcurrencyDefaults {
    public static final int DEFAULT_INDEX;

    static {
        // Always 0; the property read below never changes it.
        DEFAULT_INDEX = 0;
        // Reads the flow concurrency system property; the result is not kept.
        SystemPropertyReader.readIntProperty(16, 1, Integer.MAX_VALUE, "kotlinx.coroutines.flow.defaultConcurrency");
    }
}
