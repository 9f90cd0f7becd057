/*
 * A loading target that sets a loaded Drawable as a view's background. Every mode sets the
 * background the same way, and clearing a load does nothing in any mode, so in this code the mode
 * changes no behavior.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class DrawableTarget
        extends ResourceTarget {

    // Selects the variant handled by the switch statements below
    public final int mode;
    public final View view;

    public DrawableTarget(View view, int n) {
        // The superclass always gets 0, whatever the mode.
        super(0);
        this.mode = n;
        this.view = view;
    }

    private final void showPlaceholder(Drawable drawable) {
    }

    private final void showError(Drawable drawable) {
    }

    private final void showFallback(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object resource) {
        // resource must be a Drawable; any other type fails the cast with ClassCastException.
        switch (mode) {
            case 0: {
                Drawable drawable = (Drawable) resource;
                view.setBackground(drawable);
                break;
            }
            case 1: {
                Drawable drawable = (Drawable) resource;
                view.setBackground(drawable);
                break;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                view.setBackground(drawable);
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // The switch has no cases, so the view keeps its current background when a load is
        // cleared.
        switch (mode) {
        }
    }
}
