/*
 * Binds the cloud drive setup screen. inflate creates the layout, optionally adds it to a parent,
 * and passes the root to bind. bind requires the list view and throws a NullPointerException
 * naming its id if the list is missing.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

/** Views of layout/activity_cloud_drive_setup.xml: the setup screen root and its list. */
public final class ActivityCloudDriveSetupBinding implements ViewBinding {
    @NonNull
    public final HwColumnFrameLayout rootView;
    @NonNull
    public final HwRecyclerView cloudDriveSetupList;

    private ActivityCloudDriveSetupBinding(HwColumnFrameLayout rootView, HwRecyclerView cloudDriveSetupList) {
        this.rootView = rootView;
        this.cloudDriveSetupList = cloudDriveSetupList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCloudDriveSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudDriveSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout's root and not the parent; attachToParent
        // set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_cloud_drive_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudDriveSetupBinding bind(@NonNull View rootView) {
        // cloud_drive_setup_list is the only required child; a missing one fails with its resource
        // name in the message.
        int id = R.id.cloud_drive_setup_list;
        HwRecyclerView cloudDriveSetupList = ViewBindings.findChildViewById(rootView, id);
        if (cloudDriveSetupList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be an HwColumnFrameLayout, or this cast throws.
        return new ActivityCloudDriveSetupBinding((HwColumnFrameLayout) rootView, cloudDriveSetupList);
    }
}
