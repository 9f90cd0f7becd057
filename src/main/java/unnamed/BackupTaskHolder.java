/*
 * Holds one BaseBackupTask as a BackupTaskObserver and adds no behaviour of its own.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.base.BaseBackupTask;

public final class BackupTaskHolder implements BackupTaskObserver {
    public final BaseBackupTask task;

    public BackupTaskHolder(BaseBackupTask task) {
        this.task = task;
    }
}
