/*
 * Binds the file preview screen, whose only required child is the bottom toolbar. inflate creates
 * the layout, optionally adds it to a parent and passes the root to bind. bind throws a
 * NullPointerException naming bottom_toolbar if that view is missing, and needs the root to be an
 * HwColumnLinearLayout.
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
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public final class ActivityDrivePreViewBinding implements ViewBinding {
    public final DriveBottomToolbar bottomToolbar;
    public final HwColumnLinearLayout rootView;

    /**
     * Public, so a binding can also be made from views found elsewhere, with no lookup.
     */
    public ActivityDrivePreViewBinding(HwColumnLinearLayout rootView, DriveBottomToolbar bottomToolbar) {
        this.rootView = rootView;
        this.bottomToolbar = bottomToolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityDrivePreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDrivePreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root; attachToParent set to true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_drive_pre_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDrivePreViewBinding bind(@NonNull View rootView) {
        // The toolbar is searched among the root's descendants; if it is absent, the message
        // carries its resource name.
        int id = R.id.bottom_toolbar;
        DriveBottomToolbar bottomToolbar = ViewBindings.findChildViewById(rootView, id);
        if (bottomToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be an HwColumnLinearLayout, or this cast throws.
        return new ActivityDrivePreViewBinding((HwColumnLinearLayout) rootView, bottomToolbar);
    }
}
