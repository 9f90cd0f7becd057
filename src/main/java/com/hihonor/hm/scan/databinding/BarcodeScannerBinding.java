/*
 * View binding whose getRoot always returns null, so it supplies no root view.
 */
package com.hihonor.hm.scan.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class BarcodeScannerBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
