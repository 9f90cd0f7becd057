package unnamed;

import java.util.function.Supplier;

/** One id-ordered page, from startIndex on, of not yet copied files under root in the snapshot detail table. */
public final class DetailQueryCall implements Supplier {
    public final SnapshotDataStore store;
    public final int startIndex;
    public final int kind;
    public final String root;

    public DetailQueryCall(SnapshotDataStore store, int startIndex, int kind, String root) {
        this.store = store;
        this.startIndex = startIndex;
        this.kind = kind;
        this.root = root;
    }

    @Override
    public Object get() {
        return store.detailDao.queryUnCopiedFilesLimit(root, startIndex, BaseMetaDataProducer.PMS_BATCH_COPY_MAX_NUM);
    }
}
