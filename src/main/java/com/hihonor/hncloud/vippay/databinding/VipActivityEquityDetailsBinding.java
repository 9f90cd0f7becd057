/*
 * Inflates vip_activity_equity_details and checks that its one required child, the scroll view,
 * exists before building the binding.
 */
package com.hihonor.hncloud.vippay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

public final class VipActivityEquityDetailsBinding implements ViewBinding {
    public final FrameLayout root;
    public final HwScrollView hwscrollview;

    public VipActivityEquityDetailsBinding(FrameLayout root, HwScrollView hwscrollview) {
        this.root = root;
        this.hwscrollview = hwscrollview;
    }

    public static VipActivityEquityDetailsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.vip_activity_equity_details, null, false);
        // The only lookup is checked. When R.id.hwscrollview is absent, inflate() throws
        // NullPointerException naming the resource instead of returning a binding with a null
        // field.
        HwScrollView hwscrollview = ViewBindings.findChildViewById(root, R.id.hwscrollview);
        if (hwscrollview == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.hwscrollview));
        }
        // The cast needs a FrameLayout root; it runs after the child check, so an absent scroll
        // view is reported first.
        return new VipActivityEquityDetailsBinding((FrameLayout) root, hwscrollview);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
