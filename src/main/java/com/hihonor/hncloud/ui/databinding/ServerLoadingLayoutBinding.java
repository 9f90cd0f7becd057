/*
 * Binds an HwColumnLinearLayout server-loading panel after checking that four children are
 * present; only the root is kept, so the children are reached through root.
 */
package com.hihonor.hncloud.ui.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.ui.R;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ServerLoadingLayoutBinding implements ViewBinding {
    public final HwColumnLinearLayout root;

    public ServerLoadingLayoutBinding(HwColumnLinearLayout hwColumnLinearLayout) {
        this.root = hwColumnLinearLayout;
    }

    public static ServerLoadingLayoutBinding bind(View view) {
        // Casting first means a root of the wrong type fails with ClassCastException before any
        // child is checked.
        HwColumnLinearLayout hwColumnLinearLayout = (HwColumnLinearLayout) view;
        int i = R.id.networkStatus;
        // The checks run networkStatus, pb_loading, setNetworkImg, setNetworkTip, and i is updated
        // before each one; if only pb_loading is absent, the exception names pb_loading.
        if (((HwTextView) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.pb_loading;
            if (((HwProgressBar) ViewBindings.findChildViewById(view, i)) != null) {
                i = R.id.setNetworkImg;
                if (((HwImageView) ViewBindings.findChildViewById(view, i)) != null) {
                    i = R.id.setNetworkTip;
                    if (((HwTextView) ViewBindings.findChildViewById(view, i)) != null) {
                        return new ServerLoadingLayoutBinding(hwColumnLinearLayout);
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
