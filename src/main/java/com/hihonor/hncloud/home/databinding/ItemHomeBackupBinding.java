package com.hihonor.hncloud.home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose list row is the nested two-line list card binding.
 */
public final class ItemHomeBackupBinding implements ViewBinding {
    public final HwlistpatternLeftImg28TwolinesWithRightArrowBinding listItem;
    public final LinearLayout rootLayout;

    public ItemHomeBackupBinding(LinearLayout rootLayout, HwlistpatternLeftImg28TwolinesWithRightArrowBinding listItem) {
        this.rootLayout = rootLayout;
        this.listItem = listItem;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
