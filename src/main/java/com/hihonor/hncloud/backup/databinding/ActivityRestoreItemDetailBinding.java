/*
 * Inflates the restore item detail layout, checks three required children in a fixed order, and
 * keeps the root, the scroll view and the subheader title; getRoot returns the root. A missing
 * child stops inflation with an exception naming that child. No parent is passed to the inflater,
 * so the caller attaches the root.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.ui.widget.MaxRecyclerView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class ActivityRestoreItemDetailBinding implements ViewBinding {

    public final HwColumnFrameLayout rootLayout;

    public final HwScrollView scrollView;

    public final View subheaderTitle;

    public ActivityRestoreItemDetailBinding(HwColumnFrameLayout rootView, HwScrollView scrollView,
                                             View subheaderTitle) {
        this.rootLayout = rootView;
        this.scrollView = scrollView;
        this.subheaderTitle = subheaderTitle;
    }

    public static ActivityRestoreItemDetailBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_restore_item_detail, null, false);
        // Each break leaves the labeled block with id still set to the view that was not found.
        // For example, if hwsubheader_title is missing, id holds that id, and the scroll view
        // lookup has already passed.
        int id = R.id.hwscrollview;
        missingId: {
            HwScrollView scrollView = (HwScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.hwsubheader_title;
            View subheaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (subheaderTitle == null) {
                break missingId;
            }

            id = R.id.rl_manual_backup;
            // Only presence matters here, and the cast also requires rl_manual_backup to be a
            // MaxRecyclerView.
            MaxRecyclerView rvApp = (MaxRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvApp == null) {
                break missingId;
            }

            return new ActivityRestoreItemDetailBinding((HwColumnFrameLayout) rootView, scrollView, subheaderTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
