/*
 * Runs as an asynchronous backup task that copies snapshot data for three app lists into one cache
 * directory through RecoverManager.copyFilesToBackup. The three lists are the apps of the last
 * manual backup, the apps of the last automatic backup, and the restore list, and each copy gets
 * its own label. All three steps read from the task queue's backup task, and one catch covers
 * them, so an exception logs the error and skips every step after the failing one.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;

import java.util.List;

public class CopySnapshotTask extends AsyncBackupTask {
    final RecoverManager recoverManager;
    final String cacheDir;

    public CopySnapshotTask(RecoverManager recoverManager,String cacheDir) {
        this.recoverManager = recoverManager;
        this.cacheDir = cacheDir;
    }

    @Override
    public void awaitAbort() {

    }

    @Override
    public void run() {
        try {
            MultiTypeHelper multiTypeHelper = BackupTaskManager.taskQueue;
            // 1, 拷贝备份快照
            List<String> backupAppInfoList =
                    BackupTaskRepository.extractAppInfoList(multiTypeHelper.getBackupTask().syncTaskHolder.lastBackupTask);
            // The label ("backup", "autoBackup", "restore") is what tells the three copies apart;
            // every step is given the same cacheDir.
            RecoverManager.copyFilesToBackup(recoverManager, backupAppInfoList, "backup", cacheDir);

            // 2， 拷贝自动备份快照
            List<String> autoBackupAppInfoList =
                    BackupTaskRepository.extractAppInfoList(multiTypeHelper.getBackupTask().syncTaskHolder.lastAutoBackupTask);
            RecoverManager.copyFilesToBackup(recoverManager, autoBackupAppInfoList, "autoBackup",cacheDir);

            // 3,拷贝恢复快照
            List<String> restoreAppInfoList =
                    multiTypeHelper.getBackupTask().recoverTaskRepository.getRestoreAppList();
            RecoverManager.copyFilesToBackup(recoverManager, restoreAppInfoList, "restore", cacheDir);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("CloudBackupManager","copySnapshotDb error", e);
        }
    }
}
