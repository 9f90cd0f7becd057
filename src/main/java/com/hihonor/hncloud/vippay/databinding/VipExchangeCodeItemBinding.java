/*
 * Implements ViewBinding with no view fields, so getRoot always returns null instead of a root
 * view.
 */
package com.hihonor.hncloud.vippay.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class VipExchangeCodeItemBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
