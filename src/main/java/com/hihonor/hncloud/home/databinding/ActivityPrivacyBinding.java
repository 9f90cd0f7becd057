/*
 * Implements ViewBinding with no fields or factory methods, and getRoot returns null.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityPrivacyBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
