package unnamed;

/** The processor cores this device offers, which decide how block uploads are scheduled. */
public final class ProcessorInfo {
    public static final int aiCoreNum = Runtime.getRuntime().availableProcessors();
}
