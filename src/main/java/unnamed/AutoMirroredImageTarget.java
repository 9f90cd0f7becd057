package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/** Glide target of a sync app icon drawn mirrored in right-to-left layouts: each drawable it sets is auto-mirrored. */
public final class AutoMirroredImageTarget extends DrawableImageViewTarget {
    public AutoMirroredImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Drawable resource) {
        super.setResource(resource);
        CloudGroupManager.setAutoMirrored(view);
    }
}
