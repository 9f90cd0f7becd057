/*
 * Glide asks this strategy, per load, whether to write source data and decoded resources to disk
 * and whether to read them back. Kind 1 answers false everywhere.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

/** The shared strategies: 0 caches all, 1 none, 2 only source data, 3 only decoded resources. */
final class KindCacheStrategy extends CacheStrategy {
    private final int kind;

    KindCacheStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isDataCacheable(DataSource dataSource) {
        switch (kind) {
            // Kind 0 writes source data only when it came from the network.
            case 0: return dataSource == DataSource.REMOTE;
            // Kind 2 writes any data that was not itself read from the data disk cache or memory.
            case 2: return dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
            default: return false;
        }
    }

    @Override
    public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
        // A resource already read from the resource disk cache or memory is not written again.
        return (kind == 0 || kind == 3) && dataSource != DataSource.RESOURCE_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
    }

    @Override
    public boolean readsCachedResource() {
        return kind == 0 || kind == 3;
    }

    @Override
    public boolean readsCachedData() {
        return kind == 0 || kind == 2;
    }
}
