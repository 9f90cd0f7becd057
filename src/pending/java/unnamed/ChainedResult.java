/*
 * A one-shot task: a result or a cancellation is set once under a lock, and continuations queued
 * before completion then run in order. callAsync hands a callable to an executor and returns the
 * task owned by a completion helper. continueWith either queues a continuation or, if the task is
 * already complete, runs it at once on the immediate executor. Every read and write of state goes
 * through the single lock object.
 */
package unnamed;

import bolts.ExecutorException;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ChainedResult {
    public static final ExecutorService defaultExecutor;
    public static final TaskExecutor immediateExecutor;
    public boolean cancelled;
    public boolean completed;
    public ArrayList continuations = new ArrayList();
    public Exception error;
    public final Object lock;
    public Object result;

    static {
        ExecutorHolder executorHolder = ExecutorHolder.instance;
        defaultExecutor = executorHolder.backgroundExecutor;
        immediateExecutor = executorHolder.immediateExecutor;
        ExecutorConfig executorConfig = ExecutorConfig.INSTANCE;
        SwitchingExecutor2 switchingExecutor2 = executorConfig.pool;
        // These four are built only for their side effects and then discarded. They complete in
        // their constructors with null, true, false, and a cancellation through the int
        // constructor.
        new ChainedResult(null);
        new ChainedResult(Boolean.TRUE);
        new ChainedResult(Boolean.FALSE);
        new ChainedResult(0);
    }

    public ChainedResult(Boolean result) {
        this.lock = new Object();
        trySetResult(result);
    }

    public ChainedResult() {
        this.lock = new Object();
    }

    public static ChainedResult callAsync(Callable callable, Executor executor) {
        TaskCompletionHelper taskCompletionHelper = new TaskCompletionHelper();
        try {
            // If the executor rejects the runnable, the failure is wrapped in ExecutorException
            // and recorded on the helper, so the caller still receives a task.
            executor.execute(new CallableRunnable(null, taskCompletionHelper, callable));
        } catch (Exception e) {
            taskCompletionHelper.setException(new ExecutorException(e));
        }
        return taskCompletionHelper.source;
    }

    public final void continueWith(TaskContinuation taskContinuation) {
        TaskExecutor executor = immediateExecutor;
        TaskCompletionHelper taskCompletionHelper = new TaskCompletionHelper();
        boolean z = false;
        synchronized (this.lock) {
            // Takes the same lock again, which works because Java monitors are reentrant.
            boolean isCompleted = isCompleted();
            boolean z2 = !isCompleted;
            if (z2) {
                // Queued entries are run later by runContinuations, which casts each one to
                // ThenCallback.
                this.continuations.add(new ExecutorContinuation(taskCompletionHelper, taskContinuation, executor, 0));
            }
            z = isCompleted;
        }
        // Already complete: the continuation is run outside the lock, so a slow continuation does
        // not block other callers.
        if (z) {
            try {
                executor.execute(new ContinuationTask(null, taskCompletionHelper, taskContinuation, this));
            } catch (Exception e) {
                taskCompletionHelper.setException(new ExecutorException(e));
            }
        }
    }

    public final Exception getError() {
        Exception exc;
        synchronized (this.lock) {
            exc = this.error;
        }
        return exc;
    }

    public final Object getResult() {
        Object obj;
        synchronized (this.lock) {
            obj = this.result;
        }
        return obj;
    }

    public final boolean isCancelled() {
        boolean z;
        synchronized (this.lock) {
            z = this.cancelled;
        }
        return z;
    }

    public final boolean isCompleted() {
        boolean z;
        synchronized (this.lock) {
            z = this.completed;
        }
        return z;
    }

    public final boolean isFaulted() {
        boolean z;
        synchronized (this.lock) {
            // Faulted means the error is non-null, whatever the completed flag says.
            z = getError() != null;
        }
        return z;
    }

    /**
     * Called with the lock held, right after completed is set. Callbacks run in queue order. The
     * first failure stops the loop, wraps checked exceptions in RuntimeException and leaves the
     * list unchanged. On success the list becomes null, and continueWith never touches it again
     * because completed stays true.
     */
    public final void runContinuations() {
        synchronized (this.lock) {
            ArrayList continuations = this.continuations;
            int size = continuations.size();
            for (int i = 0; i < size; i++) {
                ThenCallback thenCallback = (ThenCallback) continuations.get(i);
                try {
                    thenCallback.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
            this.continuations = null;
        }
    }

    public final boolean trySetCancelled() {
        synchronized (this.lock) {
            // Completion happens once: a second cancel or set returns false and changes nothing.
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.cancelled = true;
            // Wakes any threads waiting on the lock for completion.
            this.lock.notifyAll();
            runContinuations();
            return true;
        }
    }

    public final boolean trySetResult(Object obj) {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.result = obj;
            this.lock.notifyAll();
            runContinuations();
            return true;
        }
    }

    /**
     * The int value is ignored, and the task starts out cancelled.
     */
    public ChainedResult(int i) {
        this.lock = new Object();
        trySetCancelled();
    }
}
