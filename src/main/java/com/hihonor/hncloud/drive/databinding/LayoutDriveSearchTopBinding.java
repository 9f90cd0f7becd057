/*
 * Binds a search header made of a nested search action bar binding and a sub-tab widget. inflate
 * inflates the layout and passes the root to bind. bind looks up search_top_layout first and then
 * sub_tab_layout, and throws naming whichever is missing first. The search bar's own views are
 * reached through searchTopLayout.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.hihonor.hncloud.drive.databinding.ActionbarSearchLayoutBinding;
import com.hihonor.uikit.hwsubtab.widget.HwSubTabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

/** Views of layout/layout_drive_search_top.xml. */
public final class LayoutDriveSearchTopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ActionbarSearchLayoutBinding searchTopLayout;
    @NonNull
    public final HwSubTabWidget subTabLayout;

    private LayoutDriveSearchTopBinding(LinearLayout rootView, ActionbarSearchLayoutBinding searchTopLayout, HwSubTabWidget subTabLayout) {
        this.rootView = rootView;
        this.searchTopLayout = searchTopLayout;
        this.subTabLayout = subTabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDriveSearchTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDriveSearchTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added after inflation, so parent must be non-null when attachToParent is
        // true; layout params still come from the parent.
        View root = inflater.inflate(R.layout.layout_drive_search_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDriveSearchTopBinding bind(@NonNull View rootView) {
        // id always names the lookup in progress. With search_top_layout absent, the message names
        // it and the sub-tab id is never searched.
        int id = 0;
        missingId: {
            id = R.id.search_top_layout;
            View searchTopLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (searchTopLayoutView == null) {
                break missingId;
            }
            // The search bar is found as a plain View and wrapped by
            // ActionbarSearchLayoutBinding.bind, which resolves that bar's children.
            ActionbarSearchLayoutBinding searchTopLayout = ActionbarSearchLayoutBinding.bind(searchTopLayoutView);
            id = R.id.sub_tab_layout;
            HwSubTabWidget subTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (subTabLayout == null) {
                break missingId;
            }
            // The root must be a LinearLayout; another root type throws ClassCastException at this
            // cast.
            return new LayoutDriveSearchTopBinding((LinearLayout) rootView, searchTopLayout, subTabLayout);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
