/*
 * Handles timeout messages on the main thread. Every message is logged, and a message whose what
 * is 0 reports status -1 to the CloudUpdateHolder given at construction. Instrumentation hooks run
 * before and after the handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class TimeoutHandler extends Handler {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    CloudUpdateHolder cloudUpdateCall;

    public TimeoutHandler(CloudUpdateHolder callback) {
        super(Looper.getMainLooper());
        cloudUpdateCall = callback;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        ShareCloudTools.logInfo("CloudUpdateCallImpl", "timeout and loading dismiss");
        // Other message codes, or a null holder, result only in the log line.
        if (msg.what == 0 && cloudUpdateCall != null) {
            cloudUpdateCall.onStatusChanged(-1);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
