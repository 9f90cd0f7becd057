/*
 * Wraps one inflated select row so callers reach its image and name through typed fields. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up each required
 * child by id in a fixed order and returns a binding only when all of them are found.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

/** Views of layout/item_cloud_drive_select.xml. */
public final class ItemCloudDriveSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final HwImageView selectImage;
    @NonNull
    public final HwTextView selectName;

    private ItemCloudDriveSelectBinding(LinearLayout rootView, HwImageView selectImage, HwTextView selectName) {
        this.rootView = rootView;
        this.selectImage = selectImage;
        this.selectName = selectName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCloudDriveSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCloudDriveSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand afterwards, so the parent still
        // supplies layout params; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_cloud_drive_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCloudDriveSelectBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a break the exception names the first
        // missing child; with select_image absent, select_name is never searched.
        int id = 0;
        missingId: {
            id = R.id.select_image;
            HwImageView selectImage = ViewBindings.findChildViewById(rootView, id);
            if (selectImage == null) {
                break missingId;
            }
            id = R.id.select_name;
            HwTextView selectName = ViewBindings.findChildViewById(rootView, id);
            if (selectName == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other root type throws ClassCastException here
            // after both lookups succeeded.
            return new ItemCloudDriveSelectBinding((LinearLayout) rootView, selectImage, selectName);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
