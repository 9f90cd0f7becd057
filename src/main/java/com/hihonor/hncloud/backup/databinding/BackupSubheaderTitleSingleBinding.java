/*
 * Holds a linear root layout and its title text view, both passed in unchecked by the caller.
 * getRoot returns the linear layout, not the text view.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class BackupSubheaderTitleSingleBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    public final HwTextView titleText;

    public BackupSubheaderTitleSingleBinding(LinearLayout rootView, HwTextView titleText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
