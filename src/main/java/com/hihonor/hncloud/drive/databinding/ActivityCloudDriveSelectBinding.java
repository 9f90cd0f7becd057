/*
 * Binds the drive selection screen's root FrameLayout, bottom sheet and upload list. inflate
 * always inflates without attaching, optionally adds the root itself, then passes it to bind. bind
 * looks up each required child and throws as soon as one is missing, so a binding never has a null
 * field.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.hihonor.hncloud.drive.ui.widget.WidgetBottomSheet;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

/** Views of layout/activity_cloud_drive_select.xml. */
public final class ActivityCloudDriveSelectBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final WidgetBottomSheet bottomSheet;
    @NonNull
    public final HwRecyclerView uploadRecyclerView;

    private ActivityCloudDriveSelectBinding(FrameLayout rootView, WidgetBottomSheet bottomSheet, HwRecyclerView uploadRecyclerView) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.uploadRecyclerView = uploadRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCloudDriveSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout parameters from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudDriveSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is always the layout root and not the
        // parent.
        View root = inflater.inflate(R.layout.activity_cloud_drive_select, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudDriveSelectBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so the exception below names the first view that
        // was not found.
        int id = 0;
        missingId: {
            id = R.id.bottom_sheet;
            // findChildViewById returns null when no descendant has this id, which breaks out to
            // the throw.
            WidgetBottomSheet bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }
            id = R.id.upload_recycler_view;
            HwRecyclerView uploadRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (uploadRecyclerView == null) {
                break missingId;
            }
            // Reached only when both views were found. The cast assumes the layout's root is a
            // FrameLayout.
            return new ActivityCloudDriveSelectBinding((FrameLayout) rootView, bottomSheet, uploadRecyclerView);
        }
        // The message uses the resource's full name, in the form package:id/entry.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
