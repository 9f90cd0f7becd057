package com.hihonor.hncloud.home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding holding only the root LinearLayout of the guide card.
 */
public final class ItemHomeGuideCardViewBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public ItemHomeGuideCardViewBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
