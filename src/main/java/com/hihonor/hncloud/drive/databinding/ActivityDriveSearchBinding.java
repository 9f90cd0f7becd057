/*
 * Holds the two views of the activity_drive_search layout, a view pager and a bottom toolbar,
 * under a FrameLayout root. inflate creates the tree from the layout resource and passes its root
 * to bind. bind finds both children by id and builds the holder only if both exist; otherwise it
 * throws with the missing id's resource name.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar;

/** Views of layout/activity_drive_search.xml. */
public final class ActivityDriveSearchBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final HwViewPager viewPager;
    @NonNull
    public final DriveBottomToolbar bottomToolbar;

    private ActivityDriveSearchBinding(FrameLayout rootView, HwViewPager viewPager, DriveBottomToolbar bottomToolbar) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.bottomToolbar = bottomToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDriveSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDriveSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: the parent only shapes the root's layout params.
        // addView below performs the optional attach, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_drive_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDriveSearchBinding bind(@NonNull View rootView) {
        // Holds the id last tried, so the thrown message names the missing view: view_pager if the
        // pager is absent, otherwise bottom_toolbar.
        int id = 0;
        missingId: {
            id = R.id.view_pager;
            HwViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.bottom_toolbar;
            DriveBottomToolbar bottomToolbar = ViewBindings.findChildViewById(rootView, id);
            if (bottomToolbar == null) {
                break missingId;
            }
            // The root cast assumes the layout's top element is a FrameLayout.
            return new ActivityDriveSearchBinding((FrameLayout) rootView, viewPager, bottomToolbar);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
