package com.hihonor.hncloud.space.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * layout of delete app data detail
 *
 */
public final class DeleteAppDataDetialBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
