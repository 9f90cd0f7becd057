/*
 * Image transformation that changes nothing. transform returns the given resource whatever size is
 * asked for, and nothing is added to the disk cache key. A single shared INSTANCE is provided.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

public final class UnitTransformation implements ImageTransformation {
    public static final UnitTransformation INSTANCE = new UnitTransformation();

    @Override
    public final RecyclableResource transform(Context context, RecyclableResource recyclableResource, int outWidth, int outHeight) {
        return recyclableResource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
