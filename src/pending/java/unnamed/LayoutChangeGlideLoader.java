/*
 * Delays a Glide load of a drawable into a view until the view's next layout change. It then loads
 * the drawable with the rounded-corner transform, sized to the view's measured width and height.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class LayoutChangeGlideLoader implements View.OnLayoutChangeListener {

    public final String cacheKey;
    public final Drawable drawable;
    public final RoundedCornerTransform transformation;
    public final View view;

    public LayoutChangeGlideLoader(View view, Drawable drawable, RoundedCornerTransform roundedCornerTransform, String str) {
        this.view = view;
        this.drawable = drawable;
        this.transformation = roundedCornerTransform;
        this.cacheKey = str;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View view = this.view;
        // Unregistering first makes the load run once, even if more layout changes follow.
        view.removeOnLayoutChangeListener(this);
        // Loads once the view has been measured, sized to its measured bounds
        IconRequestBuilder request = (IconRequestBuilder) ((IconRequestBuilder) com.bumptech.glide.a.e(view).l(this.drawable).x(this.transformation, true))
                .n(view.getMeasuredWidth(), view.getMeasuredHeight());
        // Starts the request with a DrawableBinder that wraps this listener, delivering through
        // ImageExecutors.callbackExecutor.
        request.F(new DrawableBinder(this, 3), null, request, ImageExecutors.callbackExecutor);
    }
}
