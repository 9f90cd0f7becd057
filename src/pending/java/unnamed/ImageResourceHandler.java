/*
 * Glide decoder that, by type, wraps a File (0), a Bitmap (1) or a Drawable (other) as a resource
 * without transforming it. The requested width, height and options are ignored.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ImageResourceHandler
    implements ResourceDecoder2 {
    public final int type;

    public ImageResourceHandler(int n) {
        this.type = n;
    }

    @Override
    public final boolean handles(Object object, Options options) {
        // Always reports true; the cast throws ClassCastException only when the object is not the
        // type this handler was built for.
        switch (type) {
            default: {
                Drawable drawable = (Drawable) object;
                break;
            }
            case 1: {
                Bitmap bitmap = (Bitmap) object;
                break;
            }
            case 0: {
                File file = (File) object;
                break;
            }
        }
        return true;
    }

    @Override
    public final Resource decode(Object object, int n, int n2, Options options) {
        switch (type) {
            default: {
                Drawable drawable = (Drawable) object;
                // A null Drawable yields a null resource, while the File and Bitmap branches
                // always build one.
                return drawable != null ? new DrawableDataResource(drawable, 1) : null;
            }
            case 1: {
                Bitmap bitmap = (Bitmap) object;
                return new SimpleObjectResource(bitmap, 3);
            }
            case 0: {
                File file = (File) object;
                return new SimpleObjectResource(file);
            }
        }
    }
}
