/*
 * A cancellation flag guarded by `lock`. cancel sets it once and isCancellationRequested reads it,
 * and both throw IllegalStateException after close. close marks the token closed when the handler
 * list is empty and returns early on repeat calls. toString reads the flag, so it also throws
 * after close.
 */
package unnamed;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

public final class CancellationToken implements Closeable {

    public final Object lock;

    /**
     * Only ever goes from false to true; a repeated cancel returns without effect.
     */
    public boolean cancelRequested;

    public boolean closed;

    public final ArrayList handlers;
    public final ScheduledExecutorService executor;

    public CancellationToken() {
        Object obj = new Object();
        this.lock = obj;
        this.cancelRequested = false;
        this.closed = false;
        this.handlers = new ArrayList();
        this.executor = ThreadPools.DEFAULT.scheduled;
    }

    public final void cancel() {
        ArrayList arrayList;
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("Object already closed");
            }
            if (this.cancelRequested) {
                return;
            }
            this.cancelRequested = true;
            // The handler list is copied inside the lock so it can be walked after the lock is
            // released.
            arrayList = new ArrayList(this.handlers);
        }
        Iterator it = arrayList.iterator();
        if (it.hasNext()) {
            throw ExceptionLogger.createCloseException(it);
        }
    }

    public final boolean isCancellationRequested() {
        boolean z;
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("Object already closed");
            }
            z = this.cancelRequested;
        }
        return z;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        synchronized (this.lock) {
            // Repeated closes return quietly, unlike cancel and isCancellationRequested on a
            // closed token.
            if (this.closed) {
                return;
            }
            Iterator it = this.handlers.iterator();
            if (!it.hasNext()) {
                this.handlers.clear();
                this.closed = true;
            } else {
                if (it.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    @Override
    public final String toString() {
        Locale locale = Locale.US;
        return CancellationToken.class.getName() + "@" + Integer.toHexString(hashCode()) + "[cancellationRequested="
                + Boolean.toString(isCancellationRequested()) + "]";
    }
}
