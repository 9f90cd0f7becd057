package unnamed;

/** The DNS caches of the network kit and when they were last refreshed as a whole. */
public final class CacheManager {
    public static final MemoryCache memoryCache = new MemoryCache();
    public static long lastUpdateTime;
}
