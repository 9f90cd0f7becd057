/*
 * Weak reference to a resource value that is enqueued on the given queue once collected, and that
 * keeps the key and cacheable flag readable after the referent is cleared.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceWeakReference extends WeakReference {
    public final Key key;
    public RecyclableResource entry;
    public final boolean cacheable;

    public ResourceWeakReference(Key key, ResourceValue resourceValue, ReferenceQueue referenceQueue) {
        super(resourceValue, referenceQueue);
        BackupPrefs.checkNotNull(key, "Argument must not be null");
        this.key = key;
        this.cacheable = resourceValue.cacheable;
        this.entry = null;
    }
}
