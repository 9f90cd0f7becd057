package unnamed;

import java.util.function.Supplier;

/** One page of the snapshot's common files (node type 6), returned as file type 0 (common file). */
public final class SnapshotBatchQuery implements Supplier {
    public final SnapshotDataStore store;
    public final long size;
    public final long offset;

    public SnapshotBatchQuery(SnapshotDataStore store, long size, long offset) {
        this.store = store;
        this.size = size;
        this.offset = offset;
    }

    @Override
    public Object get() {
        return store.uploadDetailDao.batchQueryCommonFileInfo(6, 0, size, offset);
    }
}
