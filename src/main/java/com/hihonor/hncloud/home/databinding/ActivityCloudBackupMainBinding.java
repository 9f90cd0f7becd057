/*
 * ViewBinding whose getRoot always returns null; it holds no views at all.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityCloudBackupMainBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
