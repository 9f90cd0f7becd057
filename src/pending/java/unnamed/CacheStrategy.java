package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

/** Defines interface for cache behaviour. */
public abstract class CacheStrategy {
  /**
   * Four shared Key2 constants built from 0 to 3; subclasses supply the caching decisions through
   * the abstract methods below.
   */
  public static final Key2 STRATEGY_0 = new Key2(0);
  public static final Key2 STRATEGY_1 = new Key2(1);
  public static final Key2 STRATEGY_2 = new Key2(2);
  public static final Key2 STRATEGY_3 = new Key2(3);

  public abstract boolean isDataCacheable(DataSource dataSource);

  public abstract boolean isResourceCacheable(
      boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy);

  public abstract boolean readsCachedResource();

  public abstract boolean readsCachedData();
}
