/*
 * Holds a process-wide lazy value, a mutable item list and a per-instance lazy value built from
 * this object; SYNCHRONIZED runs each initializer at most once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ConfigItemCache {
    public static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ConfigProvider(22));
    public List configItemList = new ArrayList<>();
    public final Object lazyList = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new HolderRunnable(this, 19));
}
