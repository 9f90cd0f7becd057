/*
 * Runs one step on the gallery sync screen, chosen by kind. Kinds 1, 2 and any other value not
 * handled below share the default branch.
 */
package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;
import com.hihonor.android.hncloud.manager.CloudServiceManager;

/** Gallery screen steps: 0 sync state changed, 1/2 after the switch closed, 3 usage refresh (background), 4 login check. */
public final class UiActionTask implements Runnable {
    private final SyncSwitchGalleryActivity activity;
    private final int kind;

    public UiActionTask(SyncSwitchGalleryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        SyncSwitchGalleryActivity a = activity;
        switch (kind) {
            case 0:
                a.updateStatusUi(a.appName);
                // The switch is set from the helper's stored state after the status line is
                // refreshed.
                a.switchView.setChecked(a.switchHelper.isEnabled(a.appName));
                return;
            case 3:
                // The upgrade info for the usage keys is fetched inside run, then passed to
                // updateDataUsage.
                a.updateDataUsage(CloudServiceManager.getInstance(SyncSwitchGalleryActivity.contextForSync(a)).getUpgradeInfo("usage,usageDetail"));
                return;
            case 4:
                // The answer goes to a LoginStateCallback bound to this screen with code 11.
                LoginManager.checkLogin(SyncSwitchGalleryActivity.contextForLogin(a), new LoginStateCallback(a, 11));
                return;
            default:
                a.updateStatusUi(a.appName);
        }
    }
}
