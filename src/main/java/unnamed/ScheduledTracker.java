/*
 * Tracks a group of pending work with an atomic counter and a CompletableDeferred that waiters can
 * await. finish() counts one unit down and completes the deferred once the count reaches zero or
 * below. complete() forces completion at any time. A random UUID id tags the tracker in logs.
 */
package unnamed;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScheduledTracker {
    public final String id;
    public final AtomicInteger pendingCount;
    public final kotlinx.coroutines.CompletableDeferred deferred;

    public ScheduledTracker() {
        this.pendingCount = new AtomicInteger(0);
        this.id = UUID.randomUUID().toString();
        this.deferred = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
    }

    /**
     * Resets the count and completes the deferred whatever work is still pending. Completing an
     * already completed deferred has no further effect.
     */
    public final void complete() {
        LogHelper.logJoined("complete:", this.id, "ScheduledTracker");
        this.pendingCount.set(0);
        this.deferred.complete(kotlin.Unit.INSTANCE);
    }

    public final void finish() {
        // The logged count is read before the decrement, so it shows the value before this call.
        int count = this.pendingCount.get();
        DriveConfigConverter.logWarn("ScheduledTracker", "finished:" + this.id + " pendingCount:" + count);
        // With a count of 2, the first finish leaves 1 and the second leaves 0, which completes
        // the deferred. A fresh tracker at 0 completes on its first finish, since it goes to -1.
        if (this.pendingCount.decrementAndGet() <= 0) {
            this.deferred.complete(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScheduledTracker)) return false;
        ScheduledTracker that = (ScheduledTracker) other;
        if (!Preconditions2.areEqual(this.pendingCount, that.pendingCount)) return false;
        if (!Preconditions2.areEqual(this.id, that.id)) return false;
        return Preconditions2.areEqual(this.deferred, that.deferred);
    }

    @Override
    public final int hashCode() {
        return this.deferred.hashCode() + LogUtil2.mixHash(this.pendingCount.hashCode() * 31, 31, this.id);
    }

    @Override
    public final String toString() {
        return "ScheduledTracker(pendingCount=" + this.pendingCount + ", id=" + this.id + ", deferred=" + this.deferred + ")";
    }
}
