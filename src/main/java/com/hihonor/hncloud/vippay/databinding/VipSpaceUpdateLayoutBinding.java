/*
 * Holds a column frame layout used as the root and a scroll view inside it. Both are assigned once
 * by the constructor. getRoot returns the frame layout, and the scroll view is reached through its
 * public field.
 */
package com.hihonor.hncloud.vippay.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class VipSpaceUpdateLayoutBinding implements ViewBinding {
    public final HwColumnFrameLayout rootLayout;
    public final HwScrollView scrollView;

    public VipSpaceUpdateLayoutBinding(HwColumnFrameLayout hwColumnFrameLayout, HwScrollView hwScrollView) {
        this.rootLayout = hwColumnFrameLayout;
        this.scrollView = hwScrollView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
