/*
 * Static helpers for animated shapes: interpolation, clamping, a floor modulus, point addition,
 * filling an android Path from ShapeData, and adding a matching KeyPath for a named group.
 * buildPath walks the curves from the initial point and uses the single static TEMP_POINT as its
 * running current point, so concurrent calls to buildPath share that point.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.ArrayList;

public abstract class PathGeometry {
    public static final PointF TEMP_POINT = new PointF();

    public static float lerp(float a, float b, float t) {
        return ExceptionLogger.interpolate(b, a, t, a);
    }

    public static int clampColor(int color) {
        // Limits a value to the byte colour range 0–255: 300 becomes 255 and -5 becomes 0.
        return Math.max(0, Math.min(255, color));
    }

    /**
     * Returns min when x is below min and max when x is above max.
     */
    public static float clamp(float x, float min, float max) {
        return Math.max(min, Math.min(max, x));
    }

    /**
     * Both arguments are truncated to int before a floored modulus is taken, so a non-zero result
     * has y's sign. Example: x=-7, y=3 gives r=-2, mixed signs, and -7%3 is -1, so the result is
     * -7-3·(-3)=2. A y below 1 in magnitude truncates to 0 and the division throws
     * ArithmeticException.
     */
    public static int floorMod(float x, float y) {
        int x2 = (int) x;
        int y2 = (int) y;
        int r = x2 / y2;
        // When the signs match or the division is exact, truncation already equals the floor.
        // Otherwise the quotient is lowered by one.
        if ((x2 ^ y2) >= 0 || x2 % y2 == 0) {
            return x2 - (y2 * r);
        }
        return x2 - (y2 * (r - 1));
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    public static void buildPath(ShapeData pathSpec, Path path) {
        ArrayList arrayList;
        // The path is cleared first, so it holds only this shape afterwards.
        path.reset();
        PointF shapePoint = pathSpec.getInitialPoint();
        ArrayList arrayList2 = (ArrayList) pathSpec.getCurves();
        int i = 0;
        path.moveTo(shapePoint.x, shapePoint.y);
        PointF currentPoint = TEMP_POINT;
        currentPoint.set(shapePoint.x, shapePoint.y);
        while (i < arrayList2.size()) {
            CubicCurveData curve = (CubicCurveData) arrayList2.get(i);
            PointF cp1 = curve.getControlPoint1();
            PointF cp2 = curve.getControlPoint2();
            PointF vertex = curve.getVertex();
            // A curve whose first control point sits on the current point and whose second sits on
            // its vertex is drawn as a straight line instead of a cubic.
            if (cp1.equals(currentPoint) && cp2.equals(vertex)) {
                arrayList = arrayList2;
                path.lineTo(vertex.x, vertex.y);
            } else {
                arrayList = arrayList2;
                path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
            }
            // The vertex becomes the current point that the next curve's line test compares
            // against.
            currentPoint.set(vertex.x, vertex.y);
            i++;
            arrayList2 = arrayList;
        }
        // The subpath is closed only for closed shapes; an open shape ends at its last vertex.
        if (pathSpec.isClosed()) {
            path.close();
        }
    }

    /**
     * When the selector fully resolves to the group's name, adds a selector built from prefix plus
     * the group's name, with the group attached.
     */
    public static void collectMatches(KeyPath selector, int depth, ArrayList out, KeyPath prefix, ContentGroup group) {
        if (selector.fullyResolvesTo(depth, group.getName())) {
            String key = group.getName();
            KeyPath full = new KeyPath(prefix);
            full.keys.add(key);
            KeyPath leaf = new KeyPath(full);
            leaf.resolvedElement = group;
            out.add(leaf);
        }
    }
}
