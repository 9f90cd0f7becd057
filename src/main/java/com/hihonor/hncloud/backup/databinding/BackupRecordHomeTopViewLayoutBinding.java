/*
 * Holds the top card of the backup home screen together with its animation view and two text
 * views, each passed to the constructor and stored without checks.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/** Binding for backup_record_home_top_view_layout; BackupMainActivity looks the views up. */
public final class BackupRecordHomeTopViewLayoutBinding implements ViewBinding {
    public final HnListCardLayout rootView;
    public final LottieAnimationView ivBackupIcon;
    public final HwTextView tvBackupDescHead3;
    public final HwTextView tvBackupSubTitle;

    public BackupRecordHomeTopViewLayoutBinding(HnListCardLayout rootView, LottieAnimationView ivBackupIcon,
            HwTextView tvBackupDescHead3, HwTextView tvBackupSubTitle) {
        this.rootView = rootView;
        this.ivBackupIcon = ivBackupIcon;
        this.tvBackupDescHead3 = tvBackupDescHead3;
        this.tvBackupSubTitle = tvBackupSubTitle;
    }

    /**
     * Declared to return View although rootView is a HnListCardLayout, so callers that want the
     * card type must use the field.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
