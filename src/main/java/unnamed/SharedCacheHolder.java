/*
 * Holds one process-wide lock object and one concurrent cache map, initial capacity 16, that
 * callers share through static access.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 存储维护cache
 *
 */
public abstract class SharedCacheHolder {
    public static final Object lock = new Object();
    public static final ConcurrentHashMap cache = new ConcurrentHashMap(16);
}
