package unnamed;

import java.util.function.Supplier;

/** One id-ordered page (limit/offset) of the small files packed in one tar of the snapshot detail table. */
public final class SmallFileBatchQuery implements Supplier {
    public final SnapshotDataStore store;
    public final String tarUuid;
    public final long limit;
    public final long offset;

    public SmallFileBatchQuery(SnapshotDataStore store, String tarUuid, long limit, long offset, int kind) {
        this.store = store;
        this.tarUuid = tarUuid;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public Object get() {
        return store.detailDao.batchQueryDataByTarUuid(tarUuid, limit, offset);
    }
}
