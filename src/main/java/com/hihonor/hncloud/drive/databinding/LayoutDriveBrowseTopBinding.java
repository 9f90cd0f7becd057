/*
 * Unlike the other bindings, this one is built only through its public constructor, from views the
 * caller already holds. It has no inflate or bind, so nothing here checks that the three parts
 * come from one layout. getRoot returns the column layout passed in.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.drive.ui.widget.DirNavigationView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

/** Views of layout/layout_drive_browse_top.xml: the folder path above the search bar. */
public final class LayoutDriveBrowseTopBinding implements ViewBinding {
    @NonNull
    public final HwColumnLinearLayout rootView;
    @NonNull
    public final DirNavigationView dirNavView;
    @NonNull
    public final LayoutDriveSearchBinding searchLayout;

    public LayoutDriveBrowseTopBinding(@NonNull HwColumnLinearLayout rootView, @NonNull DirNavigationView dirNavView,
            @NonNull LayoutDriveSearchBinding searchLayout) {
        this.rootView = rootView;
        this.dirNavView = dirNavView;
        this.searchLayout = searchLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
