package com.hihonor.hncloud.drive.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.drive.ui.widget.refresh.DriveRefreshHeadView;

/**
 * getRoot returns root; statusView is stored in its own field.
 */
public final class HeadDirveSyncStatusBinding implements ViewBinding {
    public final DriveRefreshHeadView root;
    public final DriveRefreshHeadView statusView;

    public HeadDirveSyncStatusBinding(DriveRefreshHeadView root, DriveRefreshHeadView statusView) {
        this.root = root;
        this.statusView = statusView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
