/*
 * A Callable that runs one of two static WorkerWrapper methods on its stored wrapper: mode 0 calls
 * c, and any other value calls a.
 */
package unnamed;

import androidx.work.impl.WorkerWrapper;

import java.util.concurrent.Callable;

public final class WorkerCallable
        implements Callable {

    // Selects which WorkerWrapper step call() runs
    public final int mode;
    public final WorkerWrapper wrapper;

    public WorkerCallable(WorkerWrapper workerWrapper, int n) {
        this.mode = n;
        this.wrapper = workerWrapper;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0: {
                return WorkerWrapper.c(wrapper);
            }
        }
        // Every mode except 0 reaches this line.
        return WorkerWrapper.a(wrapper);
    }
}
