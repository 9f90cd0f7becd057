package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;

import java.util.function.Supplier;

/** Deletes a detail whose file is gone; gives the deleted row count. */
public final class DeleteInvalidFileTask implements Supplier {
    public final SnapshotDataStore store;
    public final BackupAppDataDetail detail;
    public final int kind;

    public DeleteInvalidFileTask(SnapshotDataStore store, BackupAppDataDetail detail, int kind) {
        this.store = store;
        this.detail = detail;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return store.detailDao.delete(detail);
    }
}
