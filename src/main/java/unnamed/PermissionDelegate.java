package unnamed;

import com.hihonor.hncloud.sync.activity.SyncGalleryActivity;
import com.hihonor.hncloud.sync.viewmodel.SyncGalleryViewModel;

/**
 * Permission request of the gallery sync page. With nothing to request the page goes on as if
 * granted; closing the permission tip leaves gallery sync off.
 */
public final class PermissionDelegate implements PermissionRequester, CancelListener {
    public final SyncGalleryActivity activity;
    public boolean isRequesting;
    public String appName;

    public PermissionDelegate(SyncGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setListener(TaskDispatcher taskDispatcher) {
        taskDispatcher.requestPermissions(null);
    }

    @Override
    public void cancel() {
        isRequesting = false;
        activity.onPermissionGranted();
    }

    @Override
    public void onCancel() {
        isRequesting = false;
        activity.getViewModel().updateSyncSwitch(appName, false);
    }
}
