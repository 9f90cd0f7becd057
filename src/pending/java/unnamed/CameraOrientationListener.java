/*
 * Watches device orientation and acts only when the display rotation actually changes. It then
 * posts a DispatchRunnable2 for the preview callback 250 ms later, through postDelayed on the
 * CameraPreview's c.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.journeyapps.barcodescanner.CameraPreview;

public final class CameraOrientationListener extends OrientationEventListener {
    public final RotationTracker tracker;

    public CameraOrientationListener(RotationTracker tracker, Context context) {
        // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
        super(context, 3);
        this.tracker = tracker;
    }

    @Override // android.view.OrientationEventListener
    public final void onOrientationChanged(int i) {
        RotationTracker tracker = this.tracker;
        WindowManager windowManager = (WindowManager) tracker.windowManager;
        PreviewRotationCallback callback = (PreviewRotationCallback) tracker.callback;
        // Events are ignored while either the window manager or the callback is null.
        if (windowManager != null && callback != null) {
            int rotation = windowManager.getDefaultDisplay().getRotation();
            // lastRotation filters repeats: many sensor events at rotation 1 post only once, and a
            // later change to 3 posts again.
            if (rotation != tracker.lastRotation) {
                tracker.lastRotation = rotation;
                CameraPreview cameraPreview = (CameraPreview) callback.payload;
                DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(callback, 13);
                cameraPreview.c.postDelayed(dispatchRunnable2, 250L);
            }
        }
    }
}
