/*
 * Binds a layout whose root is an HwColumnFrameLayout passed to the constructor; getRoot returns
 * that same frame layout as a View, and the binding holds no other views.
 */
package com.hihonor.hncloud.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

/**
 * main layout of delete data
 *
 */
public final class ActivityDeleteDataBinding implements ViewBinding {
    @NonNull
    public final HwColumnFrameLayout rootLayout;

    public ActivityDeleteDataBinding(@NonNull HwColumnFrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
