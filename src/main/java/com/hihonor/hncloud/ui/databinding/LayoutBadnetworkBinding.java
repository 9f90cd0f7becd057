/*
 * Binds a network-error LinearLayout that must contain bottomView, ll_network_error, networkBtn
 * and webView_network_state_text, checked in that order. The first one found missing is named in a
 * NullPointerException.
 */
package com.hihonor.hncloud.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.ui.R;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class LayoutBadnetworkBinding implements ViewBinding {
    public final HwColumnRelativeLayout bottomView;

    public final LinearLayout contentLayout;

    public final LinearLayout errorLayout;

    public final HwButton networkButton;

    public final LinearLayout root;

    /**
     * Only stores references; bind passes the root LinearLayout as both root and contentLayout,
     * and the ll_network_error child as errorLayout.
     */
    public LayoutBadnetworkBinding(LinearLayout linearLayout, HwColumnRelativeLayout hwColumnRelativeLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, HwButton hwButton) {
        this.root = linearLayout;
        this.bottomView = hwColumnRelativeLayout;
        this.contentLayout = linearLayout2;
        this.errorLayout = linearLayout3;
        this.networkButton = hwButton;
    }

    public static LayoutBadnetworkBinding bind(View view) {
        int i = R.id.bottomView;
        HwColumnRelativeLayout hwColumnRelativeLayout = (HwColumnRelativeLayout) ViewBindings.findChildViewById(view, i);
        if (hwColumnRelativeLayout != null) {
            // The cast comes after the bottomView check, so a missing bottomView is reported
            // before a root of the wrong type can fail with ClassCastException.
            LinearLayout linearLayout = (LinearLayout) view;
            i = R.id.ll_network_error;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout2 != null) {
                i = R.id.networkBtn;
                HwButton hwButton = (HwButton) ViewBindings.findChildViewById(view, i);
                if (hwButton != null) {
                    i = R.id.webView_network_state_text;
                    // The state text is required but not kept as a field; to reach it, search from
                    // root.
                    if (((HwTextView) ViewBindings.findChildViewById(view, i)) != null) {
                        return new LayoutBadnetworkBinding(linearLayout, hwColumnRelativeLayout, linearLayout, linearLayout2, hwButton);
                    }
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
