package com.hihonor.hncloud.drive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Setup row holding text; the text is typed only as View.
 */
public final class ItemCloudDriveSetupTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View textView;

    public ItemCloudDriveSetupTextBinding(LinearLayout rootView, View textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
