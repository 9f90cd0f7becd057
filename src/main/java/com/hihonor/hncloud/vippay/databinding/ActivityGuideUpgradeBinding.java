/*
 * Holds the two views of an upgrade-guide screen: a column frame layout used as the root and a
 * scroll view inside it. Both are fixed once by the constructor, and getRoot returns the frame
 * layout.
 */
package com.hihonor.hncloud.vippay.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class ActivityGuideUpgradeBinding implements ViewBinding {
    public final HwColumnFrameLayout rootLayout;
    public final HwScrollView mScroll;

    public ActivityGuideUpgradeBinding(HwColumnFrameLayout hwColumnFrameLayout, HwScrollView hwScrollView) {
        this.rootLayout = hwColumnFrameLayout;
        this.mScroll = hwScrollView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
