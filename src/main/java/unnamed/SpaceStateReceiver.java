/*
 * Listens for broadcasts on behalf of the upgrade storage screen. When space state changes or a
 * space share push arrives, it asks the screen's view model to reload upgrade data for the
 * screen's target level.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

public final class SpaceStateReceiver extends SafeBroadcastReceiver {
    public final UpgradeCloudStorageActivity activity;

    public SpaceStateReceiver(UpgradeCloudStorageActivity activity) {
        this.activity = activity;
    }

    @Override // com.hihonor.secure.android.common.intent.SafeBroadcastReceiver
    public final void onReceiveMsg(Context context, Intent intent) {
        String action = intent.getAction();
        // An empty action is logged and ignored; any action other than the two checked below is
        // only logged.
        if (CollectionUtils.isEmpty(action)) {
            ShareCloudTools.logWarning("UpgradeCloudStorageActivity", "onReceiveMsg action is empty");
            return;
        }
        ShareCloudTools.logInfo("UpgradeCloudStorageActivity", "onReceiveMsg action: " + action);
        if ("com.hihonor.hncloud.intent.SPACE_SPARE_STATE_CHANGED".equals(action) || "com.hihonor.hncloud.intent.RECEIVE_SPACE_SHARE_PUSH".equals(action)) {
            this.activity.getViewModel().fetchUpgradeData(this.activity.targetLevel);
        }
    }
}
