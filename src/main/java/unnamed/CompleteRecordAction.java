package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

/** Restores tiny files of the given tar uuids (kind 6): clears their data1 so they are packed again. */
public final class CompleteRecordAction implements Callable<Object> {
    public final int kind;
    public final SnapshotDataStore store;
    public final List list;

    public CompleteRecordAction(int kind, SnapshotDataStore store, List list) {
        this.kind = kind;
        this.store = store;
        this.list = list;
    }

    @Override
    public Object call() {
        ShareCloudTools.logInfo("SnapshotFunctions", "resetTinyData1 count:" + store.detailDao.resetTinyData1(list));
        return Boolean.TRUE;
    }
}
