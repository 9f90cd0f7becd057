/*
 * Wraps one of two WorkManagerImpl calls as a Function0, so the call runs only when invoke is
 * called. The type stored at construction picks which static helper is applied to the stored
 * manager, and invoke returns that helper's result.
 */
package unnamed;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

public final class WorkManagerTask implements Function0 {
    public final int type;
    public final WorkManagerImpl workManager;

    public WorkManagerTask(WorkManagerImpl workManagerImpl, int i) {
        this.type = i;
        this.workManager = workManagerImpl;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        WorkManagerImpl workManagerImpl = this.workManager;
        // Type 0 selects CancelWorkRunnable.g; every other value falls to WorkManagerImpl.a.
        switch (i) {
            case 0:
                return CancelWorkRunnable.g(workManagerImpl);
            default:
                return WorkManagerImpl.a(workManagerImpl);
        }
    }
}
