/*
 * Holds a ConstraintLayout with its action button, title, summary and guide tip. It has no inflate
 * or bind: the public constructor takes views the caller has already found, and getRoot returns
 * the container.
 */
package com.hihonor.hncloud.home.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class LayoutSpaceCardStateBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final HwButton btnAction;
    public final HwTextView tvSummary;
    public final HwTextView tvTitle;
    public final HwTextView vipGuideTip;

    public LayoutSpaceCardStateBinding(ConstraintLayout rootView, HwButton btnAction, HwTextView tvSummary, HwTextView tvTitle, HwTextView vipGuideTip) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.tvSummary = tvSummary;
        this.tvTitle = tvTitle;
        this.vipGuideTip = vipGuideTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
