/*
 * Implements the view-binding interface, but getRoot returns null instead of an inflated view.
 */
package com.hihonor.hncloud.account.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogChangeBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
