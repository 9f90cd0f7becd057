/*
 * Creates synchronized object pools of a given capacity; every FactoryPool receives the same
 * static LruCache2 of size 12.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;

public abstract class ObjectPoolFactory {
    public static final LruCache2 poolCache = new LruCache2(12);

    public static FactoryPool createPool(int i, FactoryPools.Factory factory) {
        return new FactoryPool(new Pools.SynchronizedPool(i), factory, poolCache);
    }
}
