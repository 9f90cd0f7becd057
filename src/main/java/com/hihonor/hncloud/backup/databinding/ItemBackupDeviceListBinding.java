/*
 * Holds the views of one row in the backup device list. inflate inflates item_backup_device_list
 * and passes the result to bind, which wraps it through the private constructor. The constructor
 * finds the children with findViewById and does no null check, so a missing id gives a null field.
 * The current-device tag is wrapped in its own nested binding.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.ui.databinding.LayoutCurrentDeviceTagBinding;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ItemBackupDeviceListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final HwImageView ivDeviceIcon;
    public final HwCheckBox checkboxDevice;
    public final HwTextView tvBackupDeviceName;
    public final HwTextView tvBackupTime;
    public final HwTextView tvBackupDataSize;
    public final LayoutCurrentDeviceTagBinding currentDeviceTag;

    private ItemBackupDeviceListBinding(View root) {
        rootView = (LinearLayout) root;
        ivDeviceIcon = root.findViewById(R.id.iv_device_icon);
        checkboxDevice = root.findViewById(R.id.checkbox_device);
        tvBackupDeviceName = root.findViewById(R.id.tv_backup_device_name);
        tvBackupTime = root.findViewById(R.id.tv_backup_time);
        tvBackupDataSize = root.findViewById(R.id.tv_backup_data_size);
        // The tag is looked up as a single HwTextView, with no layout of its own around it.
        HwTextView tag = root.findViewById(R.id.current_device_tag);
        // The same text view is passed as both constructor arguments, so the nested binding's two
        // views are one object.
        currentDeviceTag = new LayoutCurrentDeviceTagBinding(tag, tag);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBackupDeviceListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.item_backup_device_list, parent, attach));
    }

    public static ItemBackupDeviceListBinding bind(View view) {
        return new ItemBackupDeviceListBinding(view);
    }
}
