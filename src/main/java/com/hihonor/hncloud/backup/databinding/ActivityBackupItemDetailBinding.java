/*
 * Holds the item detail screen's root, scroll view and subheader, all passed in through the
 * constructor; there is no inflate or bind, so the caller looks the views up.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class ActivityBackupItemDetailBinding implements ViewBinding {
    public final HwColumnFrameLayout rootView;
    public final HwScrollView scrollView;
    public final View hwsubheaderTitle;

    /**
     * Stores the arguments without null checks.
     */
    public ActivityBackupItemDetailBinding(HwColumnFrameLayout rootView, HwScrollView scrollView, View hwsubheaderTitle) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.hwsubheaderTitle = hwsubheaderTitle;
    }

    @Override
    public HwColumnFrameLayout getRoot() {
        return rootView;
    }
}
