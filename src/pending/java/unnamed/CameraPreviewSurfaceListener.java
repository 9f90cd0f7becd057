/*
 * Keeps a CameraPreview informed about its TextureView surface: both availability and size changes
 * store the new width and height on the preview as a ScoredItem and then call the preview's h
 * method.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.journeyapps.barcodescanner.CameraPreview;

public final class CameraPreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final CameraPreview preview;

    public CameraPreviewSurfaceListener(CameraPreview cameraPreview) {
        this.preview = cameraPreview;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        onSurfaceTextureSizeChanged(surfaceTexture, width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the SurfaceTexture when it is
        // destroyed, so releasing it falls outside this listener.
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        CameraPreview cameraPreview = this.preview;
        cameraPreview.p = new ScoredItem(width, height);
        cameraPreview.h();
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
