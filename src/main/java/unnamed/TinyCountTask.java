package unnamed;

import java.util.function.Supplier;

/**
 * One snapshot query keyed by a root or tar uuid; kind picks it: 0 counts the tar's files, 1 the largest common file under
 * the root, 2 marks the tar's same tiny files, 3 counts them, 4 counts the tar's recent tiny files.
 */
public final class TinyCountTask implements Supplier {
    public final SnapshotDataStore store;
    public final String key;
    public final int kind;

    public TinyCountTask(SnapshotDataStore store, String key, int kind) {
        this.store = store;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return store.detailDao.getSmallFileCountByTarUuid(key);
            case 1:
                return store.detailDao.queryMaxCommonFileSizeByRoot(key);
            case 2:
                store.nativeUploadDao.setSameTinyData1InOneTar(key);
                return null;
            case 3:
                return store.nativeUploadDao.querySameTinyCountInOneTar(key);
            default:
                return store.nativeUploadDao.queryRecentTinyCountInOneTar(key);
        }
    }
}
