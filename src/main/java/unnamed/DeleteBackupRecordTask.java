/*
 * Runs one network request that deletes the backup record with the stored id, as a
 * BackupDbCallable task; a CException from the request is logged under the BackupRouterImpl tag
 * and not rethrown, so callers see no failure.
 */
package unnamed;

import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.task.base.BackupDbCallable;
import com.hihonor.hncloud.base.exception.CException;

public class DeleteBackupRecordTask extends BackupDbCallable {
    final BackupRouterImpl backupRouter;
    final String unDeleteBackupId;

    public DeleteBackupRecordTask(BackupRouterImpl backupRouterImpl, String unDeleteBackupId) {

        this.backupRouter = backupRouterImpl;
        this.unDeleteBackupId = unDeleteBackupId;
    }

    @Override
    public void run() {
        try {
            BackupNetRepository.deleteBackupRecordById(1, unDeleteBackupId, "4");
        } catch (CException e) {
            ShareCloudTools.logError("BackupRouterImpl", "deleteBackupRecordById exception: " + e);
        }
    }

    /**
     * Nothing to wait for, since run keeps no state that could be stopped.
     */
    @Override
    public void awaitAbort() { }

}
