/*
 * Restore callback that turns each restore record update into a task-info change notification. It
 * pairs the new restore state with the manager's current cloud state and its last two backup
 * records.
 */
package unnamed;

import android.util.Pair;

import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;

/** Passes each restore record change on to the task manager's listeners with the current backup states. */
public final class RecoverNotifyCallback implements RecoverCallback {
    public final BackupTaskManager manager;

    public RecoverNotifyCallback(BackupTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRecordUpdated(RecoverRecordInfo recoverRecord) {
        // The two records of the last backup pair, each converted below into a backup state model.
        Pair<BackupRecordInfo, BackupRecordInfo> pair = manager.syncTaskHolder.getLastBackupPair();
        // Arguments go in order: cloud state from the manager's backup record, the pair's first
        // and second backup states, then the restore state of the updated record.
        manager.notifyTaskInfoChanged(ModelConverter.toCloudStateModel(manager.backupRecord),
                ModelConverter.toBackupStateModel(pair.first), ModelConverter.toBackupStateModel(pair.second),
                ModelConverter.toRestoreState(recoverRecord));
    }
}
