package unnamed;

import java.util.function.Supplier;

/** One id-ordered page (limit/offset) of a snapshot store's detail table. */
public final class SnapshotQuery implements Supplier {
    public final SnapshotDataStore store;
    public final int offset;
    public final int pageSize;
    public final int kind;

    public SnapshotQuery(SnapshotDataStore store, int offset, int pageSize, int kind) {
        this.store = store;
        this.offset = offset;
        this.pageSize = pageSize;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return store.detailDao.batchQuery(pageSize, offset);
    }
}
