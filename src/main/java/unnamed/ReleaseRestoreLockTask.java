/*
 * Asks the server to release a backup's restore lock and records the outcome in the app cache.
 * After a release it saves an empty lock id; otherwise it saves the backup id so a later run can
 * retry. The short constructor takes the context held by CommonUtils4.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.base.exception.CException;

/** Releases the server restore lock of a backup; the id stays saved for a later retry until it succeeds. */
public final class ReleaseRestoreLockTask extends AsyncBackupTask {
    public final Object owner;
    public final String backupId;
    public final Context context;

    public ReleaseRestoreLockTask(Object owner, String backupId) {
        this(owner, backupId, CommonUtils4.context);
    }

    public ReleaseRestoreLockTask(Object owner, String backupId, Context context) {
        this.owner = owner;
        this.backupId = backupId;
        this.context = context;
    }

    @Override
    public void run() {
        boolean released = false;
        try {
            released = BackupNetRepository.releaseLock(backupId);
        } catch (CException e) {
            ShareCloudTools.logError("ReleaseRestoreLockTask", "releaseLock error " + e.getMessage());
        }
        // A thrown CException leaves released false, so errors and refusals both keep the id
        // saved.
        AppCacheUtil.saveLockId(context, released ? "" : backupId);
    }
}
