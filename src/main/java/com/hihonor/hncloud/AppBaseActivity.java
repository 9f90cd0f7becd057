/*
 * Base activity on the blur base class that swallows the menu key and turns the system permission
 * result for request code 1 into one of four callbacks, all empty here, for subclasses to
 * override. If every permission is granted, onPermissionGranted is called. A denied permission
 * whose rationale is no longer shown leads to onPermissionDeniedPermanently or
 * onPermissionDeniedFirstTime, depending on a per-permission flag cached in
 * PermissionManager.emptyPermissionCache. Other outcomes reach onPermissionCancel.
 */
package com.hihonor.hncloud;

import android.content.pm.PackageManager;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.home.R;

import unnamed.AppLogger;
import unnamed.LogHelper;
import unnamed.ConfigMonitor;
import unnamed.PermissionManager;
import unnamed.PermissionGroup;

public abstract class AppBaseActivity extends BaseBlurActivity {

    public int getScrollViewId() {
        return R.id.hwscrollview;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        /*
         * 更多按键监听
         */
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                /*
                 * 拦截菜单按键
                 */
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    public void onPermissionCancel(PermissionGroup permissionWrapper) {

    }

    public void onPermissionDeniedFirstTime(PermissionGroup permissionWrapper) {

    }

    public void onPermissionDeniedPermanently(PermissionGroup permissionWrapper) {

    }

    public void onPermissionGranted() {
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGroup result = new PermissionGroup();
        result.permissions = permissions;
        result.grantResults = grantResults;
        AppLogger.info(TAG, "requestPermission onRequestPermissionsResult permissionWrapper :" + result);
        // Results for other request codes are only logged, and no callback runs.
        if (requestCode != 1) {
            return;
        }
        // An empty grantResults never counts as all granted.
        if (grantResults.length > 0) {
            int successCount = 0;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    successCount++;
                }
            }
            if (successCount == grantResults.length) {
                onPermissionGranted();
                AppLogger.info(TAG, "requestPermission onRequestPermissionsResult onPermissionGranted ");
                return;
            }
        }
        if (permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                // grantResults is indexed with the permissions index, so both arrays are expected
                // to have the same length.
                if (PackageManager.PERMISSION_DENIED == grantResults[i]) {
                    ConfigMonitor request = PermissionManager.emptyPermissionCache;
                    if (request != null) {
                        // The cache keeps the requested permissions in target and one boolean per
                        // permission in holder, and it is used only when its count matches this
                        // result.
                        String[] requestPermissions = (String[]) request.target;
                        if (requestPermissions.length == permissions.length) {
                            AppLogger.info(TAG, "shouldShowRequestPermissionRationale: " + shouldShowRequestPermissionRationale(requestPermissions[i]));
                            LogHelper.appendAndLog(new StringBuilder("getShowRationale: "), ((boolean[]) request.holder)[i], TAG);
                            // The first denied permission whose rationale is no longer shown
                            // decides the outcome. A false cached flag calls
                            // onPermissionDeniedFirstTime and returns. A true flag calls
                            // onPermissionDeniedPermanently and breaks out, so onPermissionCancel
                            // below runs after it as well.
                            if (!shouldShowRequestPermissionRationale(requestPermissions[i])) {
                                if (((boolean[]) request.holder)[i]) {
                                    onPermissionDeniedPermanently(result);
                                    break;
                                }
                                onPermissionDeniedFirstTime(result);
                                return;
                            }
                        }
                    }
                }
            }
        }
        onPermissionCancel(result);
        AppLogger.info(TAG, "requestPermission onRequestPermissionsResult onPermissionCancel ");
    }
}
