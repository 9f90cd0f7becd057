/*
 * One-shot layout listener that loads a drawable through Glide once the view has a measured size,
 * then delivers it to a DrawableBinder on the main executor. kind chooses the request: 0 adds a
 * cache strategy and a center-crop transform, and other values load the drawable as it is.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class LoadOnLayoutListener implements View.OnLayoutChangeListener {

    /**
     * Kind 0 pairs with DrawableBinder mode 0; any other kind pairs with mode 2.
     */
    public final int kind;

    public final View view;

    public final Drawable drawable;

    public final String label;

    public LoadOnLayoutListener(View view, Drawable drawable, String label, int kind) {
        this.kind = kind;
        this.view = view;
        this.drawable = drawable;
        this.label = label;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Loads the drawable once the view has been measured, sized to the view.
        switch (this.kind) {
            case 0: {
                View target = this.view;
                // Removing the listener before loading means later layout passes do not start
                // another load.
                target.removeOnLayoutChangeListener(this);
                PreviewEncoder request = (PreviewEncoder) ((PreviewEncoder) com.bumptech.glide.a.e(target).asClass(Drawable.class).load(this.drawable)
                        .applyOptions((DefaultMarker) new DefaultMarker().withCacheStrategy(CacheStrategy.STRATEGY_1))
                        .transform(new CenterCropTransform(), true)).resize(target.getMeasuredWidth(), target.getMeasuredHeight());
                // Results reach the DrawableBinder through SpUtils.MAIN_EXECUTOR.
                request.into(new DrawableBinder(this, 0), null, request, SpUtils.MAIN_EXECUTOR);
                return;
            }
            default: {
                View target = this.view;
                target.removeOnLayoutChangeListener(this);
                // A plain load with no cache or transform options, still sized to the measured
                // view.
                PreviewEncoder request = (PreviewEncoder) com.bumptech.glide.a.e(target).loadDrawable(this.drawable).resize(target.getMeasuredWidth(), target.getMeasuredHeight());
                request.into(new DrawableBinder(this, 2), null, request, SpUtils.MAIN_EXECUTOR);
                return;
            }
        }
    }
}
