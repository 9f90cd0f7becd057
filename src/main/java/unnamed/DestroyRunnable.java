package unnamed;

import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;

/** Run when the backup home page is destroyed: flushes the cached backup config. */
public final class DestroyRunnable implements Runnable {
    public final BackupRecordHomeActivity activity;

    public DestroyRunnable(BackupRecordHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConfigDaoHolder.INSTANCE.worker.safeWrite(new IndexedSupplier(2));
    }
}
