/*
 * Runs one of three UI actions on an UpgradeCloudStorageActivity, chosen by an action code fixed
 * at construction. 0 refreshes the bottom params from the bottom bar, 1 shows the empty-data page
 * status, and 2 or any other value opens the toolbar's overflow menu.
 */
package unnamed;

import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;

public final class UpgradeCloudStorageRunnable implements Runnable {
    public final int action;

    public final UpgradeCloudStorageActivity activity;

    public UpgradeCloudStorageRunnable(UpgradeCloudStorageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                activity.refreshBottomParams(activity.bottomBar);
                break;
            case 1:
                activity.showPageStatus(PageStatus.EMPTY_DATA);
                break;
            case 2:
            default:
                // The overflow menu is shown only when the toolbar exists and the activity is not
                // finishing; otherwise the run does nothing.
                if (activity.hwToolbar == null) {
                    return;
                } else if (activity.isFinishing()) {
                    return;
                } else {
                    activity.hwToolbar.showOverflowMenu();
                    break;
                }
        }
    }
}
