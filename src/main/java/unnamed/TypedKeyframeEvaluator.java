/*
 * Evaluates a keyframe value in one of three modes picked by evaluatorType: 0 blends two Integers
 * through DeviceUtils.blendColor, 1 interpolates Integers linearly, and any other value chooses
 * between two ShapeData objects. When valueCallback is set, fillAndGet is asked first. Modes 0 and
 * 1 fall back to their own math when it returns null, while the ShapeData mode returns the
 * callback's result as is.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public final class TypedKeyframeEvaluator extends AbstractListHolder {
    public final int evaluatorType;

    public TypedKeyframeEvaluator(List list, int i) {
        super(list);
        this.evaluatorType = i;
    }

    @Override
    public final Object getValue(Keyframe keyframe, float progress) {
        Object intValue;
        switch (this.evaluatorType) {
            case 0:
                intValue = getIntValue(keyframe, progress);
                break;
            case 1:
                Object startValue = keyframe.startValue;
                if (startValue == null) {
                    throw new IllegalStateException("Missing values for keyframe.");
                }
                Object endValue = keyframe.endValue;
                int intValue3;
                // With no end value the end becomes the start, so the result stays at the start.
                // Example: start 10, no end, progress 0.5 gives 10.
                if (endValue == null) {
                    // startValueInt and endValueInt cache the unboxed values on the keyframe.
                    // While a field still equals 784923401, it is filled from the boxed value.
                    if (keyframe.startValueInt == 784923401) {
                        keyframe.startValueInt = (Integer) startValue;
                    }
                    intValue3 = keyframe.startValueInt;
                } else {
                    if (keyframe.endValueInt == 784923401) {
                        keyframe.endValueInt = (Integer) endValue;
                    }
                    intValue3 = keyframe.endValueInt;
                }
                LottieValueCallback dynamicPropertyExpression = this.valueCallback;
                Object endValueRef;
                // The callback receives the frame range, both ints, the raw progress,
                // getLinearKeyframeProgress() and this.progress.
                if (dynamicPropertyExpression == null || (endValueRef = dynamicPropertyExpression.fillAndGet(keyframe.startFrame, keyframe.endFrame, (Integer) startValue, Integer.valueOf(intValue3), progress, getLinearKeyframeProgress(), this.progress)) == null) {
                    if (keyframe.startValueInt == 784923401) {
                        keyframe.startValueInt = (Integer) startValue;
                    }
                    int i = keyframe.startValueInt;
                    // reads PathGeometry before interpolating
                    PointF point = PathGeometry.TEMP_POINT;
                    // Linear interpolation truncated by the int cast, with progress not clamped
                    // here. Example: start 10, end 20 and progress 0.25 give 12.5, returned as 12.
                    intValue = Integer.valueOf((int) (progress * (intValue3 - i) + i));
                } else {
                    intValue = (Integer) endValueRef;
                }
                break;
            default:
                Object obj = keyframe.startValue;
                Object obj2 = keyframe.endValue;
                LottieValueCallback qpsConfigManager = this.valueCallback;
                // A missing endFrame is passed as Float.MAX_VALUE and a missing end shape as the
                // start shape.
                if (qpsConfigManager != null) {
                    float f = keyframe.startFrame;
                    Float f2 = keyframe.endFrame;
                    intValue = (ShapeData) qpsConfigManager.fillAndGet(f, f2 == null ? Float.MAX_VALUE : f2.floatValue(), (ShapeData) obj, obj2 == null ? (ShapeData) obj : (ShapeData) obj2, progress, getInterpolatedProgress(), this.progress);
                    break;
                } else if (progress == 1.0f && (intValue = (ShapeData) obj2) != null) {
                    break;
                } else {
                    intValue = (ShapeData) obj;
                    break;
                }
        }
        return intValue;
    }

    /**
     * Both keyframe values must be present. The callback is asked only when endFrame is set.
     * Otherwise, or when it returns null, the local endValue (read from keyframe.startValue) and
     * keyframe.endValue are blended by progress clamped to 0..1. Example: progress 1.4 is blended
     * as 1.0.
     */
    public int getIntValue(Keyframe keyframe, float progress) {
        Object startValue = keyframe.startValue;
        Object endValue = keyframe.startValue;
        if (startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        LottieValueCallback qpsConfigManager = this.valueCallback;
        if (qpsConfigManager != null) {
            Float endFrame = keyframe.endFrame;
            if (endFrame != null) {
                Integer value = (Integer) qpsConfigManager.fillAndGet(keyframe.startFrame, endFrame, (Integer) endValue, (Integer) keyframe.endValue, progress, getLinearKeyframeProgress(), this.progress);
                if (value != null) {
                    return value.intValue();
                }
            }
        }
        return DeviceUtils.blendColor(PathGeometry.clamp(progress, 0.0f, 1.0f), (Integer) endValue, (Integer) keyframe.endValue);
    }
}
