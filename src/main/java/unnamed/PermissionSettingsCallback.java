package unnamed;

import android.app.Activity;

/** Buttons of a backup page's permission tip: settings opens the app's settings page, cancel only closes the tip. */
public final class PermissionSettingsCallback implements DialogConfirmListener, CancelListener {
    public final Activity activity;
    public final PermissionManager permissionManager;

    public PermissionSettingsCallback(Activity activity, PermissionManager permissionManager) {
        this.activity = activity;
        this.permissionManager = permissionManager;
    }

    @Override
    public void onConfirm() {
        AndroidUtils.jumpToAppSettings(activity);
    }

    @Override
    public void onCancel() {
        ShareCloudTools.logInfo("PermissionManager", "permission tips cancel");
    }
}
