/*
 * Holds one static Kotlin lazy, filled on first access by ConfigProvider(21).
 */
package unnamed;

public abstract class LazyHolder {

    public static final kotlin.Lazy managerLazy = kotlin.LazyKt.lazy(new ConfigProvider(21));
}
