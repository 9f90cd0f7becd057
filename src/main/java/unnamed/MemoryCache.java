package unnamed;

import android.util.LruCache;

/** DNS memory cache of the network kit: host to its resolved addresses, least recently used first. */
public final class MemoryCache {
    public final LruCache<String, Object> lruCache = new LruCache<>(128);
}
