/*
 * Holds the record apps screen's root and its start and end views, all passed to the constructor;
 * there is no inflate or bind.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class ActivityBackupRecordAppsBinding implements ViewBinding {
    public final HwColumnFrameLayout rootView;
    public final View endView;
    public final View startView;

    /**
     * endView comes before startView in the arguments.
     */
    public ActivityBackupRecordAppsBinding(HwColumnFrameLayout rootView, View endView, View startView) {
        this.rootView = rootView;
        this.endView = endView;
        this.startView = startView;
    }

    @Override
    public HwColumnFrameLayout getRoot() {
        return rootView;
    }
}
