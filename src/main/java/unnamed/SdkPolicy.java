package unnamed;

/** Shared analytics SDK policy, created once by SingletonHolder with its mode. */
public final class SdkPolicy {
    public final int mode;

    public SdkPolicy(int mode) {
        this.mode = mode;
    }
}
