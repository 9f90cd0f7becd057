/*
 * Wraps just a root column layout passed in by the caller and returns it from getRoot; no child
 * views are bound.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class ActivityRestoreProgressBinding implements ViewBinding {

    public final HwColumnFrameLayout rootLayout;

    public ActivityRestoreProgressBinding(HwColumnFrameLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
