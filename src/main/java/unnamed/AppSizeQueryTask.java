/*
 * Runs one synchronous app-size query through the clone remote service and returns the
 * BundleHolder result of the task that CloneManager has registered under the clone key. The
 * constructor hands the package name to ModuleSyncTask. execute calls dropTask for the clone key
 * in a finally block, so the call happens on success, on failure and on interruption alike.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.hncloud.backup.system.clone.CloneManager;

public final class AppSizeQueryTask extends ModuleSyncTask {
    public final String packageName;

    public final CloneManager cloneManager;
    public final String cloneKey;

    public AppSizeQueryTask(CloneManager cloneManager, String str, String str2) {
        super(str);
        this.cloneManager = cloneManager;
        this.packageName = str;
        this.cloneKey = str2;
    }

    @Override
    public final Object execute() {
        String str = this.cloneKey;
        BundleHolder bundleHolder;
        CloneManager cloneManager = this.cloneManager;
        BundleHolder bundleHolder2 = null;
        Bundle bundle = new Bundle();
        bundle.putInt("ActionFlag", 10);
        try {
            // Only a zero return from getAppsSize leads to waiting; any other code returns null
            // without blocking.
            if (CloneManager.getCloneRemoteService(cloneManager).getAppsSize(222, new String[]{this.packageName}) == 0) {
                syncWaitResult();
                bundleHolder = (BundleHolder) ((ModuleSyncTask) CloneManager.findTask(cloneManager, str)).getResult();
            } else {
                bundleHolder = null;
            }
        } catch (RemoteException | InterruptedException e) {
            ShareCloudTools.logWarning("CloneManager", "getModuleSize syncExecute occur InterruptedException");
            if (e instanceof InterruptedException) {
                // Restores the interrupt flag so callers further up still see the interruption.
                Thread.currentThread().interrupt();
            }
            return bundleHolder2;
        } finally {
            CloneManager.dropTask(cloneManager, str);
        }
        return bundleHolder;
    }
}
