/*
 * Each keyframe's start and end values are mixed by the progress f. Kind 0 blends two gradients
 * into the gradient field, and kind 1 moves a point along a straight line. For kind 1, a
 * valueCallback that returns non-null replaces this result. Each call overwrites the same gradient
 * or point object that earlier calls returned.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

/**
 * Keyframes of kind 1 points (a straight move, eased per axis when the keyframe has x and y
 * interpolators) or kind 0 gradients (blended into one reused FloatArrayValue).
 */
public final class KeyframeAnimationWrapper extends BaseKeyframeAnimation {
    public final int kind;
    public final PointF point = new PointF();
    public final FloatArrayValue gradient;

    public KeyframeAnimationWrapper(List list, int kind) {
        super(list);
        this.kind = kind;
        // The gradient's size comes from the first keyframe's start value, so kind 1 or an empty
        // list gives a size-0 array.
        FloatArrayValue first = kind != 0 || list.isEmpty() ? null : (FloatArrayValue) ((Keyframe) list.get(0)).startValue;
        int size = first == null ? 0 : first.getSize();
        this.gradient = new FloatArrayValue(new float[size], new int[size]);
    }

    @Override
    public Object getValue(Keyframe keyframe, float f) {
        if (kind == 0) {
            gradient.lerp((FloatArrayValue) keyframe.startValue, (FloatArrayValue) keyframe.endValue, f);
            return gradient;
        }
        PointF start = (PointF) keyframe.startValue;
        PointF end = (PointF) keyframe.endValue;
        if (start == null || end == null) throw new IllegalStateException("Missing values for keyframe.");
        if (valueCallback != null) {
            // A keyframe with no endFrame reaches the callback as Float.MAX_VALUE.
            Object value = valueCallback.fillAndGet(keyframe.startFrame, keyframe.endFrame == null ? Float.MAX_VALUE : keyframe.endFrame, start, end, f, getLinearKeyframeProgress(), progress);
            if (value != null) return value;
        }
        // Both axes start from f; when xInterpolator is set, yInterpolator must be set as well,
        // and both ease the linear progress.
        float fx = f, fy = f;
        if (keyframe.xInterpolator != null) {
            float linear = getLinearKeyframeProgress();
            fx = keyframe.xInterpolator.getInterpolation(linear);
            fy = keyframe.yInterpolator.getInterpolation(linear);
        }
        // For example, start (0,0), end (10,20), fx 0.5 and fy 0.25 give (5,5).
        point.set(start.x + fx * (end.x - start.x), start.y + fy * (end.y - start.y));
        return point;
    }
}
