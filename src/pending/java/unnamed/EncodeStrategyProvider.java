package unnamed;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * Tells which {@link EncodeStrategy} a resource should be encoded with.
 */
public interface EncodeStrategyProvider extends DataEncoder {
  /**
   * Chooses the EncodeStrategy for a resource from the given Options.
   */
  EncodeStrategy getEncodeStrategy(Options options);
}
