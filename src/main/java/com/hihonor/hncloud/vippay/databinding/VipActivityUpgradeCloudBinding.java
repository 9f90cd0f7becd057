/*
 * Keeps the views of a cloud upgrade screen as final fields, set once by the constructor from
 * views the caller has already found. getRoot hands back the column layout root. No lookup or null
 * check happens here, so a null argument stays null in its field.
 */
package com.hihonor.hncloud.vippay.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class VipActivityUpgradeCloudBinding implements ViewBinding {
    public final HwColumnLinearLayout root;
    public final LinearLayout currentPrivileges;
    public final HwScrollView hwscrollview;
    public final HwTextView hwsubheaderTitleLeft1;
    public final HwImageView imgRight;
    public final ConstraintLayout layoutDataSafe;
    public final HwTextView tvPrivilegesDesc;

    /**
     * Argument order matters: the two HwTextView parameters share a type, so swapping them
     * compiles but binds the wrong text.
     */
    public VipActivityUpgradeCloudBinding(HwColumnLinearLayout root, LinearLayout currentPrivileges, HwScrollView hwscrollview,
            HwTextView hwsubheaderTitleLeft1, HwImageView imgRight, ConstraintLayout layoutDataSafe, HwTextView tvPrivilegesDesc) {
        this.root = root;
        this.currentPrivileges = currentPrivileges;
        this.hwscrollview = hwscrollview;
        this.hwsubheaderTitleLeft1 = hwsubheaderTitleLeft1;
        this.imgRight = imgRight;
        this.layoutDataSafe = layoutDataSafe;
        this.tvPrivilegesDesc = tvPrivilegesDesc;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
