/*
 * A confirm callback that hands the work to SyncSwitchGalleryActivity.closeSwitch for the activity
 * it was built with; kind is only stored.
 */
package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;

/** Confirm of the close dialog: turns gallery sync off. */
public final class DialogCloseListener implements DialogConfirmListener {
    private final SyncSwitchGalleryActivity activity;
    private final int kind;

    public DialogCloseListener(SyncSwitchGalleryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        SyncSwitchGalleryActivity.closeSwitch(activity);
    }
}
