/*
 * Applies a fixed, non-empty list of image transformations in sequence; each step receives the
 * previous step's output. Intermediate results are recycled once they are superseded. The disk
 * cache key, equals and hashCode all derive from the ordered list.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation implements ImageTransformation {
    public final List transformations;

    public MultiTransformation(ImageTransformation... transformations) {
        // An empty argument list is rejected, so transform always runs at least one
        // transformation.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList is backed by the passed array, so the list keeps the caller's order.
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public final RecyclableResource transform(Context context, RecyclableResource resource, int outWidth, int outHeight) {
        RecyclableResource previous = resource;
        Iterator<ImageTransformation> iterator = transformations.iterator();
        while (iterator.hasNext()) {
            ImageTransformation transformation2 = iterator.next();
            RecyclableResource current = transformation2.transform(context, previous, outWidth, outHeight);
            // Only intermediate outputs are recycled: never the caller's input, and never a
            // resource the next step handed back unchanged. For A→B→B, B is kept at the second
            // step because previous equals current.
            if (previous != null && !previous.equals(resource) && !previous.equals(current)) {
                previous.recycle();
            }
            previous = current;
        }
        // This is the last step's output. It is the caller's own resource if every step returned
        // its input.
        return previous;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each transformation writes to the digest in list order, so reordering the list changes
        // the cache key.
        Iterator iterator = transformations.iterator();
        while (iterator.hasNext()) {
            ((ImageTransformation) iterator.next()).updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            return transformations.equals(((MultiTransformation) o).transformations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return transformations.hashCode();
    }
}
