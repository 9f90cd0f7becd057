/*
 * Holds the views of a family usage row, which are built elsewhere and handed to the constructor,
 * and returns the outer LinearLayout as the root.
 */
package com.hihonor.hncloud.space.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import androidx.viewbinding.ViewBinding;

public final class SpaceFamilyUsageLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout llFamilyUsage;
    public final HwTextView tvFamilyNum;
    public final HwTextView tvFamilyUsage;

    /**
     * Stores each view exactly as given, with no null check, so a null argument leaves that field
     * null.
     */
    public SpaceFamilyUsageLayoutBinding(LinearLayout root, LinearLayout llFamilyUsage, HwTextView tvFamilyNum, HwTextView tvFamilyUsage) {
        this.root = root;
        this.llFamilyUsage = llFamilyUsage;
        this.tvFamilyNum = tvFamilyNum;
        this.tvFamilyUsage = tvFamilyUsage;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
