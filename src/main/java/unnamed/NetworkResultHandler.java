/*
 * Reacts to network-check messages on a given looper and tells the shared NetworkChangeHelper
 * which error code to report to tasks. Message 0 reads the current network type and maps it to a
 * code. Message 1 switches a running backup back to Wi-Fi mode. Other message ids are only logged.
 * Every path closes with the instrumentation suffix call so that it pairs with the prefix call at
 * entry.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class NetworkResultHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;
    /**
     * The helper's wasConnected flag is read and written here, so its state is shared with the
     * helper's own code.
     */
    final NetworkChangeHelper helper;

    public NetworkResultHandler(NetworkChangeHelper networkChangeHelper, Looper looper) {
        super(looper);
        this.helper = networkChangeHelper;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        NBSRunnableInstrumentation.preRunMethod(this);
        int i = message.what;
        LogUtil2.logInt(i, "handleMessage, msgId: ", "BRNetworkHelper");
        NetworkChangeHelper networkChangeHelper;
        if (i != 0) {
            if (i == 1) {
                networkChangeHelper = this.helper;
                // The switch happens only if the flag was set and Wi-Fi is now connected. The flag
                // is then cleared, the backup task stops running on cellular data, and the helper
                // re-registers as an observer with true so it gets the new mode.
                if (networkChangeHelper.wasConnected && NetworkUtils.isWifiConnected(CommonUtils4.context)) {
                    networkChangeHelper.wasConnected = false;
                    BackupTaskManager.taskQueue.getBackupTask().runInCellularData = false;
                    CloudNetworkManager cloudNetworkManager = CloudNetworkManager.INSTANCE;
                    cloudNetworkManager.unregisterObserver(networkChangeHelper);
                    cloudNetworkManager.registerObserver(networkChangeHelper, true);
                    LogUtil2.logFlag(new StringBuilder("updateFlagsRunInWIFI, the runInCellularData: "), networkChangeHelper.wasConnected, "BRNetworkHelper");
                }
            }
        } else {
            networkChangeHelper = this.helper;
            networkChangeHelper.getClass();
            int i2 = NetworkUtils.getNetworkType(CommonUtils4.context);
            int i3;
            // Network type 1 returns without notifying, type 2 reports 11011, and any type other
            // than 0, 1, 2 or 5 reports 11010. For example, type 3 reports 11010.
            if (i2 != 0) {
                if (i2 == 1) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                if (i2 == 2) {
                    i3 = 11011;
                    LogUtil2.logInt(i3, "handleNetworkResult errorCode = ", "BRNetworkHelper");
                    networkChangeHelper.notifyTaskNetwork(i3, true);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                if (i2 != 5) {
                    i3 = 11010;
                    LogUtil2.logInt(i3, "handleNetworkResult errorCode = ", "BRNetworkHelper");
                    networkChangeHelper.notifyTaskNetwork(i3, true);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
            }
            // Types 0 and 5 fall through to here, and they report 11012 only when wasConnected is
            // false.
            if (!networkChangeHelper.wasConnected) {
                i3 = 11012;
                LogUtil2.logInt(i3, "handleNetworkResult errorCode = ", "BRNetworkHelper");
                networkChangeHelper.notifyTaskNetwork(i3, true);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
