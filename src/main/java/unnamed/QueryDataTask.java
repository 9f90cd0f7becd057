package unnamed;

import java.util.function.Supplier;

/** One id-ordered page (ids first..last inclusive) of copied files from the snapshot detail table. */
public final class QueryDataTask implements Supplier {
    public final SnapshotDataStore store;
    public final int first;
    public final int last;
    public final int kind;

    public QueryDataTask(SnapshotDataStore store, int first, int last, int kind) {
        this.store = store;
        this.first = first;
        this.last = last;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return store.detailDao.queryCopiedFilesLimit(BaseMetaDataProducer.PMS_BATCH_COPY_MAX_NUM, first, last);
    }
}
