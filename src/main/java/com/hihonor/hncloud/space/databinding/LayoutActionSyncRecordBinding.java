/*
 * Implements ViewBinding with no view fields, and getRoot returns null rather than any view.
 */
package com.hihonor.hncloud.space.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * action main layout
 *
 */
public final class LayoutActionSyncRecordBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
