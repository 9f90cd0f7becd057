/*
 * Pairs a constraint layout, used as the root, with a scroll view. The constructor stores both as
 * final fields. getRoot returns the constraint layout, and the scroll view is reached through its
 * public field.
 */
package com.hihonor.hncloud.vippay.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

public final class VipActivityCancelSubscriptionResultBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final HwScrollView hwscrollview;

    public VipActivityCancelSubscriptionResultBinding(ConstraintLayout constraintLayout, HwScrollView hwScrollView) {
        this.rootLayout = constraintLayout;
        this.hwscrollview = hwScrollView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
