/*
 * Binds the top bar of the share selector: a back image, a title, a root title and a directory
 * navigation view. inflate inflates the layout and hands the root to bind. bind resolves the four
 * children in order and returns a binding only when all of them exist. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.hihonor.hncloud.drive.ui.widget.DirNavigationView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

/** Views of layout/layout_drive_share_selector_top.xml. */
public final class LayoutDriveShareSelectorTopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final HwImageView backView;
    @NonNull
    public final HwTextView titleView;
    @NonNull
    public final HwTextView rootTitleView;
    @NonNull
    public final DirNavigationView dirNavigator;

    private LayoutDriveShareSelectorTopBinding(LinearLayout rootView, HwImageView backView, HwTextView titleView, HwTextView rootTitleView, DirNavigationView dirNavigator) {
        this.rootView = rootView;
        this.backView = backView;
        this.titleView = titleView;
        this.rootTitleView = rootTitleView;
        this.dirNavigator = dirNavigator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDriveShareSelectorTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDriveShareSelectorTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Adding after inflation keeps the parent's layout params; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_drive_share_selector_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDriveShareSelectorTopBinding bind(@NonNull View rootView) {
        // id holds the id being searched. For example, if title_view is missing, back_view was
        // found, the message names title_view, and the two later ids are not looked up.
        int id = 0;
        missingId: {
            id = R.id.back_view;
            HwImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }
            id = R.id.title_view;
            HwTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.root_title_view;
            HwTextView rootTitleView = ViewBindings.findChildViewById(rootView, id);
            if (rootTitleView == null) {
                break missingId;
            }
            id = R.id.dir_navigator;
            // The result of the generic lookup is cast to the variable's type, so a view at
            // dir_navigator that is not a DirNavigationView fails with ClassCastException here
            // rather than returning null.
            DirNavigationView dirNavigator = ViewBindings.findChildViewById(rootView, id);
            if (dirNavigator == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LayoutDriveShareSelectorTopBinding((LinearLayout) rootView, backView, titleView, rootTitleView, dirNavigator);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
