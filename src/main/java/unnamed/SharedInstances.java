/*
 * Holds a singleton and a lazily built value created on first access.
 */
package unnamed;

public final class SharedInstances {
    public static final SharedInstances INSTANCE = new SharedInstances();
    public static final kotlin.Lazy listeners = kotlin.LazyKt.lazy(new ConfigProvider(4));
}
