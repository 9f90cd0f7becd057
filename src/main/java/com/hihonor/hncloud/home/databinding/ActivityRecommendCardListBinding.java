package com.hihonor.hncloud.home.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

/**
 * Binding whose root is a column frame layout holding one recycler view.
 */
public final class ActivityRecommendCardListBinding implements ViewBinding {
    public final HwRecyclerView recyclerView;
    public final HwColumnFrameLayout rootLayout;

    /**
     * The root comes first in the arguments, even though the recycler view field is declared
     * first.
     */
    public ActivityRecommendCardListBinding(HwColumnFrameLayout rootLayout, HwRecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
