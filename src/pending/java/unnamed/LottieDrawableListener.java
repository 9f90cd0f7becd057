/*
 * Keeps a LottieDrawable redrawing while a keyframe animation runs. The constructor creates the
 * animation from the refresher's animatable value, adds it to the builder and subscribes this
 * listener, so each update invalidates the drawable. The named-list apply callback does nothing.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

public final class LottieDrawableListener implements AnimationListener, NamedListCallback {
    public final KeyframeAnimation animator;
    public ShapeState target;
    public final LottieDrawable lottieDrawable;

    public LottieDrawableListener(LottieDrawable bVar, AnimationBuilder animationBuilder, VisibleRangeRefresher visibleRangeRefresher) {
        this.lottieDrawable = bVar;
        KeyframeAnimation animation = visibleRangeRefresher.animatableValue.createAnimation();
        this.animator = animation;
        animationBuilder.addAnimation(animation);
        animation.addUpdateListener(this);
    }

    /**
     * Integer modulo that takes the divisor's sign. Example: floorMod(-7, 3) gives i3 = -2; the
     * signs differ and -6 is not -7, so i4 = -3, and -7 + 9 = 2. A divisor of 0 throws
     * ArithmeticException.
     */
    public static int floorMod(int i, int i2) {
        int i3 = i / i2;
        int i4 = (((i ^ i2) >= 0) || (i3 * i2 == i)) ? i3 : i3 - 1;
        return i - (i2 * i4);
    }

    @Override // unnamed.NamedListCallback
    public final void apply(List list, List list2) {
    }

    @Override // unnamed.AnimationListener
    public final void onAnimationUpdate() {
        this.lottieDrawable.invalidateSelf();
    }
}
