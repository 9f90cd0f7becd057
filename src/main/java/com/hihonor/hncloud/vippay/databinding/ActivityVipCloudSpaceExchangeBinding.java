/*
 * Holds the views of a space exchange screen: a column layout root, two views typed as plain View,
 * and a scroll view, all passed to the constructor.
 */
package com.hihonor.hncloud.vippay.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public final class ActivityVipCloudSpaceExchangeBinding implements ViewBinding {
    public final HwColumnLinearLayout root;
    /**
     * Held as a plain View, so callers either cast it or use only View methods on it.
     */
    public final View contentLayout;
    public final View exchangeCodeLayout;
    public final HwScrollView hwscrollview;

    public ActivityVipCloudSpaceExchangeBinding(HwColumnLinearLayout root, View contentLayout, View exchangeCodeLayout, HwScrollView hwscrollview) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.exchangeCodeLayout = exchangeCodeLayout;
        this.hwscrollview = hwscrollview;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
