/*
 * Runnable that opens the camera through the host's camera manager, wrapped in the instrumentation
 * agent's pre-run and post-run hooks. An Exception while opening is logged. When the host has a
 * handler, the exception is also posted to it as a zxing_camera_error message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.zxing.client.android.R;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**CameraOpenTask*/
public class CameraOpenTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final DecoderHost decoderHost;

    public CameraOpenTask(DecoderHost decoderHost) {
        this.decoderHost = decoderHost;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            Log.d("dt", "Opening camera");
            decoderHost.cameraManager.openCamera();
        } catch (Exception e) {
            Handler handler = decoderHost.handler;
            // With no handler set, the failure is only logged.
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.zxing_camera_error, e);
                message.sendToTarget();
            }
            Log.e("dt", "Failed to open camera", e);
        }
        // Reached after both success and a caught Exception. An Error from openCamera is not
        // caught, so it skips this hook.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
