/*
 * Lets a bitmap transformation be applied to a GIF. The drawable's first-frame bitmap is wrapped
 * as a pooled resource and passed through the wrapped transformation. The resulting bitmap is then
 * handed, together with that transformation, to an inner object of the drawable. Equality, hash
 * and the disk-cache key all delegate to the wrapped transformation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public final class GifFrameTransformation implements ImageTransformation {
    public final ImageTransformation wrapped;

    public GifFrameTransformation(ImageTransformation imageTransformation) {
        BackupPrefs.checkNotNull(imageTransformation, "Argument must not be null");
        this.wrapped = imageTransformation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof GifFrameTransformation) {
            return this.wrapped.equals(((GifFrameTransformation) obj).wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }

    @Override // unnamed.ImageTransformation
    public final RecyclableResource transform(Context context, RecyclableResource recyclableResource, int i, int i2) {
        GifDrawable gifDrawable = (GifDrawable) recyclableResource.get();
        Request3 request3 = com.bumptech.glide.a.a(context).a;
        Bitmap firstFrame = gifDrawable.a.a.l;
        PooledBitmapResource pooledBitmapResource = new PooledBitmapResource(request3, firstFrame);
        ImageTransformation imageTransformation = this.wrapped;
        RecyclableResource transform = imageTransformation.transform(context, pooledBitmapResource, i, i2);
        // The temporary wrapper is recycled only when the transformation returned a different
        // resource; if it returned the same one, that bitmap is still in use.
        if (!pooledBitmapResource.equals(transform)) {
            pooledBitmapResource.recycle();
        }
        Bitmap bitmap = (Bitmap) transform.get();
        gifDrawable.a.a.c(imageTransformation, bitmap);
        // The original GIF resource is returned, not the transformed bitmap.
        return recyclableResource;
    }

    @Override // unnamed.ImageTransformation
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }
}
