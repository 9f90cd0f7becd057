package unnamed;

import com.hihonor.hncloud.backup.task.base.BackupDbCallable;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;

/**
 * run only queues IndexedSupplier 2 on the shared worker and returns at once. awaitAbort does
 * nothing.
 */
public class BackupMainTask2 extends BackupDbCallable{
    final BackupMainActivity activity;

    public BackupMainTask2(BackupMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConfigDaoHolder.INSTANCE.worker.submit(new IndexedSupplier(2));
    }

    @Override
    public void awaitAbort() {

    }
}
