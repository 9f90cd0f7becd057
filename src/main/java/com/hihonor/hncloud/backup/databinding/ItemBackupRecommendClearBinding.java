/*
 * Groups a row's root with two nested bindings, the list content and the subheader. It has no
 * inflate or bind, so the caller builds both nested bindings and passes them to the public
 * constructor.
 */
package com.hihonor.hncloud.backup.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemBackupRecommendClearBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final HwlistpatternLeftImg40WithRightButtonBinding content;
    public final BackupSubheaderTitleSingleBinding hwsubheader;

    public ItemBackupRecommendClearBinding(LinearLayout rootView, HwlistpatternLeftImg40WithRightButtonBinding content,
            BackupSubheaderTitleSingleBinding hwsubheader) {
        this.rootView = rootView;
        this.content = content;
        this.hwsubheader = hwsubheader;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
