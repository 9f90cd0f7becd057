/*
 * Wraps a runnable so that it runs at background thread priority, between the instrumentation
 * agent's pre-run and post-run hooks.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class BackgroundPriorityRunnable implements Runnable {
    final BackgroundTaskRunner owner;
    final Runnable first;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public BackgroundPriorityRunnable(BackgroundTaskRunner runner, Runnable runnable) {
        this.owner = runner;
        this.first = runnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Background thread priority before running the wrapped task
        android.os.Process.setThreadPriority(10);
        this.first.run();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
