/*
 * Tracks how many of a fixed array of result providers have not completed, in a counter that is
 * updated atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class TaskCompletionTracker {
    public static final AtomicIntegerFieldUpdater<TaskCompletionTracker> NOT_COMPLETED_COUNT_UPDATER = AtomicIntegerFieldUpdater.newUpdater(TaskCompletionTracker.class, "notCompletedCount$volatile");
    // Looked up by name through the field updater above.
    private volatile int notCompletedCount$volatile;
    public final ResultProvider[] tasks;

    public TaskCompletionTracker(ResultProvider[] resultProviderArr) {
        this.tasks = resultProviderArr;
        // The counter starts at the array length, so an empty array starts at zero.
        this.notCompletedCount$volatile = resultProviderArr.length;
    }
}
