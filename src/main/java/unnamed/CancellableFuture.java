/*
 * CompletableFuture tied to an OkHttpApiCall, so that cancelling with interruption also cancels
 * the call before the future is marked cancelled.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CancellableFuture extends CompletableFuture {
    public final OkHttpApiCall cancellable;

    public CancellableFuture(OkHttpApiCall cancellable) {
        this.cancellable = cancellable;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Without permission to interrupt, only the future is cancelled and the call is left
        // running.
        if (mayInterruptIfRunning) {
            this.cancellable.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
