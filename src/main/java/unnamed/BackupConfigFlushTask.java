package unnamed;

import com.hihonor.hncloud.backup.task.base.BackupDbCallable;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;

/**
 * run only runs IndexedSupplier 2 (cache flush) under the shared worker's write lock. awaitAbort does
 * nothing.
 */
public class BackupConfigFlushTask extends BackupDbCallable{
    final BackupMainActivity activity;

    public BackupConfigFlushTask(BackupMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConfigDaoHolder.INSTANCE.worker.safeWrite(new IndexedSupplier(2));
    }

    @Override
    public void awaitAbort() {

    }
}
