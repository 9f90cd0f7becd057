/*
 * Holds a root LinearLayout and a contentLayout supplied by the caller through the constructor;
 * with no bind method, the caller decides whether the two are the same view.
 */
package com.hihonor.hncloud.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutBadserviceBinding implements ViewBinding {
    public final LinearLayout contentLayout;

    public final LinearLayout root;

    public LayoutBadserviceBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.contentLayout = linearLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
