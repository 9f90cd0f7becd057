package unnamed;

import java.util.List;
import java.util.function.Supplier;

/**
 * Kind 0: the /sdata details whose path holds both the name and the directory; any other kind
 * marks the details with the given ids as packed into the tar named key.
 */
public final class UpdatePackTarTask implements Supplier {
    public final SnapshotDataStore store;
    public final String key;
    public final Object arg;
    public final int kind;

    public UpdatePackTarTask(SnapshotDataStore store, String key, Object arg, int kind) {
        this.store = store;
        this.key = key;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            return store.detailDao.querySpecialFilesByLikePathAndDir(key, (String) arg);
        }
        return store.detailDao.updatePackingTarData5(key, (List) arg);
    }
}
