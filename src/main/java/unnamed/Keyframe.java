/*
 * Describes one animation keyframe: start and end values, the frame range they cover, and either
 * one interpolator or separate x and y interpolators. The frame range is turned into progress
 * fractions of the owning AnimationContext's frame span only when first requested, and each result
 * is then cached. A keyframe without a composition always spans progress 0 to 1.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe {
    /**
     * Create a keyframe with only one value and no interpolator.
     */
    public Keyframe(Object startValue) {
        composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    public Keyframe(AnimationContext composition, Object startValue, Object endValue,
             Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        xInterpolator = null;
        yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Takes separate x and y interpolators and leaves endFrame null, so getEndProgress returns 1
     * when a composition is set.
     */
    public Keyframe(AnimationContext composition, Object startValue, Object endValue,
             Interpolator xInterpolator, Interpolator yInterpolator,
             float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(AnimationContext composition, Object startValue, Object endValue,
             Interpolator interpolator, Interpolator xInterpolator,
             Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }


    /**
     * Keyframe spanning all frames, with separate start and end values.
     */
    public Keyframe (FloatArrayValue startValue, FloatArrayValue endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Null for the single-value and FloatArrayValue constructors; the progress getters then return
     * the fixed values 0 and 1.
     */
    public final AnimationContext composition;
    public final Object startValue;
    public Object endValue;
    public final float startFrame;
    public Float endFrame;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public float startValueFloat = -3.9876458E6F;
    public float endValueFloat = -3.9876458E6F;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;

    /**
     * Equivalent of startFrame as a point in the animation
     */
    public float startProgress = Float.MIN_VALUE;
    /**
     * Float.MIN_VALUE marks a progress not yet computed; the getters replace it on their first
     * call.
     */
    public float endProgress = Float.MIN_VALUE;

    public PointF pathStartPoint = null;
    public PointF pathEndPoint = null;

    /**
     * Example: composition frames 0 to 100, startFrame 20 and endFrame 50 give start progress 0.2
     * and a 30-frame duration of 0.3, so the end progress is 0.5. Calling this also caches the
     * start progress.
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                double durationFrames = endFrame - startFrame;
                double durationProgress =
                        durationFrames / (composition.endFrame - composition.startFrame);
                endProgress = (float) (getStartProgress() + durationProgress);
            }
        }
        return endProgress;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            // Fraction of the way from the composition's first frame to its last. For example,
            // frame 20 of 0 to 100 gives 0.2.
            startProgress = (startFrame - composition.startFrame)
                    / (composition.endFrame - composition.startFrame);
        }
        return startProgress;
    }

    /**
     * Whether this keyframe has no interpolator at all.
     */
    public final boolean isStaticValue() {
        // True for keyframes built with the single-value or FloatArrayValue constructors, which
        // set all three interpolators to null.
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        // Only the single interpolator is printed; the x and y interpolators are left out.
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
