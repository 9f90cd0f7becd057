package unnamed;

import android.content.Context;

import com.hihonor.hncloud.backup.ui.BackupManualActivity;

/**
 * Confirm of the gallery permission tip: opens the app's settings page. As the manual backup
 * page's mobile data prompt, confirming retries the backup.
 */
public final class MobileRemindCallback implements DialogConfirmListener, ConfirmListener {
    private final Object activity;
    private final int kind;

    public MobileRemindCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        AndroidUtils.jumpToAppSettings((Context) activity);
    }

    @Override
    public Object apply() {
        ((BackupManualActivity) activity).retryBackup();
        return null;
    }
}
