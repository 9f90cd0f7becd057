/*
 * Asks the clone remote service to check app risk for a caller-supplied bundle of app packages,
 * then blocks until a result is ready. The result is read from the task that CloneManager has
 * registered under moduleName. The request wraps the package bundle under AppPackageList with
 * ActionFlag 11.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.hncloud.backup.system.clone.CloneManager;
import com.hihonor.hncloud.backup.system.clone.bean.RiskAppResult;

public final class ModuleRestoreTask extends BaseSyncTask {
   public final CloneManager cloneManager;
   public final Bundle appPackageBundle;
   public final String moduleName;

   public ModuleRestoreTask(CloneManager cloneManager, Bundle appPackageBundle, String moduleName) {
      this.cloneManager = cloneManager;
      this.appPackageBundle = appPackageBundle;
      this.moduleName = moduleName;
   }

   // Runs the app risk check and waits for the registered task's result; the task is always released.
   @Override
   public final Object execute() {
      String moduleName = this.moduleName;
      CloneManager cloneManager = this.cloneManager;

      RiskAppResult result = null;
      try {
         Bundle bundle = new Bundle();
         bundle.putInt("ActionFlag", 11);
         bundle.putBundle("AppPackageList", this.appPackageBundle);
         // Only a return of 0 from checkAppRiskInfo leads to the wait; any other return skips it,
         // and the method returns null.
         if (CloneManager.getCloneRemoteService(cloneManager).checkAppRiskInfo(222, bundle) == 0) {
            this.syncWaitResult();
            // The result comes from the task found by module name, not from this object, and is
            // cast to RiskAppResult.
            result = (RiskAppResult) ((BaseSyncTask) CloneManager.findTask(cloneManager, moduleName)).getResult();
         }
      } catch (RemoteException | InterruptedException e) {
         ShareCloudTools.logWarning("CloneManager", "doRestoreOneModule syncExecute occur InterruptedException");
         return null;
      } finally {
         CloneManager.dropTask(cloneManager, moduleName);
      }

      return result;
   }
}
