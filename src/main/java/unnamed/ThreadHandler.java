/*
 * Receives the result message for a HandlerThreadHost on the given looper and stores it in the
 * host. A message with what 1 carries the result in obj, and any other what records -44. Both
 * paths set finished, so finished becomes true after any message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * {@link HandlerThreadHost} 的 Handler
 *
 */
public class ThreadHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * The host whose result and finished fields this handler writes.
     */
    final HandlerThreadHost host;

    public ThreadHandler(HandlerThreadHost host, Looper looper) {
        super(looper);
        this.host = host;
    }

    @Override // android.os.Handler
    public void handleMessage(@NonNull Message message) {
        NBSRunnableInstrumentation.preRunMethod(this);
        String tag = HandlerThreadHost.TAG;
        StringLogHelper.appendAndLog(new StringBuilder("initHandlerThread handleMessage msg.what = "), message.what, tag);
        // Only what 1 carries a payload. In both branches the result is written before finished is
        // set.
        if (message.what != 1) {
            HandlerThreadHost threadHost = this.host;
            threadHost.result = -44;
            threadHost.finished = true;
        } else {
            // obj is cast to Integer, so a sender of what 1 must put an Integer there.
            this.host.result = (Integer) message.obj;
            this.host.finished = true;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
