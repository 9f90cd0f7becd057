/*
 * Relays SurfaceHolder events to a CameraPreview. A size change wraps the new width and height in
 * a ScoredItem, stores it on the preview and then calls h(), while destruction sets that same
 * field to null. Creation needs no action.
 */
package unnamed;

import android.util.Log;
import android.view.SurfaceHolder;

import com.journeyapps.barcodescanner.CameraPreview;

public final class CameraSurfaceCallback implements SurfaceHolder.Callback {
    public final CameraPreview cameraPreview;

    public CameraSurfaceCallback(CameraPreview cameraPreview) {
        this.cameraPreview = cameraPreview;
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A null holder is logged and ignored, and the stored value is left untouched.
        if (holder == null) {
            int ignored = CameraPreview.A;
            Log.e("CameraPreview", "*** WARNING *** surfaceChanged() gave us a null surface!");
            return;
        }
        ScoredItem size = new ScoredItem(width, height);
        CameraPreview cameraPreview = this.cameraPreview;
        cameraPreview.p = size;
        cameraPreview.h();
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder holder) {
        this.cameraPreview.p = null;
    }
}
