/*
 * Binds one grid cell of the recycle list: an icon, a check box and four text views for name,
 * detail, modify time and days ago. inflate inflates the layout and passes the root to bind. bind
 * resolves all six children by id and throws at the first one that is missing, so a binding is
 * never built with a partial set.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

/** Views of layout/item_grid_cloud_drive_recycle.xml. */
public final class ItemGridCloudDriveRecycleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final HwImageView icon;
    @NonNull
    public final HwCheckBox checkBox;
    @NonNull
    public final HwTextView fileName;
    @NonNull
    public final HwTextView detail;
    @NonNull
    public final HwTextView modifyTime;
    @NonNull
    public final HwTextView daysAgo;

    private ItemGridCloudDriveRecycleBinding(LinearLayout rootView, HwImageView icon, HwCheckBox checkBox, HwTextView fileName, HwTextView detail, HwTextView modifyTime, HwTextView daysAgo) {
        this.rootView = rootView;
        this.icon = icon;
        this.checkBox = checkBox;
        this.fileName = fileName;
        this.detail = detail;
        this.modifyTime = modifyTime;
        this.daysAgo = daysAgo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGridCloudDriveRecycleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGridCloudDriveRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens only after inflation, so layout params still come from the parent;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_grid_cloud_drive_recycle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGridCloudDriveRecycleBinding bind(@NonNull View rootView) {
        // id holds the id being looked up. For example, if tv_detail is missing, the icon, check
        // box and file name were already found, the message names tv_detail, and the two time
        // views are never searched.
        int id = 0;
        missingId: {
            // Field names drop the id prefixes, so icon is looked up as iv_icon and fileName as
            // tv_fileName; renaming an id in the layout means changing it here too.
            id = R.id.iv_icon;
            HwImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.check_box;
            HwCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.tv_fileName;
            HwTextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }
            id = R.id.tv_detail;
            HwTextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }
            id = R.id.tv_modify_time;
            HwTextView modifyTime = ViewBindings.findChildViewById(rootView, id);
            if (modifyTime == null) {
                break missingId;
            }
            id = R.id.tv_days_ago;
            HwTextView daysAgo = ViewBindings.findChildViewById(rootView, id);
            if (daysAgo == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other root type throws ClassCastException at
            // this cast.
            return new ItemGridCloudDriveRecycleBinding((LinearLayout) rootView, icon, checkBox, fileName, detail, modifyTime, daysAgo);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
