/*
 * Completes a shared ChainedResult once with a result, an error or cancellation; the set methods
 * throw IllegalStateException if it already completed, the try methods return false.
 */
package unnamed;

public final class TaskCompletionHelper {
    public final ChainedResult source = new ChainedResult();

    public final void cancel() {
        if (!source.trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    public final void setException(Exception exc) {
        if (!trySetException(exc)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }

    public final void setResult(Object obj) {
        if (!source.trySetResult(obj)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public final boolean trySetException(Exception exc) {
        ChainedResult chainedResult = source;
        synchronized (chainedResult.lock) {
            // Flag check and set happen under one lock, so only the first completion wins; waiters
            // are woken and continuations run while the lock is still held.
            if (chainedResult.completed) {
                return false;
            }
            chainedResult.completed = true;
            chainedResult.error = exc;
            chainedResult.lock.notifyAll();
            chainedResult.runContinuations();
            return true;
        }
    }
}
