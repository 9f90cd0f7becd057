/*
 * Turns pinch gestures from a ScaleGestureDetector into zoom calls on a target, passing each
 * frame's scale factor and focus point.
 */
package unnamed;

import android.view.ScaleGestureDetector;

public final class ZoomScaleListener
        implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Declared as ZoomableTarget but cast to ZoomableView in onScale, so it must be a
     * ZoomableView.
     */
    public final ZoomableTarget zoomTarget;

    public ZoomScaleListener(ZoomableTarget zoomableTarget) {
        this.zoomTarget = zoomableTarget;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Preconditions2.requireNonNullParam(scaleGestureDetector, "detector");
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        // A NaN or infinite factor is skipped, and returning false makes the detector keep
        // accumulating the change instead of counting this step as handled.
        if ((Float.isNaN(scaleFactor)) || (Float.isInfinite(scaleFactor))) {
            return false;
        }
        // The focus point goes to zoomAt with the factor, so the scaling is tied to the gesture's
        // center.
        float focusX = scaleGestureDetector.getFocusX();
        float focusY = scaleGestureDetector.getFocusY();
        ((ZoomableView) zoomTarget).zoomAt(scaleFactor, focusX, focusY);
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        Preconditions2.requireNonNullParam(scaleGestureDetector, "detector");
        // Returning true tells the detector to go on delivering onScale for this gesture.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        Preconditions2.requireNonNullParam(scaleGestureDetector, "scaleGestureDetector");
    }
}
