package unnamed;

import com.bumptech.glide.load.engine.cache.DiskCache;

/** Gives the image loader's disk cache, built on first use. */
public interface DiskCacheFactory {
    DiskCache getDiskCache();
}
