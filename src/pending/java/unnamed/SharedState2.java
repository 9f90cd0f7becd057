package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class SharedState2 {
    /**
     * Both values are built on first access under a lock, so concurrent callers share a single
     * instance of each.
     */
    public static final Object instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new IndexedSupplier(22));
    public List list = new ArrayList<>();
    public final Object lazyList = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new HolderRunnable(this, 19));
}
