/*
 * A Glide bitmap transformation that scales an image to fit inside the target size through
 * BitmapTransforms.fitCenter. All instances are equal and share one hash, and a fixed identifier
 * string goes into the disk cache key, so cached results can be reused across instances.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransformation extends BitmapTransformation {
    /**
     * Encoded once with Glide's key charset so every digest gets the same bytes.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override
    public final void updateDiskCacheKey(MessageDigest messagedigest) {
        messagedigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(Request3 pool, Bitmap bitmap, int outWidth, int outHeight)
    {
        return BitmapTransforms.fitCenter(pool, bitmap, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object obj)
    {
        return obj instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode()
    {
        // Fixed value, kept consistent with equals treating every instance alike.
        return 1572326941;
    }

}
