/*
 * Clears a notification when the backup repository has nothing left: run reads a String array
 * through the repository's dbExecutor.safeRead and calls NotificationUtil.clearById only when
 * CollectionUtils.isEmpty reports that array empty.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.base.BackupDbCallable;

public class BackupNotificationClearTask extends BackupDbCallable {
    final BackupRouterImpl router;

    public BackupNotificationClearTask(BackupRouterImpl backupRouterImpl) {
        this.router = backupRouterImpl;
    }

    @Override // com.hihonor.hncloud.backup.task.base.BackupDbCallable
    public void awaitAbort() {
    }

    @Override // java.lang.Runnable
    public void run() {
        ShareCloudTools.logInfo("BackupRouterImpl", "clearNotification 7");
        BackupRepository backupRepository = BackupRepository.INSTANCE;
        if (CollectionUtils.isEmpty((String[]) backupRepository.dbExecutor.safeRead(new BackupRepositorySupplier(backupRepository, 0)))) {
            NotificationUtil.clearById();
        }
    }
}
