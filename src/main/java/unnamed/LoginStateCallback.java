package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;

/** Result of a screen's login check (kind 11 gallery, 2 backup home; others are only logged); both outcomes carry their code. */
public final class LoginStateCallback implements SlotListener {
    private final Object activity;
    private final int kind;

    public LoginStateCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdded(int code) {
        onRemoved(code);
    }

    @Override
    public void onRemoved(int code) {
        if (kind == 11) {
            SyncSwitchGalleryActivity.reportLoginStatus((SyncSwitchGalleryActivity) activity, code);
        } else if (kind == 2) {
            com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity.onLoginStatusResult((com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity) activity, code);
        } else {
            AppLogger.info("LoginStateCallback", "queryLoginStatus code: " + code);
        }
    }
}
