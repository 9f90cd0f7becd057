/*
 * Makes one blocking request to the clone service. The request is sent, the calling thread waits
 * in syncWaitResult, and the answer is read back from the task registered under taskName.
 */
package unnamed;

import android.os.RemoteException;

import com.hihonor.hncloud.backup.system.clone.CloneManager;

/**
 * Asks the clone service for the new device's info and waits until CallbackHandler sets it.
 */
public final class DeviceInfoTaskImpl extends SyncTaskBase {
    public final CloneManager cloneManager;
    public final String taskName;

    public DeviceInfoTaskImpl(CloneManager cloneManager, String taskName) {
        this.cloneManager = cloneManager;
        this.taskName = taskName;
    }

    @Override
    public final Object execute() {
        try {
            // Only a return of 0 means the request was accepted; any other code gives null without
            // waiting.
            if (CloneManager.getCloneRemoteService(cloneManager).getNewDeviceInfo(222) == 0) {
                syncWaitResult();
                return ((SyncTaskBase) CloneManager.findTask(cloneManager, taskName)).getResult();
            }
            return null;
        } catch (RemoteException | InterruptedException e) {
            ShareCloudTools.logWarning("CloneManager", "getNewDeviceInfo syncExecute occur InterruptedException");
            return null;
        } finally {
            // Runs on every path, so the task name is dropped after a result, a null or an
            // exception.
            CloneManager.dropTask(cloneManager, taskName);
        }
    }
}
