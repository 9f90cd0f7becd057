package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

/** Saves the copied details and deletes the rows of files that are gone; run in one transaction. */
public final class DetailUpdateCall implements Callable<Object> {
    public final SnapshotDataStore store;
    public final List details;
    public final List deleteIds;
    public final int kind;

    public DetailUpdateCall(SnapshotDataStore store, List details, List deleteIds, int kind) {
        this.store = store;
        this.details = details;
        this.deleteIds = deleteIds;
        this.kind = kind;
    }

    @Override
    public Object call() {
        store.detailDao.update(details);
        if (!deleteIds.isEmpty()) {
            store.detailDao.deleteByIds(deleteIds);
        }
        return Boolean.TRUE;
    }
}
