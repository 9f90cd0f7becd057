/*
 * LRU cache of the given size whose removal hook does nothing with the bitmaps it drops.
 */
package unnamed;

import android.graphics.Bitmap;

public final class NoOpBitmapTransform extends LruCache2
{
    public NoOpBitmapTransform(int size)
    {
        super(size);
    }

    @Override
    public final void onBitmapRemoved(Bitmap bitmap)
    {
    }
}
