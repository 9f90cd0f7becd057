package unnamed;

import androidx.work.ExistingPeriodicWorkPolicy;

import com.hihonor.hncloud.backup.task.base.BackupDbCallable;

/** Drops auto backup jobs of older versions and, with the switch on, keeps the alarm worker scheduled. */
public class AutoBackupRunnable extends BackupDbCallable {
    @Override
    public void awaitAbort() {
    }

    @Override
    public void run() {
        AutoBackupManager.clearOldVersionJobs(CommonUtils4.context);
        if (AppConfigRepository.INSTANCE.isAutoBackupOn()) {
            AutoBackupManager.registerAlarmWorker(DataUtils.getAlarmTime(), ExistingPeriodicWorkPolicy.KEEP);
        }
    }
}
