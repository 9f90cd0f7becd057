/*
 * Routes camera lifecycle events according to the mode chosen at construction, with owner cast to
 * a different type per mode. Mode 0 treats owner as a CameraPreview and re-dispatches each event
 * to the CameraStateCallback entries in its list j. Mode 1 casts owner to b: a closed camera calls
 * finish on a when k is set, and a camera error passes the framework-bug message string to c. For
 * any other mode only onPreviewStarted acts, refreshing a ViewfinderView. onPreviewStopped and
 * onResume act only in mode 0.
 */
package unnamed;

import android.util.Log;

import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;

public final class CameraStateCallback {
    /**
     * 0 fans out to preview listeners, 1 acts on the owner b, and any other value only affects
     * onPreviewStarted.
     */
    public final int mode;
    /**
     * Its type depends on mode: CameraPreview for 0, b for 1 and ViewfinderView otherwise. A
     * mismatch fails with ClassCastException when an event arrives.
     */
    public final Object owner;

    public CameraStateCallback(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void onError(Exception exc) {
    }

    private final void onDestroy() {
    }

    private final void onCreate() {
    }

    private final void onStop() {
    }

    private final void onStart() {
    }

    private final void onPause() {
    }

    private final void onOpen() {
    }

    // Mode 0 forwards each event to every callback registered on the preview
    public final void onCameraClosed() {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0: {
                ArrayList listeners = ((CameraPreview) obj).j;
                // The size is read once, so listeners appended while dispatching are not called
                // for this event.
                int size = listeners.size();
                int index = 0;
                while (index < size) {
                    Object listener = listeners.get(index);
                    index++;
                    ((CameraStateCallback) listener).onCameraClosed();
                }
                return;
            }
            case 1:
                com.journeyapps.barcodescanner.b c = (com.journeyapps.barcodescanner.b) obj;
                // When k is false a closed camera is ignored.
                if (c.k) {
                    Log.d("b", "Camera closed; finishing activity");
                    c.a.finish();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void onCameraError(Exception exc) {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0: {
                ArrayList listeners = ((CameraPreview) obj).j;
                int size = listeners.size();
                int index = 0;
                while (index < size) {
                    Object listener = listeners.get(index);
                    index++;
                    ((CameraStateCallback) listener).onCameraError(exc);
                }
                return;
            }
            case 1:
                com.journeyapps.barcodescanner.b bVar = (com.journeyapps.barcodescanner.b) obj;
                // The exception itself is not passed on; only the fixed message from resources
                // goes to c.
                bVar.c(bVar.a.getString(R.string.zxing_msg_camera_framework_bug));
                return;
            default:
                return;
        }
    }

    public final void onPreviewStarted() {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0: {
                ArrayList listeners = ((CameraPreview) obj).j;
                int size = listeners.size();
                int index = 0;
                while (index < size) {
                    Object listener = listeners.get(index);
                    index++;
                    ((CameraStateCallback) listener).onPreviewStarted();
                }
                return;
            }
            // Mode 1 ignores preview start.
            case 1:
                return;
            default:
                ViewfinderView viewfinderView = (ViewfinderView) obj;
                // a() runs first so that the redraw requested by invalidate sees whatever it
                // changed.
                viewfinderView.a();
                viewfinderView.invalidate();
                return;
        }
    }

    public final void onPreviewStopped() {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0: {
                ArrayList listeners = ((CameraPreview) obj).j;
                int size = listeners.size();
                int index = 0;
                while (index < size) {
                    Object listener = listeners.get(index);
                    index++;
                    ((CameraStateCallback) listener).onPreviewStopped();
                }
                return;
            }
            default:
                return;
        }
    }

    public final void onResume() {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0: {
                ArrayList listeners = ((CameraPreview) obj).j;
                int size = listeners.size();
                int index = 0;
                while (index < size) {
                    Object listener = listeners.get(index);
                    index++;
                    ((CameraStateCallback) listener).onResume();
                }
                return;
            }
            default:
                return;
        }
    }
}
