/*
 * Runnable that sets the captured LoadLayout to the captured status class when it runs, so the
 * status change can be handed to any executor or handler. The work is bracketed by NBS
 * instrumentation calls.
 */
package unnamed;

import com.hihonor.hncloud.base.loadpage.core.LoadLayout;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class LoadLayoutRunnable implements Runnable {
    final LoadLayout layout;
    final Class status;
    
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public LoadLayoutRunnable(LoadLayout loadLayout, Class cls) {
        this.layout = loadLayout;
        this.status = cls;
    }

    @Override
    public void run() {
        // If showStatus throws, the matching sufRunMethod call is skipped.
        NBSRunnableInstrumentation.preRunMethod(this);
        LoadLayout layout = this.layout;
        Class status = this.status;
        layout.showStatus(status);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
