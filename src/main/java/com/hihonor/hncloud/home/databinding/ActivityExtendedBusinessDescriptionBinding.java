package com.hihonor.hncloud.home.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

/**
 * Binding whose root is a FrameLayout, with the scroll view kept as a separate field.
 */
public final class ActivityExtendedBusinessDescriptionBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final HwScrollView scrollView;

    public ActivityExtendedBusinessDescriptionBinding(FrameLayout rootLayout, HwScrollView scrollView) {
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        // Returns the frame, not the scroll view inside it.
        return rootLayout;
    }
}
