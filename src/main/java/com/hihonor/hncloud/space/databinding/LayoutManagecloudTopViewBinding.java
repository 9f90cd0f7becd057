/*
 * Implements ViewBinding but holds no views, so calls to getRoot return null every time.
 */
package com.hihonor.hncloud.space.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * cloud top view layout
 *
 */
public final class LayoutManagecloudTopViewBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
