package unnamed;

import java.util.function.Supplier;

/**
 * One id-ordered page (limit/offset) of a snapshot store's directory rows (node type 5). Built without a page, it
 * reads the downloaded snapshot instead: kind 0 counts its common files, 1 lists its tars.
 */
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

    public SnapshotQuery(SnapshotDataStore store, int kind) {
        this(store, 0, 0, kind);
    }

    @Override
    public final Object get() {
        if (pageSize == 0) {
            return kind == 0 ? store.uploadDetailDao.queryCommonFilesCount(6) : store.uploadDetailDao.queryTarFileDownloadInfo(7, 1);
        }
        return store.detailDao.getFileDirs(offset, pageSize, 5);
    }
}
