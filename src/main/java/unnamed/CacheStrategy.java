package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

/** Defines interface for cache behaviour. */
public abstract class CacheStrategy {
  /**
   * Four shared Key constants built from 0 to 3; subclasses supply the caching decisions through
   * the abstract methods below.
   */
  public static final CacheStrategy STRATEGY_0 = new KindCacheStrategy(0);
  public static final CacheStrategy STRATEGY_1 = new KindCacheStrategy(1);
  public static final CacheStrategy STRATEGY_2 = new KindCacheStrategy(2);
  public static final CacheStrategy STRATEGY_3 = new KindCacheStrategy(3);

  public abstract boolean isDataCacheable(DataSource dataSource);

  public abstract boolean isResourceCacheable(
      boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy);

  public abstract boolean readsCachedResource();

  public abstract boolean readsCachedData();
}
