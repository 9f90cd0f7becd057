package com.hihonor.hncloud.drive.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;
import com.hihonor.uikit.hwsearchview.widget.HwSearchView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

/**
 * Search action bar: one column layout serves as both root and container.
 */
public final class ActionbarSearchLayoutBinding implements ViewBinding {
    public final HwColumnLinearLayout container;
    public final HwColumnLinearLayout rootView;
    public final RelativeLayout backContainer;
    public final HwSearchView searchView;

    public ActionbarSearchLayoutBinding(HwColumnLinearLayout rootView, HwColumnLinearLayout container, RelativeLayout backContainer, HwSearchView searchView) {
        this.rootView = rootView;
        this.container = container;
        this.backContainer = backContainer;
        this.searchView = searchView;
    }

    /**
     * The passed view must itself be the HwColumnLinearLayout root, or the cast throws. The back
     * image must exist but is not kept.
     */
    public static ActionbarSearchLayoutBinding bind(View view) {
        HwColumnLinearLayout columnLayout = (HwColumnLinearLayout) view;
        int i = R.id.back;
        if (((HwImageView) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.back_container;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null) {
                i = R.id.view_search;
                HwSearchView hwSearchView = (HwSearchView) ViewBindings.findChildViewById(view, i);
                if (hwSearchView != null) {
                    return new ActionbarSearchLayoutBinding(columnLayout, columnLayout, relativeLayout, hwSearchView);
                }
            }
        }
        // i is reassigned before each lookup, so the message names the first id that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
