package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;

/** Confirm of the gallery permission tip: opens the app's settings page. */
public final class MobileRemindCallback implements ConfirmListener2 {
    private final SyncSwitchGalleryActivity activity;
    private final int kind;

    public MobileRemindCallback(SyncSwitchGalleryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        AndroidUtils.jumpToAppSettings(activity);
    }
}
