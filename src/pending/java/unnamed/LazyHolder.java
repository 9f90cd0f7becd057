package unnamed;

public abstract class LazyHolder {

    /**
     * Shared static value built from ConfigProvider(21) through kotlin.a.a.
     */
    public static final LazyValue lazyValue = kotlin.a.a(new ConfigProvider(21));
}
