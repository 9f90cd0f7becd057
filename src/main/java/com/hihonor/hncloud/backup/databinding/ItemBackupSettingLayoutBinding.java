/*
 * Holds the setting row's root and its title, tips, option-icon container and arrow. It has no
 * inflate or bind, so all five views are found elsewhere and handed to the public constructor.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/** Binding for item_backup_setting_layout; BackupMainActivity looks the views up. */
public final class ItemBackupSettingLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * Typed as a plain View, so only View methods are available on the arrow without a cast.
     */
    public final View arrow;
    public final LinearLayout llBackupOptionIcon;
    public final HwTextView tvBackupSettingTips;
    public final HwTextView tvBackupSettingTitle;

    public ItemBackupSettingLayoutBinding(RelativeLayout rootView, View arrow, LinearLayout llBackupOptionIcon,
            HwTextView tvBackupSettingTips, HwTextView tvBackupSettingTitle) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.llBackupOptionIcon = llBackupOptionIcon;
        this.tvBackupSettingTips = tvBackupSettingTips;
        this.tvBackupSettingTitle = tvBackupSettingTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
