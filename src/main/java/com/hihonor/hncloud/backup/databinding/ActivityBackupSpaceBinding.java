/*
 * Holds the backup space screen's root, scroll view, subheader and a nested
 * ItemBackupRecommendClearBinding stored as layoutBackupIdle, all passed to the constructor; there
 * is no inflate or bind.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

public final class ActivityBackupSpaceBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final HwScrollView hwscrollview;
    public final View hwsubheaderTitle;
    /**
     * A nested binding, so the views of the recommend-clear item are reached through it.
     */
    public final ItemBackupRecommendClearBinding layoutBackupIdle;

    public ActivityBackupSpaceBinding(ConstraintLayout rootView, HwScrollView hwscrollview, View hwsubheaderTitle,
            ItemBackupRecommendClearBinding layoutBackupIdle) {
        this.rootView = rootView;
        this.hwscrollview = hwscrollview;
        this.hwsubheaderTitle = hwsubheaderTitle;
        this.layoutBackupIdle = layoutBackupIdle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
