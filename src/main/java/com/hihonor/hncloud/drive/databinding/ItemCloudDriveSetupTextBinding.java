/*
 * Binds one text row of the cloud drive setup list. inflate creates the row, optionally adds it to
 * a parent, and passes the root and its hwlistpattern_title view to the constructor. The
 * constructor then finds layout_cloud_drive_setup itself. Neither lookup throws when a view is
 * missing.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.drive.R;

public final class ItemCloudDriveSetupTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View textView;
    public final View layoutCloudDriveSetup;

    public ItemCloudDriveSetupTextBinding(LinearLayout rootView, View textView) {
        this.rootView = rootView;
        this.textView = textView;
        // Found with findViewById, so this field is null if the row has no such view, and it can
        // also be the root itself.
        this.layoutCloudDriveSetup = rootView.findViewById(R.id.layout_cloud_drive_setup);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemCloudDriveSetupTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cloud_drive_setup_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a LinearLayout, or this cast throws; a missing title leaves textView
        // null.
        return new ItemCloudDriveSetupTextBinding((LinearLayout) root, root.findViewById(R.id.hwlistpattern_title));
    }
}
