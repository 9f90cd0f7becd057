package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates a value over its keyframes: progress (0..1 of the whole animation) selects the current
 * keyframe, whose interpolator eases the local progress handed to getValue(keyframe, progress).
 */
public abstract class BaseKeyframeAnimation {
    public final List keyframes;
    public final ArrayList listeners = new ArrayList(1);
    public float progress;
    public LottieValueCallback valueCallback;

    public BaseKeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }

    public abstract Object getValue(Keyframe keyframe, float progress);

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setValueCallback(LottieValueCallback callback) {
        this.valueCallback = callback;
    }

    /** Pins progress to the span of the keyframes; listeners hear only real changes. */
    public void setProgress(float f) {
        if (keyframes.isEmpty()) return;
        f = PathGeometry.clamp(f, ((Keyframe) keyframes.get(0)).getStartProgress(), getMaxProgress());
        if (f == progress) return;
        progress = f;
        notifyListeners();
    }

    public float getMaxProgress() {
        return ((Keyframe) keyframes.get(keyframes.size() - 1)).getEndProgress();
    }

    public void notifyListeners() {
        for (Object listener : listeners) ((AnimationListener) listener).onAnimationUpdate(progress);
    }

    /** The last keyframe starting at or before progress, else the first. */
    public Keyframe getCurrentKeyframe() {
        for (int i = keyframes.size() - 1; i > 0; i--) {
            Keyframe keyframe = (Keyframe) keyframes.get(i);
            if (progress >= keyframe.getStartProgress()) return keyframe;
        }
        return (Keyframe) keyframes.get(0);
    }

    /** Progress within the current keyframe, 0 for a static one. */
    public float getLinearKeyframeProgress() {
        Keyframe keyframe = getCurrentKeyframe();
        if (keyframe.isStaticValue()) return 0f;
        return (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    /** getLinearKeyframeProgress eased by the keyframe's interpolator (left linear when x and y ease apart). */
    public float getInterpolatedProgress() {
        Keyframe keyframe = getCurrentKeyframe();
        if (keyframe.isStaticValue()) return 0f;
        float linear = getLinearKeyframeProgress();
        return keyframe.interpolator == null ? linear : keyframe.interpolator.getInterpolation(linear);
    }

    public Object getValue() {
        return getValue(getCurrentKeyframe(), getInterpolatedProgress());
    }
}
