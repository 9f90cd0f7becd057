/*
 * Lazily creates one value per holder and keeps it, using double-checked locking on a volatile
 * field. As a disk cache factory, it builds a Glide LRU disk cache in an
 * "image_manager_disk_cache" folder under the app cache directory, or a DiskCacheAdapter when that
 * folder is unusable. As a supplier, it asks the source supplier for a value and keeps the
 * non-null result. Both roles share the cache field, so calling getDiskCache after get has stored
 * a non-DiskCache value would fail the cast.
 */
package unnamed;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskCacheAdapter;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

public final class LazyCacheHolder implements DiskCacheFactory, ValueSupplier {
    /**
     * Volatile so the unlocked first read sees a fully published value. Null means nothing has
     * been created yet.
     */
    public volatile Object cache;
    /**
     * Cast per role: getDiskCache treats it as a ComponentCallbacks whose target is an
     * AppContextFactory, and get treats it as a ValueSupplier.
     */
    public final Object source;

    public LazyCacheHolder(Object obj) {
        this.source = obj;
    }

    @Override // unnamed.DiskCacheFactory
    public DiskCache getDiskCache() {
        DiskCache diskCache = (DiskCache) this.cache;
        if (diskCache == null) {
            synchronized (this) {
                // Re-read under the lock, so only the first thread to get here builds the cache
                // and later threads reuse it.
                diskCache = (DiskCache) this.cache;
                if (diskCache == null) {
                    File file = null;
                    File cacheDir = ((AppContextFactory) ((ComponentCallbacks) this.source).target).context.getCacheDir();
                    if (cacheDir != null) {
                        file = new File(cacheDir, "image_manager_disk_cache");
                    }
                    // Creates the folder when it is missing. If mkdirs fails, no LRU cache is
                    // built and the fallback below is used.
                    if (file != null && (file.isDirectory() || file.mkdirs())) {
                        diskCache = DiskLruCacheWrapper.create(file, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
                    }
                    if (diskCache != null) {
                        this.cache = diskCache;
                    }
                }
                // Fall back to an in-memory cache when no cache directory is usable
                if (diskCache == null) {
                    diskCache = new DiskCacheAdapter();
                    this.cache = diskCache;
                }
            }
        }
        return diskCache;
    }

    @Override // unnamed.ValueSupplier
    public Object get() {
        Object obj = this.cache;
        if (obj == null) {
            synchronized (this) {
                obj = this.cache;
                if (obj == null) {
                    // Once a value is stored, later calls return it without asking the source
                    // again. The result is checked for null before it is stored.
                    Object obj2 = ((ValueSupplier) this.source).get();
                    Preconditions2.checkNotNull(obj2, "Argument must not be null");
                    this.cache = obj2;
                    obj = obj2;
                }
            }
        }
        return obj;
    }

    public LazyCacheHolder() {
        this.source = new Object();
    }
}
