/*
 * Binds activity_extended_business, keeping its FrameLayout root, scroll view and progress bar as
 * fields.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

public final class ActivityExtendedBusinessBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final HwScrollView hwscrollview;
    public final ProgressBar loading;

    public ActivityExtendedBusinessBinding(FrameLayout rootLayout, HwScrollView hwscrollview, ProgressBar loading) {
        this.rootLayout = rootLayout;
        this.hwscrollview = hwscrollview;
        this.loading = loading;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ActivityExtendedBusinessBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root has no parent layout params and is not attached.
        View root = inflater.inflate(R.layout.activity_extended_business, null, false);
        // findViewById infers each view type from the constructor parameter; a missing id gives a
        // null field, and a root that is not a FrameLayout throws ClassCastException.
        return new ActivityExtendedBusinessBinding((FrameLayout) root, root.findViewById(R.id.hwscrollview), root.findViewById(R.id.loading));
    }
}
