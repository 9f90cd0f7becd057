/*
 * Holds the views of one row in the delete-data list. inflate inflates item_backup_delete_data and
 * passes the result to bind, which wraps it through the private constructor. The constructor finds
 * each child with findViewById and does no null check, so a missing id leaves that field null
 * instead of failing here.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.backup.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ItemBackupDeleteDataBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final HwImageView ivIcon;
    public final HwTextView tvAppName;
    public final HwTextView tvAppSize;
    public final HwImageView ivTip;
    public final HwImageView tipIcon;
    public final HwImageView ivDelete;

    private ItemBackupDeleteDataBinding(View root) {
        // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
        rootView = (LinearLayout) root;
        ivIcon = root.findViewById(R.id.iv_icon);
        tvAppName = root.findViewById(R.id.tv_app_name);
        tvAppSize = root.findViewById(R.id.tv_backup_data_size);
        ivTip = root.findViewById(R.id.iv_tip);
        // tipIcon is the same view object as ivTip, so a change made through either field shows on
        // one image.
        tipIcon = ivTip;
        ivDelete = root.findViewById(R.id.iv_delete);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBackupDeleteDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.item_backup_delete_data, parent, attach));
    }

    public static ItemBackupDeleteDataBinding bind(View view) {
        return new ItemBackupDeleteDataBinding(view);
    }
}
