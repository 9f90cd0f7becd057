/*
 * Holds one static CacheHolder, created at class load with a ConcurrentHashMap as its eventMap and
 * shared by every user of the class.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedCache {
    public static final CacheHolder cache;

    static {
        CacheHolder cacheHolder = new CacheHolder();
        cacheHolder.eventMap = new ConcurrentHashMap<>();
        cache = cacheHolder;
    }
}
