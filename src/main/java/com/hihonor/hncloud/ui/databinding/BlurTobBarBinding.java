/*
 * Binds an already inflated LinearLayoutCompat top bar, after checking that it contains an
 * hwToolbar child.
 */
package com.hihonor.hncloud.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.hncloud.ui.R;

public final class BlurTobBarBinding implements ViewBinding {
    public final LinearLayoutCompat root;

    public final LinearLayoutCompat topBar;

    public BlurTobBarBinding(LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2) {
        this.root = linearLayoutCompat;
        this.topBar = linearLayoutCompat2;
    }

    public static BlurTobBarBinding bind(View view) {
        int i = R.id.hwToolbar;
        // The toolbar is only checked for presence and is not stored; if it is missing, the
        // exception names the hwToolbar ID.
        if (((HwToolbar) ViewBindings.findChildViewById(view, i)) != null) {
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
            // root and topBar refer to the same LinearLayoutCompat; the cast throws
            // ClassCastException if view is of another type.
            return new BlurTobBarBinding(linearLayoutCompat, linearLayoutCompat);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
