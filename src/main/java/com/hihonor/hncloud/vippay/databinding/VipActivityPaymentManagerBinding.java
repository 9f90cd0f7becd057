/*
 * Wraps a single column linear layout that serves as the root view. The constructor stores it
 * once, and getRoot returns that same layout.
 */
package com.hihonor.hncloud.vippay.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public final class VipActivityPaymentManagerBinding implements ViewBinding {
    public final HwColumnLinearLayout rootLayout;

    public VipActivityPaymentManagerBinding(HwColumnLinearLayout hwColumnLinearLayout) {
        this.rootLayout = hwColumnLinearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
