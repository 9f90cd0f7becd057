/*
 * Keyframe animation with an empty keyframe list whose value always comes from its value callback,
 * which is given one fixed target object.
 */
package unnamed;

import java.util.Collections;

public final class StaticAnimation extends BaseKeyframeAnimation {

    public final Object target;

    public StaticAnimation(LottieValueCallback lottieValueCallback, Object obj) {
        super(Collections.EMPTY_LIST);
        setValueCallback(lottieValueCallback);
        this.target = obj;
    }

    @Override
    public final float getMaxProgress() {
        return 1.0F;
    }

    @Override
    public final Object getValue() {
        // Frames 0 and 0, with target as both start and end value, leave the stored progress as
        // the only input that varies between calls.
        LottieValueCallback lottieValueCallback = this.valueCallback;
        Object target = this.target;
        float progress = this.progress;
        return lottieValueCallback.fillAndGet(0.0F, 0.0F, target, target, progress, progress, progress);
    }

    @Override
    public final Object getValue(Keyframe keyframe, float f) {
        return getValue();
    }

    @Override
    public final void notifyListeners() {
        // Without a callback, listeners are not told.
        if (this.valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public final void setProgress(float f) {
        // Only stores the fraction; getValue later reads it as the progress.
        this.progress = f;
    }
}
