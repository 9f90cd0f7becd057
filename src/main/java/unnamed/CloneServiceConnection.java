/*
 * Bridges an Android service binding to a CloneManager and a CountDownLatch. When the expected
 * backup logic service connects, the binder is wrapped as IRemoteService and stored in the
 * manager. The binder is then watched with the manager's death recipient, the manager is marked
 * bound, and the latch is counted down. On disconnect the latch is also counted down, the clone is
 * ended, and the stored service and bound flag are cleared, so either callback releases a waiter.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.android.backup.backupremoteservice.IRemoteService;
import com.hihonor.hncloud.backup.system.clone.CloneManager;

import java.util.concurrent.CountDownLatch;

public final class CloneServiceConnection implements ServiceConnection {
    public final CloneManager cloneManager;
    public final CountDownLatch latch;

    public CloneServiceConnection(CloneManager cloneManager, CountDownLatch latch) {
        this.cloneManager = cloneManager;
        this.latch = latch;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ShareCloudTools.logInfo("CloneManager", "onServiceConnected, componentName = " + componentName.getClassName() + " iBinder:" + iBinder);
        // Connections to any other component class are ignored, and the latch is not counted down
        // for them.
        if (TextUtils.equals(componentName.getClassName(), "com.hihonor.android.backup.service.logic.BackupLogicService")) {
            IRemoteService asInterface = IRemoteService.Stub.asInterface(iBinder);
            CloneManager cloneManager = this.cloneManager;
            CloneManager.setCloneRemoteService(cloneManager, asInterface);
            try {
                // A failure to register the death recipient is only logged, and the binding is
                // still marked as done.
                iBinder.linkToDeath(CloneManager.getDeathRecipient(cloneManager), 0);
            } catch (RemoteException e) {
                ShareCloudTools.logWarning("CloneManager", "onServiceConnected e msg = " + e.getMessage());
            }
            CloneManager.setBind(cloneManager, true);
            this.latch.countDown();
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        ShareCloudTools.logError("CloneManager", "onServiceDisconnected");
        // The latch is counted down before cleanup, so a waiter may resume while the remote
        // service reference is still set.
        this.latch.countDown();
        CloneManager cloneManager = this.cloneManager;
        cloneManager.endClone();
        CloneManager.setCloneRemoteService(cloneManager, null);
        CloneManager.setBind(cloneManager, false);
    }
}
