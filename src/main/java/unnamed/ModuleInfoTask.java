/*
 * Runs one blocking module query against the clone remote service. A zero return from the request
 * means the answer comes later, so the calling thread waits and then reads the result held by the
 * task registered under taskName. The registration is dropped on every path.
 */
package unnamed;

import android.os.RemoteException;

import com.hihonor.hncloud.backup.system.clone.CloneManager;

/**
 * Asks the clone service for one module's info (count, size, clone support) and waits until
 * CallbackHandler sets it.
 */
public final class ModuleInfoTask extends ModuleSyncTask {
    public final CloneManager cloneManager;
    public final String moduleName;
    public final String taskName;

    public ModuleInfoTask(CloneManager cloneManager, String moduleName, String taskName) {
        super(moduleName);
        this.cloneManager = cloneManager;
        this.moduleName = moduleName;
        this.taskName = taskName;
    }

    @Override
    public final Object execute() {
        try {
            // Only a zero return counts as accepted; any other value returns null at once, without
            // waiting.
            if (CloneManager.getCloneRemoteService(cloneManager).getModuleInfo(222, new String[]{moduleName}) == 0) {
                syncWaitResult();
                return ((ModuleSyncTask) CloneManager.findTask(cloneManager, taskName)).getResult();
            }
            return null;
        } catch (RemoteException | InterruptedException e) {
            // Throwing InterruptedException clears the thread's interrupt flag, so it is set again
            // here and code further up still sees the interruption.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            ShareCloudTools.logWarning("CloneManager", "getModuleInfoFromClone syncExecute failed: " + e.getClass().getSimpleName());
            return null;
        } finally {
            // Runs on success, on failure and on the early null return alike, so the entry under
            // taskName is dropped in every case.
            CloneManager.dropTask(cloneManager, taskName);
        }
    }
}
