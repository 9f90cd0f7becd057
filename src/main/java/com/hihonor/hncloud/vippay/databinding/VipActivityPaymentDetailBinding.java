/*
 * Holds the views of a payment detail screen: a column frame root, a scroll view, and the two
 * views viewDevide1 and viewDevide2, all handed to the constructor.
 */
package com.hihonor.hncloud.vippay.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class VipActivityPaymentDetailBinding implements ViewBinding {
    public final HwColumnFrameLayout root;
    public final HwScrollView hwscrollview;
    public final View viewDevide1;
    public final View viewDevide2;

    public VipActivityPaymentDetailBinding(HwColumnFrameLayout root, HwScrollView hwscrollview, View viewDevide1, View viewDevide2) {
        this.root = root;
        this.hwscrollview = hwscrollview;
        this.viewDevide1 = viewDevide1;
        this.viewDevide2 = viewDevide2;
    }

    @Override
    public View getRoot() {
        // Returns the column frame passed as root, not the scroll view.
        return root;
    }
}
