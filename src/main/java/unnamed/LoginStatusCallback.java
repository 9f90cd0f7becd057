/*
 * A SlotListener handed to a login status query: a signed-in answer (onAdded) can open the
 * gallery's mistaken-delete restore page in the web view, and any other answer only logs a warning
 * with the result code and the app name.
 */
package unnamed;

import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.sync.activity.SyncGalleryActivity;
import com.hihonor.hncloud.sync.viewmodel.SyncGalleryViewModel;

/** Login check before the gallery's mistaken-delete restore: once signed in, the restore page opens. */
public final class LoginStatusCallback implements SlotListener {
    public final SyncGalleryViewModel viewModel;
    public final boolean openRestore;
    public final SyncGalleryActivity activity;

    public LoginStatusCallback(SyncGalleryViewModel viewModel, boolean openRestore, SyncGalleryActivity activity) {
        this.viewModel = viewModel;
        this.openRestore = openRestore;
        this.activity = activity;
    }

    @Override
    public void onAdded(int code) {
        // When openRestore is false, a signed-in result does nothing, and the code is not used
        // either way.
        if (openRestore) {
            // The restore URL is looked up from GRS for this activity, and
            // "SyncSwitchGalleryActivity" is passed as the caller name.
            HomeModuleProxy.INSTANCE.openUrl(activity, GrsUtil.getMistakeRestoreUrl(activity), "SyncSwitchGalleryActivity");
        }
    }

    @Override
    public void onRemoved(int code) {
        // The view model only supplies the app name for this warning, and nothing is retried.
        ShareCloudTools.logWarning("SyncGalleryActivity", "checkLoginStatus failed: " + code + ", app: " + viewModel.getAppName());
    }
}
