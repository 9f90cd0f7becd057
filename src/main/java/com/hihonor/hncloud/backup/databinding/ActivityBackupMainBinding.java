/*
 * Holds the views of the backup main screen, given through the constructor, including three nested
 * bindings for the setting item, the error layout and the top view. getRoot returns the rootView
 * argument unchanged.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;

/** Binding for activity_backup_main; BackupMainActivity.initViewBinding looks the views up. */
public final class ActivityBackupMainBinding implements ViewBinding {
    /**
     * Typed as plain View, so getRoot gives callers no layout type.
     */
    public final View rootView;
    public final RelativeLayout autoBackupFrequencyLayout;
    public final View backupAutoLayout;
    public final View backupMainLayout;
    /**
     * A nested binding: its views are reached through backupSettingLayout rather than as fields
     * here, and llBackupErrorLayout and topViewLayout work the same way.
     */
    public final ItemBackupSettingLayoutBinding backupSettingLayout;
    public final HwScrollView hwscrollview;
    public final View hwsubheaderTitle;
    public final LayoutBackupErrorBinding llBackupErrorLayout;
    public final HwProgressBar pbAutoBackupFrequency;
    public final BackupRecordHomeTopViewLayoutBinding topViewLayout;
    public final View viewDevide;

    /**
     * Takes eleven arguments in declaration order and stores them without checks; swapping two
     * View arguments still compiles but binds the wrong view.
     */
    public ActivityBackupMainBinding(View rootView, RelativeLayout autoBackupFrequencyLayout, View backupAutoLayout,
            View backupMainLayout, ItemBackupSettingLayoutBinding backupSettingLayout, HwScrollView hwscrollview,
            View hwsubheaderTitle, LayoutBackupErrorBinding llBackupErrorLayout, HwProgressBar pbAutoBackupFrequency,
            BackupRecordHomeTopViewLayoutBinding topViewLayout, View viewDevide) {
        this.rootView = rootView;
        this.autoBackupFrequencyLayout = autoBackupFrequencyLayout;
        this.backupAutoLayout = backupAutoLayout;
        this.backupMainLayout = backupMainLayout;
        this.backupSettingLayout = backupSettingLayout;
        this.hwscrollview = hwscrollview;
        this.hwsubheaderTitle = hwsubheaderTitle;
        this.llBackupErrorLayout = llBackupErrorLayout;
        this.pbAutoBackupFrequency = pbAutoBackupFrequency;
        this.topViewLayout = topViewLayout;
        this.viewDevide = viewDevide;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
