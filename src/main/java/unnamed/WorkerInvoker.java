/*
 * Adapts a Worker to ValueProvider: mode 0 runs doWork, and any other mode returns
 * getForegroundInfo.
 */
package unnamed;

import androidx.work.Worker;

public final class WorkerInvoker implements ValueProvider {
    public final int mode;
    public final Worker worker;

    public WorkerInvoker(Worker worker, int mode) {
        this.mode = mode;
        this.worker = worker;
    }

    @Override
    public final Object invoke() {
        // The mode is fixed at construction, so each instance always makes the same call.
        switch (mode) {
            case 0:
                return worker.doWork();
            default:
                return worker.getForegroundInfo();
        }
    }
}
