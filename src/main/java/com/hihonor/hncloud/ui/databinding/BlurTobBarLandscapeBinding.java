/*
 * Binds the landscape LinearLayoutCompat top bar in the same way as the portrait binding,
 * requiring an hwToolbar child before wrapping the view.
 */
package com.hihonor.hncloud.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.hncloud.ui.R;

public final class BlurTobBarLandscapeBinding implements ViewBinding {
    public final LinearLayoutCompat root;

    public final LinearLayoutCompat topBar;

    public BlurTobBarLandscapeBinding(LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2) {
        this.root = linearLayoutCompat;
        this.topBar = linearLayoutCompat2;
    }

    public static BlurTobBarLandscapeBinding bind(View view) {
        int i = R.id.hwToolbar;
        // The hwToolbar child must be present but is not kept, so code that needs it has to search
        // from root again.
        if (((HwToolbar) ViewBindings.findChildViewById(view, i)) != null) {
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
            // The same view is passed twice, so root and topBar are one object; a view that is not
            // a LinearLayoutCompat throws ClassCastException here.
            return new BlurTobBarLandscapeBinding(linearLayoutCompat, linearLayoutCompat);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
