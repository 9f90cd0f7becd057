/*
 * Holds a frame layout root and a scroll view, both set once by the constructor. getRoot returns
 * the frame layout, and the scroll view is reached through its public field.
 */
package com.hihonor.hncloud.vippay.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

public final class VipBillHistoryDetailBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final HwScrollView scrollView;

    public VipBillHistoryDetailBinding(FrameLayout frameLayout, HwScrollView hwScrollView) {
        this.rootLayout = frameLayout;
        this.scrollView = hwScrollView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
