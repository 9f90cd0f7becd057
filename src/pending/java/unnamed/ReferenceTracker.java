/*
 * Tracks active resources through weak references keyed by request, and starts a cleanup task on
 * its own single-thread executor at construction. trackResource replaces and clears any earlier
 * reference for the same request. cleanupReference removes a map entry and, for a cacheable
 * reference that still holds an entry, passes a new holder to the listener. Map updates are
 * synchronized on the tracker.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReferenceTracker {

    /**
     * This must be set before any cleanup happens, because cleanupReference calls it with no null
     * check.
     */
    public ResourceListener callback;

    public final ExecutorService executor;

    public final ReferenceQueue queue;

    public final HashMap references;

    public ReferenceTracker() {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(new ReferenceThreadFactory());
        this.references = new HashMap();
        this.queue = new ReferenceQueue();
        this.executor = newSingleThreadExecutor;
        newSingleThreadExecutor.execute(new ReferenceCleanupRunnable(this));
    }

    public final synchronized void trackResource(Request2 request2, ResourceHolder resourceHolder) {
        // The new reference is registered with the shared queue, so the collector enqueues it
        // there once its referent is cleared.
        ResourceWeakReference resourceWeakReference = new ResourceWeakReference(request2, resourceHolder, this.queue);
        ResourceWeakReference resourceWeakReference2 = (ResourceWeakReference) this.references.put(request2, resourceWeakReference);
        if (resourceWeakReference2 != null) {
            // Nulling entry before clear makes any later cleanup of this old reference return
            // without handing its resource on.
            resourceWeakReference2.entry = null;
            resourceWeakReference2.clear();
        }
    }

    public final void cleanupReference(ResourceWeakReference resourceWeakReference) {
        RecyclableResource entry;
        // Only the map removal and the entry read hold the lock; the listener call runs after the
        // lock is released.
        synchronized (this) {
            this.references.remove(resourceWeakReference.key);
            if (resourceWeakReference.cacheable) {
                entry = resourceWeakReference.entry;
                if (entry == null) {
                    return;
                }
            } else {
                return;
            }
        }
        // Hands the still-alive resource back to the listener outside the lock
        ResourceHolder holder = new ResourceHolder(entry, true, false, resourceWeakReference.key, this.callback);
        ResourceListener resourceListener = this.callback;
        resourceListener.onResourceReleased(resourceWeakReference.key, holder);
    }
}
