package com.hihonor.hncloud.drive.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

/**
 * Holds the setup screen root and its list. There is no inflate or bind here, so callers use the
 * constructor.
 */
public final class ActivityCloudDriveSetupBinding implements ViewBinding {
    public final HwColumnFrameLayout rootView;
    public final HwRecyclerView recyclerView;

    public ActivityCloudDriveSetupBinding(HwColumnFrameLayout rootView, HwRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
