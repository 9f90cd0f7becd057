/*
 * Runs one module backup through the remote clone service and blocks until a result arrives.
 * execute asks the service to back up moduleName into backupPath, waits in syncWaitResult, then
 * reads the BackupResult from the task that CloneManager.findTask returns for taskId. The finally
 * block drops that task from CloneManager whether or not the call succeeded. reportProgress
 * forwards progress to the listener while one is set, and execute clears the listener once a
 * result has been read.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.android.backup.backupremoteservice.IRemoteService;
import com.hihonor.hncloud.backup.system.clone.CloneManager;
import com.hihonor.hncloud.backup.system.clone.bean.BackupResult;
import com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask;

public final class BackupOneModuleTask extends AbstractSyncTask {

    public final CloneManager cloneManager;

    public final String moduleName;

    public final String backupPath;

    public final Bundle extras;

    public final String taskId;

    public BackupListener listener;

    /**
     * Time in milliseconds of the last state-0 update sent; it starts at 0, so the first
     * in-progress update always passes the one-second gap.
     */
    public long lastProgressTime = 0;

    public BackupOneModuleTask(CloneManager cloneManager, String moduleName, String backupPath, Bundle extras, String taskId) {
        this.cloneManager = cloneManager;
        this.moduleName = moduleName;
        this.backupPath = backupPath;
        this.extras = extras;
        this.taskId = taskId;
    }

    /**
     * Only states 0 and 2 reach the listener, and any other state is dropped. State 2 is sent as 1
     * of 1 whatever was passed, so (2, 40, 90) arrives as (2, 1, 1). Synchronized so one caller at
     * a time reads and writes lastProgressTime.
     */
    public final synchronized void reportProgress(int state, long current, long total) {
        if (this.listener != null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (state == 0 || state == 2) {
                if (state == 2) {
                    this.listener.onUpdate(state, 1L, 1L);
                } else if (currentTimeMillis - this.lastProgressTime >= 1000) {
                    // throttles in-progress updates to one per second
                    this.lastProgressTime = currentTimeMillis;
                    this.listener.onUpdate(state, current, total);
                }
            }
        }
    }

    /**
     * Returns null when the service answers anything but 0, or when a RemoteException or
     * InterruptedException is caught.
     */
    @Override
    public final Object execute() {
        String taskId = this.taskId;
        CloneManager cloneManager = this.cloneManager;
        ShareCloudTools.logInfo("CloneManager", "BackupOneModuleTask execute");
        BackupResult result = null;
        try {
            IRemoteService service = CloneManager.getCloneRemoteService(cloneManager);
            if (service.doBackupOneModule(222, this.moduleName, this.backupPath, this.backupPath, this.extras) == 0) {
                syncWaitResult();
                // The result comes from whatever task CloneManager holds under taskId, cast to
                // this class.
                result = (BackupResult) ((BackupOneModuleTask) CloneManager.findTask(cloneManager, taskId)).getResult();
                this.listener = null;
            }
        } catch (RemoteException | InterruptedException e) {
            ShareCloudTools.logWarning("CloneManager", "doBackupOneModule syncExecute occur InterruptedException");
            return result;
        } finally {
            CloneManager.dropTask(cloneManager, taskId);
        }
        return result;
    }
}
