/*
 * Implements ViewBinding with no view fields; its getRoot method returns null every time.
 */
package com.hihonor.hncloud.sync.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * foot fail
 *
 */
public final class LayoutCommonLayoutFailFootBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
