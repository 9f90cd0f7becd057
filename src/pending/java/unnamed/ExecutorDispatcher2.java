/*
 * Adapts a plain Executor to the dispatcher and delay-scheduling interfaces. Immediate work goes
 * straight to the executor. Delayed work uses it when it is a ScheduledExecutorService and
 * otherwise falls back to DefaultDelayExecutor. On rejection, the job found in the context under
 * CacheModule.TYPE_3 is cancelled before any fallback, and two instances are equal when they wrap
 * the same executor object.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher2 extends KeyedExecutorBase implements DelayScheduler {

    public final Executor executor;

    public ExecutorDispatcher2(Executor executor) {
        this.executor = executor;
        // With this policy a cancelled delayed task leaves the queue at once instead of staying
        // there until its delay ends.
        if (executor instanceof ScheduledThreadPoolExecutor) {
            ((ScheduledThreadPoolExecutor) executor).setRemoveOnCancelPolicy(true);
        }
    }

    @Override
    public Executor getExecutor() {
        return this.executor;
    }

    @Override
    public void close() {
        // Only an ExecutorService can be shut down, so other executors keep running. shutdown lets
        // tasks already queued finish.
        Executor executor = this.executor;
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public void dispatch(ElementContext elementContext, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            BaseCallback baseCallback = (BaseCallback) elementContext.get(CacheModule.TYPE_3);
            if (baseCallback != null) {
                baseCallback.cancel(cancellationException);
            }
            DefaultDispatcher defaultDispatcher = DispatcherHolder.dispatcher;
            FallbackDispatchers.dispatcher.dispatch(elementContext, runnable);
        }
    }

    public boolean equals(Object other) {
        return other instanceof ExecutorDispatcher2 && ((ExecutorDispatcher2) other).executor == this.executor;
    }

    public int hashCode() {
        // The executor's identity hash matches equals, which compares executors by reference.
        return System.identityHashCode(this.executor);
    }

    @Override
    public TimeoutHandle invokeOnTimeout(long timeMillis, Runnable runnable, ElementContext elementContext) {
        ScheduledExecutorService scheduledExecutorService;
        ScheduledFuture<?> future;
        Executor executor = this.executor;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        } else {
            scheduledExecutorService = null;
        }
        // A rejected schedule cancels the job but leaves future null, so the timeout is then
        // handed to DefaultDelayExecutor.
        if (scheduledExecutorService != null) {
            try {
                future = scheduledExecutorService.schedule(runnable, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                BaseCallback baseCallback = (BaseCallback) elementContext.get(CacheModule.TYPE_3);
                if (baseCallback != null) {
                    baseCallback.cancel(cancellationException);
                }
                future = null;
            }
        } else {
            future = null;
        }
        if (future != null) {
            return new FutureDisposableHandle(future);
        }
        return DefaultDelayExecutor.INSTANCE.invokeOnTimeout(timeMillis, runnable, elementContext);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, ResumeContinuation continuation) {
        ScheduledExecutorService scheduledExecutorService;
        ScheduledFuture<?> future;
        Executor executor = this.executor;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        } else {
            scheduledExecutorService = null;
        }
        if (scheduledExecutorService != null) {
            ResumeDispatchRunnable resumeRunnable = new ResumeDispatchRunnable(this, continuation);
            // As in invokeOnTimeout, the TYPE_3 job is looked up, here in the continuation's own
            // context.
            ElementContext context = continuation.getContext();
            try {
                future = scheduledExecutorService.schedule(resumeRunnable, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                BaseCallback baseCallback = (BaseCallback) context.get(CacheModule.TYPE_3);
                if (baseCallback != null) {
                    baseCallback.cancel(cancellationException);
                }
                future = null;
            }
        } else {
            future = null;
        }
        if (future != null) {
            // A FutureCancelHandler around the future is registered with the continuation through
            // disposeOnCancellation. When no future exists, the whole wait is delegated to
            // DefaultDelayExecutor.
            BackupPathUtils.disposeOnCancellation(continuation, new FutureCancelHandler(future, 0));
        } else {
            DefaultDelayExecutor.INSTANCE.scheduleResumeAfterDelay(timeMillis, continuation);
        }
    }

    @Override
    public String toString() {
        return this.executor.toString();
    }
}
