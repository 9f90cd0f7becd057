package unnamed;

/**
 * Implements completion handler of the (hidden) task.
 *
 * Connects it with the given completion source as necessary for
 * proper result propagation.
 */
public final class TaskContinuation implements ThenCallback {
    public final ContinuationState owner;

    public TaskContinuation(ContinuationState owner) {
        this.owner = owner;
    }

    /**
     * Each call runs exactly one of cancel, setError or setResult on the owner's completion
     * source.
     */
    @Override
    public final Object then(final ChainedResult task) {
        // This check runs first, so a requested cancellation wins even over a task that has
        // already faulted or succeeded.
        if (owner.val$ct != null && owner.val$ct.tokenSource.isCancellationRequested()) {
            // Cancellation was requested through the token.
            owner.completionSource.cancel();
        } else if (task.isCancelled()) {
            // the hidden task was cancelled!
            owner.completionSource.cancel();
        } else if (task.isFaulted()) {
            // the hidden task faulted!
            owner.completionSource.setError(task.getError());
        } else {
            // the hidden task succeeded!
            final Object result = task.getResult();
            owner.completionSource.setResult(result);
        }

        // The outcome travels only through completionSource, so this continuation's own result is
        // always null.
        return null;
    }
}
