/*
 * Size-bounded resource cache for Glide keys. Each entry weighs what its resource reports as its
 * size. When a non-null resource is evicted, it is handed to the attached owner's store.
 */
package unnamed;

import com.bumptech.glide.load.Key;

public final
class SizedCache extends AbstractCache {
    public CacheOwner cache;


    /**
     * A null resource still counts as 1, so it takes up capacity.
     */
    @Override
    public final int sizeOf(Object obj) {
        RecyclableResource recyclableResource = (RecyclableResource) obj;
        if (recyclableResource == null) {
            return 1;
        }
        return recyclableResource.getSize();
    }

    /**
     * With no owner attached, an evicted resource is dropped without being passed to any store.
     */
    @Override
    public final void onEvicted(Object obj, Object obj2) {
        Key key = (Key) obj;
        RecyclableResource recyclableResource2 = (RecyclableResource) obj2;
        CacheOwner recycler = cache;
        if (recycler != null && recyclableResource2 != null) {
            recycler.store.evict(recyclableResource2, true);
        }
    }

    public SizedCache(long j) {
        super(j);
    }
}
