/*
 * Binds an HwColumnLinearLayout network panel and keeps its three required children: the
 * networkStatus text, the setNetworkImg image and the setNetworkTip text.
 * ActivityTopViewBinding.inflate calls bind on its network_layout child.
 */
package com.hihonor.hncloud.ui.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.ui.R;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class NetworkLayoutBinding implements ViewBinding {
    public final HwTextView networkStatus;

    public final HwImageView networkImg;

    public final HwColumnLinearLayout root;

    public final HwTextView networkTip;

    public NetworkLayoutBinding(HwColumnLinearLayout hwColumnLinearLayout, HwTextView hwTextView, HwImageView hwImageView, HwTextView hwTextView2) {
        this.root = hwColumnLinearLayout;
        this.networkStatus = hwTextView;
        this.networkImg = hwImageView;
        this.networkTip = hwTextView2;
    }

    public static NetworkLayoutBinding bind(View view) {
        // The root is cast before any lookup, so a root of the wrong type throws
        // ClassCastException before a missing child could be reported.
        HwColumnLinearLayout hwColumnLinearLayout = (HwColumnLinearLayout) view;
        int i = R.id.networkStatus;
        // i names the ID currently searched, so the exception reports the first missing child in
        // the order status, image, tip.
        HwTextView hwTextView = (HwTextView) ViewBindings.findChildViewById(view, i);
        if (hwTextView != null) {
            i = R.id.setNetworkImg;
            HwImageView hwImageView = (HwImageView) ViewBindings.findChildViewById(view, i);
            if (hwImageView != null) {
                i = R.id.setNetworkTip;
                HwTextView hwTextView2 = (HwTextView) ViewBindings.findChildViewById(view, i);
                if (hwTextView2 != null) {
                    // networkStatus and networkTip are both HwTextView, so the constructor depends
                    // on position: status second, tip last.
                    return new NetworkLayoutBinding(hwColumnLinearLayout, hwTextView, hwImageView, hwTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
