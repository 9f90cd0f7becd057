/*
 * Gives the point at fraction f along a keyframe's path. A value callback, when set, is tried
 * first. Without a path the start value is returned. Otherwise the point comes from the path
 * measure, and it is carried on along the end tangent when the distance falls before the start or
 * after the end. The returned PointF and the two float arrays are reused, so each call overwrites
 * the point from the previous call.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;

public final class PathPointEvaluator extends AbstractListHolder {
    /**
     * Single point returned by every path-based evaluation and overwritten on each call.
     */
    public final PointF i;
    /**
     * Position output of getPosTan.
     */
    public final float[] j;
    /**
     * Tangent output of getPosTan.
     */
    public final float[] k;
    public final PathMeasure l;
    /**
     * Keyframe whose path is currently loaded into l.
     */
    public CurvedPath m;

    public PathPointEvaluator(ArrayList arrayList) {
        super(arrayList);
        this.i = new PointF();
        this.j = new float[2];
        this.k = new float[2];
        this.l = new PathMeasure();
    }

    @Override
    public final Object getValue(Keyframe keyframe, float f) {
        CurvedPath curvedPath = (CurvedPath) keyframe;
        Path path = curvedPath.path;
        LottieValueCallback callback = this.valueCallback;
        // The callback is used only when endFrame is set; a null result falls through to the path
        // calculation.
        if (callback != null && keyframe.endFrame != null) {
            PointF pointF = (PointF) callback.fillAndGet(curvedPath.startFrame, curvedPath.endFrame, (PointF) curvedPath.startValue, (PointF) curvedPath.endValue, getLinearKeyframeProgress(), f, this.progress);
            if (pointF != null) {
                return pointF;
            }
        }
        if (path == null) {
            return (PointF) keyframe.startValue;
        }
        CurvedPath curvedPath2 = this.m;
        PathMeasure pathMeasure = this.l;
        // The path is measured again only when the keyframe changes, so repeated frames reuse the
        // same measurement.
        if (curvedPath2 != curvedPath) {
            pathMeasure.setPath(path, false);
            this.m = curvedPath;
        }
        float length = pathMeasure.getLength();
        // Example: f 0.5 on a path of length 200 gives a distance of 100.
        float f2 = f * length;
        float[] fArr = this.k;
        float[] fArr2 = this.j;
        pathMeasure.getPosTan(f2, fArr2, fArr);
        PointF pointF2 = this.i;
        pointF2.set(fArr2[0], fArr2[1]);
        // extrapolate along the tangent when the distance falls outside the path
        if (f2 < 0.0f) {
            // getPosTan pins the distance to the path ends, so a negative distance moves the start
            // point backwards along the tangent by that amount.
            pointF2.offset(fArr[0] * f2, f2 * fArr[1]);
            return pointF2;
        } else if (f2 > length) {
            // Example: f 1.2 on length 100 gives f2 120, so the end point moves 20 units along the
            // end tangent.
            float f3 = f2 - length;
            pointF2.offset(fArr[0] * f3, f3 * fArr[1]);
            return pointF2;
        } else {
            return pointF2;
        }
    }
}
