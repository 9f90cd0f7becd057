/*
 * Implements ViewBinding without holding any views; getRoot always returns null.
 */
package com.hihonor.hncloud.backup.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutBackupGalleryIllustrateBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
