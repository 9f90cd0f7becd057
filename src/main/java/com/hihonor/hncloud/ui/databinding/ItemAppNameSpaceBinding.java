package com.hihonor.hncloud.ui.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemAppNameSpaceBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
