/*
 * Asks the clone service to restore one module, waits for the task to finish, and returns the
 * RestoreResult stored on the task the manager holds under this class's simple name. The lock key
 * is dropped in every outcome, and any failure yields null.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.hncloud.backup.system.clone.CloneManager;
import com.hihonor.hncloud.backup.system.clone.bean.RestoreResult;
import com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask;

import java.util.concurrent.TimeUnit;

public final class RestoreModuleTask extends AbstractSyncTask {

    public final CloneManager manager;
    public final String packageName;
    public final String moduleName;
    public final String appId;
    public final Bundle extras;
    public final boolean waitForSync;
    public final String lockKey;
    public int successCount = 0;
    public int failureCount = 0;

    public RestoreModuleTask(CloneManager manager, String packageName, String moduleName, String appId, Bundle bundle, boolean waitForSync, String lockKey) {
        super();
        this.manager = manager;
        this.packageName = packageName;
        this.moduleName = moduleName;
        this.appId = appId;
        this.extras = bundle;
        this.waitForSync = waitForSync;
        this.lockKey = lockKey;
    }

    public final void applyResult(RestoreResult result) {
        super.setResult(result);
        result.failRecordsNum = this.successCount;
        result.errorCode = this.failureCount;
    }

    @Override
    public final Object execute() {
        String lockKey = this.lockKey;
        CloneManager manager = this.manager;
        RestoreResult result = null;
        boolean success = false;
        try {
            // Only a zero return from the remote call leads to waiting; any other code leaves
            // result null without waiting.
            if (CloneManager.getCloneRemoteService(manager).doRestoreOneModule(222, packageName, moduleName, appId, extras) == 0) {
                if (waitForSync) {
                    // Bounded wait of five minutes, whose boolean outcome decides whether a result
                    // is read.
                    success = syncWaitResult(5L, TimeUnit.MINUTES);
                } else {
                    // The no-argument wait gives no checked outcome, so this path counts as
                    // success once it returns.
                    syncWaitResult();
                    success = true;
                }

                ShareCloudTools.logInfo("CloneManager", "doRestoreOneModule appId:" + appId + ", syncWaitResult: " + success);
                if (success) {
                    // The result comes from the task the manager finds under the simple class
                    // name, not from this instance directly.
                    RestoreModuleTask restoreModuleTask = (RestoreModuleTask) CloneManager.findTask(manager, RestoreModuleTask.class.getSimpleName());
                    result = (RestoreResult) restoreModuleTask.getResult();
                }
            }
        } catch (RemoteException | InterruptedException e) {
            // Both remote and interrupt failures end here and return null, and the finally block
            // still drops the lock.
            ShareCloudTools.logWarning("CloneManager", "doRestoreOneModule syncExecute occur InterruptedException");
            return null;
        } finally {
            CloneManager.dropTask(manager, lockKey);
        }

        return result;
    }

    @Override
    public final void setResult(Object result) {
        // Routes through applyResult, so the two counters are copied onto the result after the
        // base class stores it.
        applyResult((RestoreResult) result);
    }
}
