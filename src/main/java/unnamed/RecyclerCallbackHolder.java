package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a task posted to a RecyclerView so it can be cancelled later.
 */
public final class RecyclerCallbackHolder {
    public final RecyclerView recyclerView;
    public PendingTask pendingTask;
    public int pendingDelay;

    public RecyclerCallbackHolder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Does nothing when no task is set. Clearing the field makes a second call a no-op.
     */
    public final void cancelPendingTask() {
        PendingTask task = this.pendingTask;
        if (task != null) {
            recyclerView.removeCallbacks(task);
            this.pendingTask = null;
        }
    }
}
