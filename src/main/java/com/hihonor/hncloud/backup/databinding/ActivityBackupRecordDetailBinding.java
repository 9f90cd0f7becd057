/*
 * Keeps a root column layout plus an inner content layout of the same type. getRoot returns the
 * outer one, and the caller supplies both views without any check here.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

/**
 * 备份记录明细Activity的视图绑定
 */
public final class ActivityBackupRecordDetailBinding implements ViewBinding {

    public final HwColumnFrameLayout rootLayout;

    public final HwColumnFrameLayout contentLayout;

    public ActivityBackupRecordDetailBinding(HwColumnFrameLayout rootView, HwColumnFrameLayout contentView) {
        this.rootLayout = rootView;
        this.contentLayout = contentView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
