/*
 * A Lottie stroke whose color, and optionally a color filter, are driven by animations registered
 * on the owning layer. Each frame, draw sets the stroke paint's color from the current keyframe
 * before the base class strokes the path. Value callbacks can replace the color animation's values
 * or install a new color filter animation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public final class LottieStrokeLayer extends BaseStrokeContent {

    public final AnimationOwner layer;

    public final String name;

    public final boolean hidden;

    public final TypedKeyframeEvaluator colorAnimation;

    public StaticAnimation colorFilter;

    public LottieStrokeLayer(com.airbnb.lottie.b drawable, AnimationOwner animationOwner, StrokeShape stroke) {
        super(drawable, animationOwner, stroke.capType.toPaintCap(), stroke.joinType.toPaintJoin(), stroke.miterLimit, stroke.opacity, stroke.width, stroke.dashPattern, stroke.dashOffset);
        this.layer = animationOwner;
        this.name = stroke.name;
        this.hidden = stroke.hidden;
        // This object listens for color updates, and the layer must own the animation so it
        // advances with the layer's progress.
        BaseKeyframeAnimation animation = stroke.color.createAnimation();
        this.colorAnimation = (TypedKeyframeEvaluator) animation;
        animation.addUpdateListener(this);
        animationOwner.addAnimation(animation);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int alpha, DrawingDecorator drawingDecorator) {
        // A hidden stroke draws nothing and leaves the paint unchanged.
        if (this.hidden) {
            return;
        }
        TypedKeyframeEvaluator evaluator = this.colorAnimation;
        int intValue = evaluator.getIntValue(evaluator.getCurrentKeyframe(), evaluator.getInterpolatedProgress());
        Paint paint = this.strokePaint;
        paint.setColor(intValue);
        StaticAnimation filterAnimation = this.colorFilter;
        if (filterAnimation != null) {
            // Applied on every draw while a filter animation exists; it is never cleared from the
            // paint here.
            paint.setColorFilter((ColorFilter) filterAnimation.getValue());
        }
        super.draw(canvas, matrix, alpha, drawingDecorator);
    }

    @Override
    public final void addValueCallback(LottieValueCallback callback, Object property) {
        super.addValueCallback(callback, property);
        PointF startPoint = DrawingDefaults.startPoint;
        Integer colorProperty = 2;
        BaseKeyframeAnimation animation = this.colorAnimation;
        // Identity comparison works here because boxing 2 returns the cached Integer instance.
        if (property == colorProperty) {
            animation.setValueCallback(callback);
            return;
        }
        if (property == DrawingDefaults.colorFilter) {
            StaticAnimation previous = this.colorFilter;
            AnimationOwner animationOwner = this.layer;
            // The old filter animation is detached from the layer so only one filter drives the
            // paint.
            if (previous != null) {
                animationOwner.removeAnimation(previous);
            }
            StaticAnimation filterAnimation = new StaticAnimation(callback, null);
            this.colorFilter = filterAnimation;
            filterAnimation.addUpdateListener(this);
            animationOwner.addAnimation(filterAnimation);
        }
    }
}
