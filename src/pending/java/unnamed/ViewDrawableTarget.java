/*
 * Glide-style target that applies a loaded drawable as a view's background through
 * CloudStatistics.setBackgroundIfTagMatches, using the tag captured at construction. Clearing does
 * nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * view背景图
 *
 */
public final class ViewDrawableTarget extends ResourceTarget {
    public final View view;
    public final String tag;

    public ViewDrawableTarget(View view, String tag) {
        super(0);
        this.view = view;
        this.tag = tag;
    }

    @Override
    public final void setDrawable(Object drawable) {
        // The drawable parameter is typed Object and cast here, so a non-Drawable resource throws
        // ClassCastException.
        CloudStatistics.setBackgroundIfTagMatches((Drawable) drawable, this.tag, this.view);
    }

    @Override
    public final void clearDrawable(Drawable drawable) {
    }
}
