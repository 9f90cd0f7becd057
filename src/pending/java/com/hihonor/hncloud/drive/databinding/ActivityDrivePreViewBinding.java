package com.hihonor.hncloud.drive.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

/**
 * Preview screen binding exposing the root and its bottom toolbar.
 */
public final class ActivityDrivePreViewBinding implements ViewBinding {
    public final DriveBottomToolbar bottomToolbar;
    public final HwColumnLinearLayout rootView;

    public ActivityDrivePreViewBinding(HwColumnLinearLayout rootView, DriveBottomToolbar bottomToolbar) {
        this.rootView = rootView;
        this.bottomToolbar = bottomToolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
