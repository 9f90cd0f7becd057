/*
 * Image target that treats each delivered resource as a Bitmap and shows it in the wrapped
 * ImageView; a resource of any other type throws ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapImageTarget extends TagAwareTarget {
    @Override
    public final void setResource(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        this.view.setImageBitmap(bitmap);
    }

    public BitmapImageTarget(ImageView imageView) {
        super(imageView);
    }
}
