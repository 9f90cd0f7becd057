/*
 * Holds a root HwTextView and a tagText HwTextView supplied through the constructor; with no bind
 * method, the caller decides whether the two are the same view.
 */
package com.hihonor.hncloud.ui.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class LayoutCurrentDeviceTagBinding implements ViewBinding {
    public final HwTextView root;

    public final HwTextView tagText;

    public LayoutCurrentDeviceTagBinding(HwTextView hwTextView, HwTextView hwTextView2) {
        this.root = hwTextView;
        this.tagText = hwTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
