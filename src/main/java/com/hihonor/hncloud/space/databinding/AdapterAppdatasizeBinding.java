/*
 * Implements ViewBinding without holding any views; its getRoot returns null to every caller.
 */
package com.hihonor.hncloud.space.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * adapter_appdatasize
 *
 */
public final class AdapterAppdatasizeBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
