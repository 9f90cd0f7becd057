/*
 * Static drawing helpers: trimming a path to a fraction of its length with an offset and
 * wrap-around, rescaling a bitmap, saving a canvas layer, reading display density and closing a
 * Closeable quietly. The PathMeasure and Path scratch objects are thread-local, so trimPath can
 * run on several threads at once without allocating new ones on each call.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.airbnb.lottie.AsyncUpdates;

import java.io.Closeable;

public abstract class GraphicsUtils {
    public static final float HALF_SQRT2 = (float) (Math.sqrt(2d) / 2d);

    public static final ThreadLocal pathMeasures = ThreadLocal.withInitial(PathMeasure::new);

    public static final ThreadLocal tempPath = ThreadLocal.withInitial(Path::new);

    public static final ThreadLocal tempPathSegment = ThreadLocal.withInitial(Path::new);

    public static final ThreadLocal layerPaths = ThreadLocal.withInitial(() -> new float[4]);

    public static final Matrix matrix = new Matrix();

    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Treats the three values as fractions of the path length. It orders start and end, shifts
     * both by the offset and wraps them modulo the length, then replaces the path with that span.
     * With a length of 100, start 0.2, end 0.5 and offset 0.9, the span goes 20..50, then
     * 110..140, then wraps to 10..40.
     */
    public static void trimPath(Path path, float startValue, float endValue, float offsetValue) {
        AsyncUpdates asyncUpdates = com.airbnb.lottie.L.getDefaultAsyncUpdates();

        PathMeasure pathMeasure = (PathMeasure) pathMeasures.get();
        Path trimPath = (Path) tempPath.get();
        Path tempPath = (Path) tempPathSegment.get();
        pathMeasure.setPath(path, false);
        float pathLength = pathMeasure.getLength();
        // The path is left unchanged when start is 1 and end is 0, when it is shorter than 1, or
        // when the span is within 0.01 of the full length.
        if ((startValue != 1.0F || endValue != 0.0F) && !((double) pathLength < 1.0D) && !(Math.abs((endValue - startValue) - 1.0F) < 0.01)) {
            float start = startValue * pathLength;
            float end = endValue * pathLength;
            float newStart = Math.min(start, end);
            float newEnd = Math.max(start, end);
            float offset = offsetValue * pathLength;
            newStart += offset;
            newEnd += offset;
            // Wraps only when both points are past the end; a span like 80..120 keeps its end and
            // is drawn as 80..100 plus 0..20 below.
            if (newStart >= pathLength && newEnd >= pathLength) {
                newStart = PathGeometry.floorMod(newStart, pathLength);
                newEnd = PathGeometry.floorMod(newEnd, pathLength);
            }

            if (newStart < 0.0F) {
                newStart = PathGeometry.floorMod(newStart, pathLength);
            }

            if (newEnd < 0.0F) {
                newEnd = PathGeometry.floorMod(newEnd, pathLength);
            }

            // Equal points mean an empty span, so the path is cleared.
            if (newStart == newEnd) {
                path.reset();
            } else {
                // A start after the end, for example 90 and 10, becomes -10..10; getSegment clamps
                // the part below 0, and the else-if branch adds 90..100.
                if (newStart >= newEnd) {
                    newStart -= pathLength;
                }

                trimPath.reset();
                pathMeasure.getSegment(newStart, newEnd, trimPath, true);
                if (newEnd > pathLength) {
                    tempPath.reset();
                    pathMeasure.getSegment(0.0F, newEnd % pathLength, tempPath, true);
                    trimPath.addPath(tempPath);
                } else if (newStart < 0.0F) {
                    tempPath.reset();
                    pathMeasure.getSegment(newStart + pathLength, pathLength, tempPath, true);
                    trimPath.addPath(tempPath);
                }

                path.set(trimPath);
            }
        }
    }

    /**
     * Only checked exceptions from close are swallowed; runtime exceptions, including the
     * NullPointerException from a null argument, are rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
        }
    }

    /**
     * Returns the same instance when the size already matches. Otherwise it recycles the input, so
     * callers must use only the returned bitmap after a resize.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmap.recycle();
        return scaledBitmap;
    }

    public static void beginLayer(Canvas canvas, RectF rectF, Paint paint) {
        AsyncUpdates asyncUpdates = com.airbnb.lottie.L.getDefaultAsyncUpdates();
        // Pushes an offscreen layer; the caller must pair it with a canvas restore for the layer
        // to be composited.
        canvas.saveLayer(rectF, paint);
    }
}
