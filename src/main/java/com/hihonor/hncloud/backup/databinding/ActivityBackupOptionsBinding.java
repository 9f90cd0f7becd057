/*
 * Holds a root column layout and a scroll view passed in by the caller, with getRoot returning the
 * root. No lookup or null check happens here, so the caller must supply both views.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class ActivityBackupOptionsBinding implements ViewBinding {

    public final HwColumnFrameLayout rootLayout;

    public final HwScrollView scrollView;

    public ActivityBackupOptionsBinding(HwColumnFrameLayout rootView, HwScrollView scrollView) {
        this.rootLayout = rootView;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
