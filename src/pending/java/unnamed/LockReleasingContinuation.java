/*
 * Wraps a delegate and forwards each of its four methods to it. Two of them also write owner into
 * the mutex through the static updater h: b writes it every time it is called, while c writes it
 * only when the delegate's c returns true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LockReleasingContinuation implements cn2 {
    public final cn2 delegate;
    public final kotlinx.coroutines.sync.a mutex;
    public final Object owner;

    public LockReleasingContinuation(kotlinx.coroutines.sync.a mutex, cn2 delegate, Object owner) {
        this.mutex = mutex;
        this.delegate = delegate;
        this.owner = owner;
    }

    @Override
    public final void b(Object result) {
        // the owner is recorded on the mutex before the delegate is called
        AtomicReferenceFieldUpdater ownerUpdater = kotlinx.coroutines.sync.a.h;
        ownerUpdater.set(mutex, owner);
        delegate.b(result);
    }

    @Override
    public final boolean c(Object target, Object result) {
        boolean success = delegate.c(target, result);
        // A false result leaves the mutex untouched, so only a call the delegate accepts records
        // the owner.
        if (success) {
            AtomicReferenceFieldUpdater ownerUpdater = kotlinx.coroutines.sync.a.h;
            ownerUpdater.set(mutex, owner);
        }
        return success;
    }

    @Override
    public final void d(kf0 handle) {
        delegate.d(handle);
    }

    @Override
    public final void invokeOnCancellation(um2 segment, int index) {
        delegate.invokeOnCancellation(segment, index);
    }
}
