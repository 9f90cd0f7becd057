/*
 * Binds a LinearLayout loading panel after checking that it contains the networkStatus text and
 * the ota_progressbar; only the root view is kept.
 */
package com.hihonor.hncloud.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.ui.R;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class LoadingLayoutBinding implements ViewBinding {
    public final LinearLayout root;

    public LoadingLayoutBinding(LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    public static LoadingLayoutBinding bind(View view) {
        int i = R.id.networkStatus;
        // Both children are required but not stored; they are checked networkStatus first, then
        // ota_progressbar, and the first one missing is the ID named in the exception.
        if (((HwTextView) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.ota_progressbar;
            if (((HwProgressBar) ViewBindings.findChildViewById(view, i)) != null) {
                return new LoadingLayoutBinding((LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
