/*
 * Base for blurred backup screens with view binding and a view model. It forwards runtime
 * permission results to PermissionManager with itself as the callback. It gives empty defaults for
 * the callbacks, so subclasses override only what they need.
 */
package com.hihonor.hncloud.backup.ui.base;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.blur.BaseBlurActivity;

import unnamed.DialogHelper;
import unnamed.PermissionCallback;
import unnamed.PermissionGroup;
import unnamed.PermissionManager;

public abstract class BackupBaseBlurActivity<VB extends ViewBinding, VM extends ViewModel> extends BaseBlurActivity<VB, VM> implements PermissionCallback {
    public DialogHelper cellularDialog;

    @Override
    public void onPermissionCancel(PermissionGroup permissionGroup) {
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionRationale(PermissionGroup permissionGroup) {
    }


    /**
     * Final, so subclasses can't skip the forwarding. The superclass sees the result first.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void permissionDenied(PermissionGroup permissionGroup) {
    }
}
