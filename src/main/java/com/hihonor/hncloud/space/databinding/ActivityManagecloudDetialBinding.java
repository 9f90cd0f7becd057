/*
 * Holds a screen's root column layout, its scroll view and a title view, all passed in by the
 * caller through the public constructor. getRoot returns the column layout.
 */
package com.hihonor.hncloud.space.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class ActivityManagecloudDetialBinding implements ViewBinding {
    public final HwColumnFrameLayout root;
    public final HwScrollView mScroll;
    public final View titleDataManager;

    public ActivityManagecloudDetialBinding(HwColumnFrameLayout root, HwScrollView mScroll, View titleDataManager) {
        this.root = root;
        this.mScroll = mScroll;
        this.titleDataManager = titleDataManager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
