/*
 * Implements ViewBinding with no view fields, and getRoot returns null instead of a root view.
 */
package com.hihonor.hncloud.space.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * adapter_appdata_detial
 *
 */
public final class AdapterAppdataDetialBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
