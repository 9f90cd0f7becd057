/*
 * Runnable that sets a holder's boolean state on the main thread and notifies its listener only on
 * a real change. Its body is wrapped in instrumentation pre-run and post-run calls.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class StateUpdateRunnable implements Runnable {
    /**
     * Transient, so it is not part of serialized form; a fresh handler is created in each
     * constructor call.
     */
    public transient NBSRunnableInspect nbsHandler;
    final StateController outer;
    final boolean newState;

    public StateUpdateRunnable(StateController outer, boolean newState) {
        nbsHandler = new NBSRunnableInspect();
        this.outer = outer;
        this.newState = newState;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        StateController outer = this.outer;
        boolean newState = this.newState;
        // Runs before the state is read or written, so the state is only touched after the
        // main-thread check.
        MainHandler.checkMainThread();
        StateHolder holder = outer.holder;
        boolean oldState = holder.state;
        // The new value is stored even when it is unchanged.
        holder.state = newState;
        // Notify the listener only when the state actually changed
        if (oldState != newState) {
            ((StateListener) holder.listener).onStateChanged(newState);
        }
        // Not in a finally block, so an exception thrown by the listener skips this post-run call.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
