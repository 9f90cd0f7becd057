/*
 * Holds the views of the extended business description layout. inflate loads that layout with no
 * parent and hands the root to bind. bind casts the root to FrameLayout and looks up the scroll
 * view by id. getRoot returns the same FrameLayout that bind received.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;

public final class ActivityExtendedBusinessDescriptionBinding implements ViewBinding {
    public final android.widget.FrameLayout rootLayout;
    public final com.hihonor.uikit.hwscrollview.widget.HwScrollView hwscrollview;

    public ActivityExtendedBusinessDescriptionBinding(android.widget.FrameLayout rootLayout, com.hihonor.uikit.hwscrollview.widget.HwScrollView hwscrollview) {
        this.rootLayout = rootLayout;
        this.hwscrollview = hwscrollview;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ActivityExtendedBusinessDescriptionBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout params are not resolved against any container,
        // so the caller must supply params when it attaches the root.
        return bind(inflater.inflate(R.layout.activity_extended_business_description, null, false));
    }

    public static ActivityExtendedBusinessDescriptionBinding bind(View root) {
        // The findViewById result is stored as found, so hwscrollview is null when the layout has
        // no view with that id. A root that is not a FrameLayout throws ClassCastException.
        return new ActivityExtendedBusinessDescriptionBinding((android.widget.FrameLayout) root, root.findViewById(R.id.hwscrollview));
    }
}
