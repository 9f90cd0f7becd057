package com.hihonor.hncloud.home.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

/**
 * Binding whose root is a FrameLayout holding one recycler view.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    public final HwRecyclerView recyclerView;
    public final FrameLayout rootLayout;

    /**
     * The root comes first in the arguments.
     */
    public ActivitySettingsBinding(FrameLayout rootLayout, HwRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
