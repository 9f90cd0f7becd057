/*
 * Holds the views of the backup device detail screen, each handed in by the caller through the
 * public constructor; there is no inflate or bind, so whoever builds it must look the views up
 * first.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ActivityBackupDeviceDetailBinding implements ViewBinding {
    public final HwColumnFrameLayout rootView;
    public final HwScrollView backupDeviceHwscrollview;
    public final HwTextView backupRecordCount;
    public final HwTextView btnRecover;
    public final RelativeLayout btnRecoverLayout;
    public final View hwsubheaderTitle;
    /**
     * viewDivider and hwsubheaderTitle are typed as plain View, so callers must cast to reach
     * anything more specific.
     */
    public final View viewDivider;

    /**
     * Stores each argument as given, without null checks; getRoot returns the first one.
     */
    public ActivityBackupDeviceDetailBinding(HwColumnFrameLayout rootView, HwScrollView backupDeviceHwscrollview,
            HwTextView backupRecordCount, HwTextView btnRecover, RelativeLayout btnRecoverLayout,
            View hwsubheaderTitle, View viewDivider) {
        this.rootView = rootView;
        this.backupDeviceHwscrollview = backupDeviceHwscrollview;
        this.backupRecordCount = backupRecordCount;
        this.btnRecover = btnRecover;
        this.btnRecoverLayout = btnRecoverLayout;
        this.hwsubheaderTitle = hwsubheaderTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    public HwColumnFrameLayout getRoot() {
        return rootView;
    }
}
