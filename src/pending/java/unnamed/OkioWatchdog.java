/*
 * Background thread that repeatedly takes timed-out AsyncTimeout entries while holding the shared
 * AsyncTimeout lock. It fires each entry's timedOut() after releasing the lock. It exits only when
 * takeTimedOut hands back the queue head itself, and it resets the head to null before returning.
 */
package unnamed;

import java.util.concurrent.locks.Lock;

public final class OkioWatchdog extends Thread {
    public OkioWatchdog() {
        super("Okio Watchdog");
        // As a daemon thread, it does not keep the JVM running while it waits.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            // An InterruptedException is swallowed and the outer loop starts waiting again.
            try {
                while (true) {
                    AsyncTimeout.Companion.getClass();
                    Lock lock = AsyncTimeout.access$getLock$cp();
                    lock.lock();
                    AsyncTimeout timedOut;
                    try {
                        timedOut = AsyncTimeoutQueue.takeTimedOut();
                        // Getting the head itself back ends this watchdog.
                        if (timedOut == AsyncTimeout.access$getHead$cp()) {
                            // The head is cleared while the lock is still held, so other threads
                            // holding the lock see it as null from then on.
                            AsyncTimeout.access$setHead$cp(null);
                            return;
                        }
                    } finally {
                        lock.unlock();
                    }
                    // The callback runs outside the lock, so its work does not block other
                    // timeouts. A null result simply loops again.
                    if (timedOut != null) {
                        timedOut.timedOut();
                    }
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
