/*
 * Adapts a bitmap resource to a BitmapDrawable resource and leaves size and recycling to the
 * wrapped bitmap resource.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A decoded bitmap resource handed out as a BitmapDrawable; size and recycling go to the bitmap. */
public final class ResourceWrapper implements RecyclableResource {
    private final Resources resources;
    private final RecyclableResource bitmapResource;

    public ResourceWrapper(Resources resources, RecyclableResource bitmapResource) {
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    @Override
    public Class getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public Object get() {
        // Each call builds a new drawable around the same bitmap, and recycle hands that bitmap
        // back through the wrapped resource.
        return new BitmapDrawable(resources, (Bitmap) bitmapResource.get());
    }

    @Override
    public int getSize() {
        return bitmapResource.getSize();
    }

    @Override
    public void recycle() {
        bitmapResource.recycle();
    }
}
