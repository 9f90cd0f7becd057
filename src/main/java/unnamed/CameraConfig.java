/*
 * Camera settings that start with id -1 and auto focus; only the id can be changed afterwards.
 */
package unnamed;

import com.journeyapps.barcodescanner.camera.CameraSettings;

public final class CameraConfig{
    public int cameraId;
    public final CameraSettings.FocusMode focusMode;
    public CameraConfig(){
        this.cameraId=-1;
        this.focusMode=CameraSettings.FocusMode.AUTO;
    }
}
