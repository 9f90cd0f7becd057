package unnamed;

public final class SharedInstances {
    /**
     * Holds the singleton and a LazyValue built from LazyInitializer(4).
     */
    public static final SharedInstances INSTANCE = new SharedInstances();
    public static final LazyValue lazyValue = kotlin.a.a(new LazyInitializer(4));
}
