/*
 * Holds the views of a space usage card: a ConstraintLayout root with an inner ConstraintLayout, a
 * segmented percent view and an app list. It also holds a used-size text, an upgrade button, a
 * tips image and a divider. The caller passes every view to the public constructor, and getRoot
 * returns the outer root. ActivityManageclouddataBinding keeps one of these as llSpaceManager.
 */
package com.hihonor.hncloud.space.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.hihonor.hncloud.ui.widget.SegmentSpacePercentView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutSpaceManagerUsedCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final HwImageView ivUpgradeTips;
    /**
     * A separate field from root: getRoot returns root, not this inner layout.
     */
    public final ConstraintLayout llSpaceManager;
    public final SegmentSpacePercentView pbSpacePercent;
    public final HwRecyclerView rvAppSpace;
    public final HwTextView tvSpaceUsedSize;
    public final HwButton upgradeStorage;
    public final View viewDevide;

    public LayoutSpaceManagerUsedCardBinding(ConstraintLayout root, HwImageView ivUpgradeTips, ConstraintLayout llSpaceManager, SegmentSpacePercentView pbSpacePercent, HwRecyclerView rvAppSpace, HwTextView tvSpaceUsedSize, HwButton upgradeStorage, View viewDevide) {
        this.root = root;
        this.ivUpgradeTips = ivUpgradeTips;
        this.llSpaceManager = llSpaceManager;
        this.pbSpacePercent = pbSpacePercent;
        this.rvAppSpace = rvAppSpace;
        this.tvSpaceUsedSize = tvSpaceUsedSize;
        this.upgradeStorage = upgradeStorage;
        this.viewDevide = viewDevide;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
