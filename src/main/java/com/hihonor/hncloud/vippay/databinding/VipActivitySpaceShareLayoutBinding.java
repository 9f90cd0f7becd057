/*
 * Wraps one frame layout, stored once by the constructor, and returns it from getRoot as the root
 * view.
 */
package com.hihonor.hncloud.vippay.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class VipActivitySpaceShareLayoutBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public VipActivitySpaceShareLayoutBinding(FrameLayout frameLayout) {
        this.rootLayout = frameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
