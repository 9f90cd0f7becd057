/*
 * Interpolates float values between two keyframes, and a value callback can replace the result
 * when one is set. getValue boxes the result of interpolateValue. getStartValue uses the current
 * keyframe and the interpolated progress from the base class. Each keyframe caches its unboxed
 * start and end floats on first use.
 */
package unnamed;

import java.util.List;

public final class AnimatableValue extends AbstractListHolder {
    @Override
    public final Object getValue(Keyframe keyframe, float f) {
        return Float.valueOf(interpolateValue(keyframe, f));
    }

    public final float getStartValue() {
        return interpolateValue(getCurrentKeyframe(), getInterpolatedProgress());
    }

    /**
     * Throws when either end value of the keyframe is missing. A non-null callback result is
     * returned as it is. Otherwise the cached floats are blended by PathGeometry.lerp with
     * fraction f.
     */
    public final float interpolateValue(Keyframe keyframe, float f) {
        Object obj = keyframe.startValue;
        if (obj == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        Float f2 = (Float) obj;
        LottieValueCallback callback = this.valueCallback;
        if (callback != null) {
            // The callback receives both frames, both values, the fraction f, the linear keyframe
            // progress and the base progress field.
            Float f3 = (Float) callback.fillAndGet(keyframe.startFrame, keyframe.endFrame, f2, (Float) keyframe.endValue, f, getLinearKeyframeProgress(), progress);
            if (f3 != null) {
                return f3.floatValue();
            }
        }
        // -3987645.8f marks a cached value that has not been computed yet
        if (keyframe.startValueFloat == -3987645.8f) {
            keyframe.startValueFloat = f2.floatValue();
        }
        float f4 = keyframe.startValueFloat;
        if (keyframe.endValueFloat == -3987645.8f) {
            Object obj2 = keyframe.endValue;
            keyframe.endValueFloat = ((Float) obj2).floatValue();
        }
        return PathGeometry.lerp(f4, keyframe.endValueFloat, f);
    }

    public AnimatableValue(List list) {
        super(list);
    }
}
