package unnamed;

/**
 * Contract for resuming a pending continuation, or running a task, after a delay in milliseconds.
 */
public interface DelayScheduler {
    void scheduleResumeAfterDelay(long timeMillis, PendingContinuation continuation);

    kf0 invokeOnTimeout(long timeMillis, Runnable runnable, ElementContext elementContext);
}
