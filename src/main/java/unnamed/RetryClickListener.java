/*
 * On confirm, requests gallery sync on for the activity's app through SyncRepository and the
 * switch helper, then shows the switch as checked.
 */
package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;
import com.hihonor.hncloud.sync.core.SyncRepository;

import java.util.Collections;

/** Confirm of the open dialog: turns gallery sync on and waits for its status. */
public final class RetryClickListener implements DialogConfirmListener {
    private final SyncSwitchGalleryActivity activity;
    private final int kind;

    public RetryClickListener(SyncSwitchGalleryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        SyncSwitchGalleryActivity a = activity;
        SyncRepository.switchSyncApp(true, "SyncSwitchGalleryActivity", "", Collections.singletonList(a.appName), true);
        a.switchHelper.turnOn(a.appName);
        a.switchChecked = true;
        a.switchView.setChecked(true);
        a.updateStatusUi(a.appName);
        // The timeout check is scheduled last, after the switch and status already show sync as
        // on.
        a.scheduleTimeoutCheck();
    }
}
