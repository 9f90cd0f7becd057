/*
 * Adapts one DrawableTarget class to several layout listener types, selected by kind. accept
 * treats its argument as a Drawable and hands it, with the listener's cacheKey and view, to
 * DrawableUtils.setBackgroundIfTagMatches.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class DrawableBinder extends DrawableTarget {
    /**
     * Selects which listener type accept casts to. It must match the listener passed in, or the
     * cast in accept throws ClassCastException.
     */
    public final int kind;
    public final View.OnLayoutChangeListener listener;

    public DrawableBinder(View.OnLayoutChangeListener listener, int kind) {
        super(0);
        this.kind = kind;
        this.listener = listener;
    }

    private final void discardImageLoad(Drawable drawable) {}

    private final void discardLoadOnLayout(Drawable drawable) {}

    private final void discardImageLoadAgain(Drawable drawable) {}

    private final void discardGlideLoader(Drawable drawable) {}

    @Override
    public final void onDrawableChanged(Drawable drawable) {
        switch (this.kind) {
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }

    @Override
    public final void accept(Object o) {
        // Kinds 0 and 2 expect an ImageLoadLayoutListener, kind 1 a LoadOnLayoutListener, and
        // every other value a LayoutChangeGlideLoader. The branches differ only in that cast.
        switch (this.kind) {
            case 0: {
                // The argument must be a Drawable, or this cast throws ClassCastException.
                Drawable drawable = (Drawable) o;
                ImageLoadLayoutListener imageLoadLayoutListener = (ImageLoadLayoutListener) this.listener;
                DrawableUtils.setBackgroundIfTagMatches(drawable, imageLoadLayoutListener.cacheKey, imageLoadLayoutListener.view);
                return;
            }
            case 1: {
                Drawable drawable = (Drawable) o;
                LoadOnLayoutListener loadOnLayoutListener = (LoadOnLayoutListener) this.listener;
                DrawableUtils.setBackgroundIfTagMatches(drawable, loadOnLayoutListener.cacheKey, loadOnLayoutListener.view);
                return;
            }
            case 2: {
                Drawable drawable = (Drawable) o;
                ImageLoadLayoutListener imageLoadLayoutListener2 = (ImageLoadLayoutListener) this.listener;
                DrawableUtils.setBackgroundIfTagMatches(drawable, imageLoadLayoutListener2.cacheKey, imageLoadLayoutListener2.view);
                return;
            }
            default: {
                Drawable drawable = (Drawable) o;
                LayoutChangeGlideLoader layoutChangeGlideLoader = (LayoutChangeGlideLoader) this.listener;
                DrawableUtils.setBackgroundIfTagMatches(drawable, layoutChangeGlideLoader.cacheKey, layoutChangeGlideLoader.view);
                return;
            }
        }
    }
}
