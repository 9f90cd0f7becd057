package unnamed;

import androidx.core.util.Pools;

public abstract class ObjectPoolFactory {
    public static final LruCache2 poolCache = new LruCache2(12);

    /**
     * All pools share poolCache, and a capacity below 1 makes SynchronizedPool throw.
     */
    public static FactoryPool createPool(int i, ObjectFactory factory) {
        return new FactoryPool(new Pools.SynchronizedPool(i), factory, poolCache);
    }
}
