/*
 * Holds a root LinearLayout and a loadingContent LinearLayout supplied by the caller through the
 * constructor; getRoot returns root.
 */
package com.hihonor.hncloud.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutLoadingBinding implements ViewBinding {
    public final LinearLayout loadingContent;

    public final LinearLayout root;

    public LayoutLoadingBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.loadingContent = linearLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
