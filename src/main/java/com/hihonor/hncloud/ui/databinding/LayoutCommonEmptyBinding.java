/*
 * Holds the views of an empty-state layout: the root LinearLayout, an inner LinearLayout and the
 * tip text. All are given to the constructor, and getRoot returns the root.
 */
package com.hihonor.hncloud.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutCommonEmptyBinding implements ViewBinding {
    public final LinearLayout root;
    public final HwTextView emptyTipTv;
    public final LinearLayout layoutCommonEmpty;

    public LayoutCommonEmptyBinding(LinearLayout root, HwTextView emptyTipTv, LinearLayout layoutCommonEmpty) {
        this.root = root;
        this.emptyTipTv = emptyTipTv;
        this.layoutCommonEmpty = layoutCommonEmpty;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
