/*
 * Delivers one network-state snapshot (connected, wifi, cellular) to a screen, choosing the
 * handling by the type code captured at construction. Types 0, 1, 3 and every other value cast the
 * target to a specific activity, so the target must be that activity or run throws
 * ClassCastException. Type 2 calls the listener's own onNetworkState. All inputs are copied into
 * final fields up front, so a later run still uses the values from creation time.
 */
package unnamed;

import com.hihonor.hncloud.backup.ui.BackupRecordListActivity;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.space.activity.DeleteCloudDataActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;

public final class NetworkStateRunnable implements Runnable {
    public final int type;
    public final boolean connected;
    public final boolean wifi;
    public final boolean cellular;
    public final NetworkStateListener target;

    public NetworkStateRunnable(NetworkStateListener target, boolean connected, boolean wifi, boolean cellular, int type) {
        this.type = type;
        this.target = target;
        this.connected = connected;
        this.wifi = wifi;
        this.cellular = cellular;
    }

    @Override
    public final void run() {
        int type = this.type;
        boolean connected = this.connected;
        boolean wifi = this.wifi;
        boolean cellular = this.cellular;
        NetworkStateListener target = this.target;
        switch (type) {
            case 0:
                BackupRecordListActivity backupRecordListActivity = (BackupRecordListActivity) target;
                int i = BackupRecordListActivity.DEFAULT_VALUE;
                // Disconnected shows the bad-network page unless it is already shown. Connected
                // over wifi or cellular reloads records for the known device. Connected with
                // neither transport shows the data-fail page.
                if (!connected) {
                    if (!backupRecordListActivity.badNetworkShown) {
                        backupRecordListActivity.showPageStatus(PageStatus.GET_BAD_NETWORK);
                    }
                } else if (wifi || cellular) {
                    if (!backupRecordListActivity.badNetworkShown && backupRecordListActivity.backupDevice != null) {
                        backupRecordListActivity.showPageStatus(PageStatus.GET_DATA_LOADING);
                        backupRecordListActivity.queryBackupRecordByDeviceId(backupRecordListActivity.backupDevice.getDeviceId());
                    }
                } else if (!backupRecordListActivity.badNetworkShown) {
                    backupRecordListActivity.showPageStatus(PageStatus.GET_DATA_FAIL);
                }
                break;
            case 1:
                BaseBlurActivity baseBlurActivity = (BaseBlurActivity) target;
                int i2 = BaseBlurActivity.ZERO_VALUE;
                baseBlurActivity.onNetwork(connected, wifi, cellular);
                break;
            case 2:
                target.onNetworkState(connected, wifi, cellular);
                break;
            case 3:
                DeleteCloudDataActivity deleteCloudDataActivity = (DeleteCloudDataActivity) target;
                int i3 = DeleteCloudDataActivity.INT_RESULT_DEFAULT;
                deleteCloudDataActivity.getClass();
                // The two transport flags are merged, so this screen only learns whether wifi or
                // cellular is up.
                deleteCloudDataActivity.updateNetworkUI(connected, wifi || cellular);
                break;
            default:
                UpgradeCloudStorageActivity upgradeCloudStorageActivity = (UpgradeCloudStorageActivity) target;
                int i4 = UpgradeCloudStorageActivity.DEFAULT_CODE;
                // Usable only when connected over wifi or cellular. Example: connected=true,
                // wifi=false, cellular=false gives false.
                boolean z = connected && (wifi || cellular);
                // Reloads only when the usable state flips, so repeated identical events do
                // nothing here. Example: previously true, now disconnected makes the flag false,
                // and fetchUpgradeOperation still runs. If no data was loaded, the block below
                // then replaces the loading page with the bad-network page.
                if (upgradeCloudStorageActivity.isNetworkConnected != z) {
                    upgradeCloudStorageActivity.isNetworkConnected = z;
                    if (!upgradeCloudStorageActivity.hasLoadedData) {
                        ShareCloudTools.logInfo("UpgradeCloudStorageActivity", "updateNetworkUI GET_DATA_LOADING");
                        upgradeCloudStorageActivity.showPageStatus(PageStatus.GET_DATA_LOADING);
                        AccountUtil.queryLoginStatus(upgradeCloudStorageActivity.getApplicationContext(), new DispatchTask(upgradeCloudStorageActivity, 11));
                    }
                    upgradeCloudStorageActivity.fetchUpgradeOperation(true, false);
                }
                // Runs on every event, whether or not the state changed above.
                if (!connected) {
                    if (!upgradeCloudStorageActivity.hasLoadedData) {
                        ShareCloudTools.logInfo("UpgradeCloudStorageActivity", "updateNetworkUI GET_BAD_NETWORK");
                        upgradeCloudStorageActivity.showPageStatus(PageStatus.GET_BAD_NETWORK);
                    }
                } else if (!wifi && !cellular && !upgradeCloudStorageActivity.hasLoadedData) {
                    ShareCloudTools.logInfo("UpgradeCloudStorageActivity", "updateNetworkUI GET_DATA_FAIL");
                    CommonUtils4.trackNetServerError(null);
                    upgradeCloudStorageActivity.showPageStatus(PageStatus.GET_DATA_FAIL);
                }
                break;
        }
    }
}
