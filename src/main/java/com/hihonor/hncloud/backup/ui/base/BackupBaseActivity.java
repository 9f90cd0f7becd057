/*
 * Serves as the base activity for backup screens on top of the blur activity. It supplies the
 * content view for the current orientation as the view binding root and binds the scroll view
 * named by getScrollViewId to the blur effect. It reads the intent through getIntentDate and runs
 * setListener after the parent's init. It also turns the result of permission request code 1 into
 * one of four overridable hooks; a never-ask-again outcome is followed by the cancel hook as well.
 * Subclasses override the hooks and view builders, whose defaults do nothing or return null.
 */
package com.hihonor.hncloud.backup.ui.base;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.blur.BaseBlurActivity;

import unnamed.AppLogger;
import unnamed.DialogHelper;
import unnamed.PermissionManager;
import unnamed.PermissionGroup;
import unnamed.ConfigMonitor;

public class BackupBaseActivity extends BaseBlurActivity {
    /**
     * Assigned outside this class; dismissMobileDialog closes it and clears the reference only
     * while it is showing, so a dialog that is not showing stays referenced.
     */
    public DialogHelper mobileDialog = null;

    public int getScrollViewId() {
        return R.id.hwscrollview;
    }

    public final void dismissMobileDialog() {
        if (mobileDialog != null && mobileDialog.isShowing()) {
            AppLogger.debug(TAG, "dismissMobileDialog");
            mobileDialog.dismiss();
            mobileDialog = null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGroup permissionWrapper = new PermissionGroup();
        permissionWrapper.permissions = permissions;
        permissionWrapper.grantResults = grantResults;
        AppLogger.debug(TAG, "onRequestPermissionsResult permissionWrapper:" + permissionWrapper);
        // Results for any other request code get only the parent's handling and the log line
        // above.
        if (requestCode == 1) {
            // An empty result array, as when the request is interrupted, skips the granted check
            // and falls through to the denial checks; when permissions is also empty it ends in
            // onPermissionCancel.
            if (grantResults.length > 0) {
                int count = 0;
                for (int result : grantResults) {
                    if (result == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        ++count;
                    }
                }
                // Counts as granted only if every entry is PERMISSION_GRANTED, so one denial out
                // of two sends control to the loop below.
                if (count == grantResults.length) {
                    onPermissionGranted();
                    AppLogger.debug(TAG, "onRequestPermissionsResult onPermissionGranted");
                    return;
                }
            }
            // 用户拒绝
            if (permissions.length > 0) {
                for (int i = 0; i < permissions.length; ++i) {
                    if (android.content.pm.PackageManager.PERMISSION_DENIED == grantResults[i]) {
                        ConfigMonitor current = PermissionManager.emptyPermissionCache;
                        // The cached request is used only if it exists and lists as many
                        // permissions as this result; otherwise this denied entry is skipped, and
                        // the cancel hook runs if no later entry decides.
                        if (current == null || ((String[]) current.target).length != permissions.length) {
                            continue;
                        }
                        String[] requested = (String[]) current.target;
                        boolean[] showRationale = (boolean[]) current.holder;
                        AppLogger.debug(TAG,
                            "shouldShowRequestPermissionRationale: " + shouldShowRequestPermissionRationale(requested[i]));
                        AppLogger.debug(TAG,
                            "getShowRationale: " + showRationale[i]);
                        // When the system would not show a rationale, the cached flag at the same
                        // index decides: true gives never ask again, false a plain denial. If a
                        // rationale would still be shown, the loop moves on. Example: two
                        // permissions, the second denied, no rationale now and cached flag true,
                        // so onPermissionNeverAskAgain and then onPermissionCancel run.
                        if (!shouldShowRequestPermissionRationale(requested[i])) {
                            if (showRationale[i]) {
                                onPermissionNeverAskAgain(permissionWrapper);
                                // 跳出循环后仍会回调取消
                                break;
                            }
                            onPermissionDenied(permissionWrapper);
                            return;
                        }
                    }
                }
            }
            onPermissionCancel();
            AppLogger.debug(TAG, "requestPermission onRequestPermissionsResult onPermissionCancel ");
        }
    }

    public void onPermissionDenied(PermissionGroup permission) {
    }

    public void onPermissionNeverAskAgain(PermissionGroup permission) {
    }

    public void onPermissionCancel() {
    }

    public void onPermissionGranted() {
    }
    /** The screen's own content, built by addPortraitContentView or addLandscapeContentView. */
    public android.view.View mContentAddView;

    public android.view.View addPortraitContentView() {
        return null;
    }

    public android.view.View addLandscapeContentView() {
        return addPortraitContentView();
    }

    /** Reads the launching intent before the title and views are set up. */
    public void getIntentDate() {
    }

    @Override
    public void handleIntent(com.hihonor.secure.android.common.intent.SafeIntent safeIntent) {
        getIntentDate();
    }

    /** Runs once the views, view model and data are set up. */
    public void setListener() {
    }

    @Override
    public void init() {
        super.init();
        setListener();
    }

    /** The content view for the current orientation is the page's binding root. */
    @Override
    public androidx.viewbinding.ViewBinding initViewBinding() {
        // Orientation is read when the binding is created, so each orientation builds its view
        // from the matching method.
        android.view.View view = getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
                ? addLandscapeContentView() : addPortraitContentView();
        // The binding exposes that view as its root; the root is null when the subclass overrides
        // neither builder.
        return () -> view;
    }

    /** The scroll view named by getScrollViewId is bound to the blurred title bar. */
    @Override
    public android.view.View getBlurView() {
        // Returns null if the layout has no view with that id.
        return findViewById(getScrollViewId());
    }

    /** Backup screens keep their own view models and never call super.initViewModel. */
    @Override
    public Class getViewModelClass() {
        return androidx.lifecycle.ViewModel.class;
    }

    @Override
    public void initViewModel() {
    }
}
