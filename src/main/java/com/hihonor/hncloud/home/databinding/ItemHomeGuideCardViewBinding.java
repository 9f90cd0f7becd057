/*
 * Wraps the home guide card layout, whose LinearLayout root has no child views bound. inflate
 * loads it using the parent for layout params and adds it to the parent only when attachToParent
 * is true.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.home.R;

public final class ItemHomeGuideCardViewBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public ItemHomeGuideCardViewBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ItemHomeGuideCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_guide_card_view, parent, false);
        if (attachToParent) {
            // addView throws when attachToParent is true but parent is null.
            parent.addView(root);
        }
        // The cast runs after the optional addView, so a root that is not a LinearLayout throws
        // even though it was already attached.
        return new ItemHomeGuideCardViewBinding((LinearLayout) root);
    }
}
