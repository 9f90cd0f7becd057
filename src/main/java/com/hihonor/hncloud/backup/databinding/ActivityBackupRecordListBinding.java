/*
 * Holds the record list screen's constraint-layout root, scroll view and subheader, all given
 * through the constructor, which stores them without checks; there is no inflate or bind.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

public final class ActivityBackupRecordListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final HwScrollView hwscrollview;
    /**
     * A plain View, so callers must cast to reach anything more specific.
     */
    public final View hwsubheaderTitle;

    public ActivityBackupRecordListBinding(ConstraintLayout rootView, HwScrollView hwscrollview, View hwsubheaderTitle) {
        this.rootView = rootView;
        this.hwscrollview = hwscrollview;
        this.hwsubheaderTitle = hwsubheaderTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
