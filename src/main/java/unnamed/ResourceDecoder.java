/*
 * Decoder contract: check a model with accepts, then decode it at a size with Glide Options.
 */
package unnamed;

import com.bumptech.glide.load.Options;

public interface ResourceDecoder {
    boolean accepts(Object model);

    ModelLoadResult decode(Object model, int width, int height, Options options);
}
