package com.hihonor.hncloud.drive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Setup row holding a switch; the switch is typed only as View.
 */
public final class ItemCloudDriveSetupSwitchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View switchView;

    public ItemCloudDriveSetupSwitchBinding(LinearLayout rootView, View switchView) {
        this.rootView = rootView;
        this.switchView = switchView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
