package com.hihonor.hncloud.home.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding holding only the root frame of the loading layout.
 */
public final class ActivityLoadingBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public ActivityLoadingBinding(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
