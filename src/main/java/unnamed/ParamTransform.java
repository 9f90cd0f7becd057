/*
 * Contract that turns one RecyclableResource into another using Glide load Options.
 */
package unnamed;

import com.bumptech.glide.load.Options;

public interface ParamTransform {
    RecyclableResource apply(RecyclableResource recyclableResource, Options options);
}
