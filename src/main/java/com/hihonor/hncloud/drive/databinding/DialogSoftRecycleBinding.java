/*
 * Holds four views of the soft-recycle dialog under a scroll-view root. It has no inflate or bind:
 * the caller finds the views and passes them to the constructor, and getRoot returns the scroll
 * view.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/** View binding of dialog_soft_recycle: the agreement box, its text and the description. */
public final class DialogSoftRecycleBinding implements ViewBinding {
    public final HwScrollView rootView;
    public final HwCheckBox cbPrivacyClick;
    public final HwTextView tvPrivacy;
    public final HwTextView tvSoftRecycleInfo;

    /**
     * No nullness annotations and no checks: every field is exactly the argument given, null
     * included.
     */
    public DialogSoftRecycleBinding(HwScrollView rootView, HwCheckBox cbPrivacyClick, HwTextView tvPrivacy, HwTextView tvSoftRecycleInfo) {
        this.rootView = rootView;
        this.cbPrivacyClick = cbPrivacyClick;
        this.tvPrivacy = tvPrivacy;
        this.tvSoftRecycleInfo = tvSoftRecycleInfo;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
