/*
 * Layout listener that starts a Glide image load into targetView once the view has been laid out,
 * so that its measured size is known. The request is center-cropped, rounded by cornerRadius and
 * sized to the view's measured width and height. The result goes to a DrawableBinder bound to this
 * listener.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ImageLoadLayoutListener implements View.OnLayoutChangeListener {

    public final View targetView;

    public final Drawable placeholder;

    public final float cornerRadius;

    public final String imageUrl;

    public ImageLoadLayoutListener(View view, Drawable drawable, float f, String str) {
        this.targetView = view;
        this.placeholder = drawable;
        this.cornerRadius = f;
        this.imageUrl = str;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        float f = this.cornerRadius;
        View view2 = this.targetView;
        // Removed first, so later layout passes do not start another load.
        view2.removeOnLayoutChangeListener(this);
        ImageRequest request = com.bumptech.glide.a.e(view2).l(this.placeholder);
        // The radius is truncated to an int, so for example 7.9f gives 7.
        ImageTransformation[] imageTransformationArr = {new CenterCropTransform(), new CornerRadiusTransform((int) f)};
        IconRequestBuilder iconRequestBuilder = (IconRequestBuilder) ((IconRequestBuilder) request.applyTransform(new CombinedTransformation(imageTransformationArr), true)).overrideSize(view2.getMeasuredWidth(), view2.getMeasuredHeight());
        iconRequestBuilder.loadInto(new DrawableBinder(this, 1), null, iconRequestBuilder, SpUtils.offsetTable);
    }
}
