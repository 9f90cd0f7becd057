/*
 * Holds one shared instance whose concurrent map ties ids to objects. The id counter is static, so
 * every instance draws from the same sequence.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Process-wide objects that ReferenceTypeImpl handles name by id. */
public final class ReferenceStore {
    public static final ReferenceStore instance = new ReferenceStore();
    public static final AtomicLong idCounter = new AtomicLong();
    public final ConcurrentHashMap<Long, Object> references = new ConcurrentHashMap<>();
}
