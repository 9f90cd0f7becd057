/*
 * Implements ViewBinding while holding no views; getRoot always returns null for this binding.
 */
package com.hihonor.hncloud.space.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * delete_data_dialog
 *
 */
public final class DeleteDataDialogBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
