/*
 * Groups the views of an entry screen: a column layout root, a card view, two scroll views and a
 * nested loading-layout binding. The caller finds every one of them and supplies it through the
 * constructor.
 */
package com.hihonor.hncloud.sync.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.ui.databinding.LoadingLayoutBinding;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public final class ActivityIncreaseentryBinding implements ViewBinding {
    public final HwColumnLinearLayout rootView;
    public final View cardLayoutIncreaseentryKnownSync;
    public final HwScrollView hwscrollview;
    public final HwScrollView hwscrollviewCard;
    /**
     * Kept as a binding rather than a view, so the loading layout's own views are reached through
     * this object.
     */
    public final LoadingLayoutBinding tryConnectLayout;

    public ActivityIncreaseentryBinding(HwColumnLinearLayout rootView, View cardLayoutIncreaseentryKnownSync,
            HwScrollView hwscrollview, HwScrollView hwscrollviewCard, LoadingLayoutBinding tryConnectLayout) {
        this.rootView = rootView;
        this.cardLayoutIncreaseentryKnownSync = cardLayoutIncreaseentryKnownSync;
        this.hwscrollview = hwscrollview;
        this.hwscrollviewCard = hwscrollviewCard;
        this.tryConnectLayout = tryConnectLayout;
    }

    @Override
    public View getRoot() {
        // The root is the column layout, not either scroll view, so attaching getRoot() attaches
        // the column with everything it holds.
        return rootView;
    }
}
