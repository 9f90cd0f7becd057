package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;

/** Result of the gallery screen's login check; both outcomes are reported with their code. */
public final class LoginStateCallback implements SlotListener {
    private final SyncSwitchGalleryActivity activity;
    private final int kind;

    public LoginStateCallback(SyncSwitchGalleryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdded(int code) {
        SyncSwitchGalleryActivity.reportLoginStatus(activity, code);
    }

    @Override
    public void onRemoved(int code) {
        SyncSwitchGalleryActivity.reportLoginStatus(activity, code);
    }
}
