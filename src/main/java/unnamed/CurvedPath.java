/*
 * Builds an android Path between a keyframe's start and end points, reusing the source keyframe's
 * values and keeping that keyframe to read its path control points. The constructor builds the
 * path once, so path reflects the points as they were at construction.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

public final class CurvedPath extends Keyframe {

    public Path path;

    public final Keyframe source;

    public CurvedPath(AnimationContext context, Keyframe curvedKey) {
        super(context, (PointF) curvedKey.startValue, (PointF) curvedKey.endValue, curvedKey.interpolator, curvedKey.xInterpolator, curvedKey.yInterpolator, curvedKey.startFrame, curvedKey.endFrame);
        this.source = curvedKey;
        buildPath();
    }

    public final void buildPath() {
        boolean isEqual = this.endValue != null && this.startValue != null && ((PointF) this.startValue).equals(((PointF) this.endValue).x, ((PointF) this.endValue).y);
        // With a missing or repeated endpoint no path is built and path keeps its earlier value,
        // which is null right after construction.
        if (this.startValue == null || this.endValue == null || isEqual) return;
        PointF startPoint = (PointF) this.startValue;
        PointF endPoint = (PointF) this.endValue;
        PointF controlPoint1 = this.source.pathStartPoint;
        PointF controlPoint2 = this.source.pathEndPoint;
        Matrix matrix = GraphicsUtils.matrix;
        Path newPath = new Path();
        newPath.moveTo(startPoint.x, startPoint.y);
        // Curve through the control points when any is set, otherwise a straight line
        if (controlPoint1 != null && controlPoint2 != null && (controlPoint1.length() != 0.0F || controlPoint2.length() != 0.0F)) {
            // Control points are offsets: start (0,0), end (10,0), pathStartPoint (2,3) and
            // pathEndPoint (-2,3) give controls at (2,3) and (8,3).
            newPath.cubicTo(startPoint.x + controlPoint1.x, startPoint.y + controlPoint1.y, endPoint.x + controlPoint2.x, endPoint.y + controlPoint2.y, endPoint.x, endPoint.y);
        } else {
            newPath.lineTo(endPoint.x, endPoint.y);
        }
        this.path = newPath;
    }
}
