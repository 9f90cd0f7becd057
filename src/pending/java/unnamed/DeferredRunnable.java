/*
 * Runnable that, when run, passes the scheduler itself to its listener's onTaskRun, bracketed by
 * NBS instrumentation calls before and after.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class DeferredRunnable implements Runnable{
    /**
     * transient keeps this inspect handler out of Java serialization.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final TaskScheduler scheduler;

    public DeferredRunnable(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        TaskScheduler scheduler = this.scheduler;
        scheduler.listener.onTaskRun(scheduler);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
