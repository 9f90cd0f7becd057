/*
 * On a worker, reads whether auto backup is on and, only if it is, starts a backup on the
 * activity's UI thread with mode value 2.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.base.BackupDbCallable;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;

public class BackupMainTask extends BackupDbCallable {
    final BackupMainActivity activity;

    public BackupMainTask(BackupMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final AppConfigRepository repository = AppConfigRepository.INSTANCE;
        boolean autoBackupOn = repository.isAutoBackupOn();

        if (autoBackupOn) {
            // startBackup touches the activity's UI, so it is posted to the UI thread and not
            // called from the worker.
            activity.runOnUiThread(() -> {
                activity.startBackup(2);
            });
        }
    }

    @Override
    public void awaitAbort() {
        // 不需要处理
    }
}
