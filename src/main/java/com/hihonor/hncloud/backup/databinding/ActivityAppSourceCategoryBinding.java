/*
 * Holds the root column layout and the recycler view of a screen, both built from views found
 * elsewhere, and getRoot returns the root layout. It has no inflate method, so the caller must
 * look up both views itself.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

/**
 * 应用来源分类Activity的视图绑定
 */
public final class ActivityAppSourceCategoryBinding implements ViewBinding {

    public final HwColumnFrameLayout rootLayout;

    public final HwRecyclerView recyclerView;

    public ActivityAppSourceCategoryBinding(HwColumnFrameLayout rootView, HwRecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
