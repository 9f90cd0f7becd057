/*
 * Fixes the template for bitmap transformations. The final transform resolves the target size and
 * the pool, and subclasses implement only the bitmap-level transform.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Base class for transformations on bitmaps. Validates the requested size and replaces
 * {@code Target.SIZE_ORIGINAL} with the bitmap's own width or height.
 */

public abstract class BitmapTransformation implements ImageTransformation {

  @Override
  public final RecyclableResource transform(Context context, RecyclableResource obj, int i, int
          i2) {
    if (!MainHandler.isValidDimensions(i, i2)) {
      throw new IllegalArgumentException("Cannot apply transformation on width: " + i
              + " or height: " + i2 + " less than or equal to zero and not"
              + " Target.SIZE_ORIGINAL");
    }
    Request3 bitmapPool = com.bumptech.glide.a.a(context).a;
    Bitmap bitmap = (Bitmap) obj.get();
    // For example, a request of (Integer.MIN_VALUE, 200) on a 640x480 bitmap becomes (640, 200).
    if (i == Integer.MIN_VALUE) {
      i = bitmap.getWidth();
    }
    if (i2 == Integer.MIN_VALUE) {
      i2 = bitmap.getHeight();
    }
    Bitmap transform = transform(bitmapPool, bitmap, i, i2);
    // If the subclass returns the same bitmap, the original resource is kept; otherwise the new
    // bitmap is wrapped together with the pool it came from.
    return bitmap.equals(transform) ? obj : PooledBitmapResource.obtain(bitmapPool, transform);
  }

  public abstract Bitmap transform(Request3 bitmapPool, Bitmap bitmap, int i, int i2);

}
