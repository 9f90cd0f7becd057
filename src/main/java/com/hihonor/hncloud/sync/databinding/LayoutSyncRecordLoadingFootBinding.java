/*
 * Implements ViewBinding with no view fields, so getRoot simply returns null.
 */
package com.hihonor.hncloud.sync.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutSyncRecordLoadingFootBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
