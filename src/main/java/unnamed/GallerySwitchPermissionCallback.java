package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;

/**
 * Permission request of the gallery switch screen. With every permission held (or none to ask for)
 * the switch comes back and the open or close goes on to its loading dialog.
 */
public final class GallerySwitchPermissionCallback implements PermissionRequester {
    public final SyncSwitchGalleryActivity activity;
    public final boolean isFirstClick;
    public final boolean isOpen;

    public GallerySwitchPermissionCallback(SyncSwitchGalleryActivity activity, boolean isFirstClick, boolean isOpen) {
        this.activity = activity;
        this.isFirstClick = isFirstClick;
        this.isOpen = isOpen;
    }

    @Override
    public void setListener(TaskDispatcher taskDispatcher) {
        taskDispatcher.requestPermissions(null);
    }

    @Override
    public void cancel() {
        activity.switchView.setEnabled(true);
        activity.showLoadingDialog(isOpen);
    }

    /** True when every requested permission came back granted (0). */
    public static boolean isAllGranted(PermissionGroup group) {
        for (int result : group.grantResults) {
            if (result != 0) {
                return false;
            }
        }
        return true;
    }
}
