/*
 * Adapts one of three handle types to a coroutine cancel handler. The kind field sets both how
 * invoke reacts to cancellation and how toString labels the handle. The handle must match its
 * kind, or the casts throw ClassCastException.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

import kotlinx.coroutines.DisposableHandle;

public final class CancelHandler implements kotlinx.coroutines.CancelHandler {
    public final int kind;
    public final Object handle;

    public CancelHandler(Object obj, int i) {
        this.kind = i;
        this.handle = obj;
    }

    @Override
    public final void invoke(Throwable th) {
        switch (this.kind) {
            case 0:
                ((ScheduledFuture) this.handle).cancel(false);
                return;
            case 1:
                ((UnaryFunction) this.handle).invoke(th);
                return;
            // Any kind other than 0 or 1 treats the handle as disposable.
            default:
                ((DisposableHandle) this.handle).dispose();
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "CancelFutureOnCancel[" + ((ScheduledFuture) this.handle) + "]";
            case 1:
                return "CancelHandler.UserSupplied[" + ((UnaryFunction) this.handle).getClass().getSimpleName() + "@" + CollectionUtils.identityHashCode(this) + "]";
            default:
                return "DisposeOnCancel[" + ((DisposableHandle) this.handle) + "]";
        }
    }
}
