/*
 * Runs one continuation step of a task chain and records its outcome in completion. If the
 * handle's source has requested cancellation, the continuation is skipped and completion is
 * cancelled. Otherwise the value returned by then(task) becomes the result, a
 * CancellationException cancels, and any other exception is stored.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.CancellationException;

public final class ContinuationTask implements Runnable {
    final TaskCompletionHelper completion;
    final ThenCallback continuation;
    final TaskHandle handle;
    public transient NBSRunnableInspect nbsHandler;
    final ChainedResult task;

    public ContinuationTask(TaskHandle handle, TaskCompletionHelper completion, ThenCallback continuation, ChainedResult task) {
        this.nbsHandler = new NBSRunnableInspect();
        this.handle = handle;
        this.completion = completion;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The handle is optional; when it is null, no cancellation check is made.
        if (this.handle != null && this.handle.source.isCancellationRequested()) {
            this.completion.cancel();
        } else {
            try {
                this.completion.setResult(this.continuation.then(this.task));
            } catch (CancellationException e) {
                this.completion.cancel();
            } catch (Exception e2) {
                this.completion.setException(e2);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
