/*
 * Implements ViewBinding without holding any child views; getRoot yields null rather than a view.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PopupMenuListItemDriveBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
