/*
 * Wraps the loading layout, whose root is a FrameLayout and which has no child views bound.
 * inflate builds the binding directly from the inflated root, and getRoot returns that root.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.home.R;

public final class ActivityLoadingBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public ActivityLoadingBinding(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public static ActivityLoadingBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root to a
        // container. A root that is not a FrameLayout throws ClassCastException.
        return new ActivityLoadingBinding((FrameLayout) inflater.inflate(R.layout.activity_loading, null, false));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
