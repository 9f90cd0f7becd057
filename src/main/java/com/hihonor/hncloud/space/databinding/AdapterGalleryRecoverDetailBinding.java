/*
 * Implements ViewBinding with no view fields, so getRoot has nothing to return and gives null.
 */
package com.hihonor.hncloud.space.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * adapter gallery recover detail
 *
 */
public final class AdapterGalleryRecoverDetailBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
