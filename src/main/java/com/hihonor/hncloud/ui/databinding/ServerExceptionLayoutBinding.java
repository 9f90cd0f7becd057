/*
 * Implements ViewBinding without holding any views, and getRoot always returns null.
 */
package com.hihonor.hncloud.ui.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ServerExceptionLayoutBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
