/*
 * Gives typed access to the views inflated from activity_drive_recycle_search: a column-layout
 * root, nested loading and empty-state bindings, a list, its scrollbar and a bottom toolbar.
 * inflate builds the view tree and hands the root to bind. bind looks up each child by id in a
 * fixed order and constructs the holder only when all five are found. Otherwise it throws, naming
 * the first id that was missing.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.hihonor.hncloud.drive.databinding.ItemDriveEmptyBinding;
import com.hihonor.hncloud.drive.databinding.LayoutDriveLoadingBinding;
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar;
import com.hihonor.hncloud.drive.ui.widget.DriveRecycleView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwscrollbarview.widget.HwScrollbarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

/** Views of layout/activity_drive_recycle_search.xml. */
public final class ActivityDriveRecycleSearchBinding implements ViewBinding {
    /**
     * The layout's root, cast from the view given to bind; getRoot hands out this same object.
     */
    @NonNull
    public final HwColumnLinearLayout rootView;
    /**
     * Binding for the included loading layout, built from the child with id layout_loading rather
     * than holding that view alone.
     */
    @NonNull
    public final LayoutDriveLoadingBinding layoutLoading;
    @NonNull
    public final ItemDriveEmptyBinding layoutEmpty;
    @NonNull
    public final DriveRecycleView recyclerViewSearch;
    @NonNull
    public final HwScrollbarView scrollbar;
    @NonNull
    public final DriveBottomToolbar bottomToolbar;

    /**
     * Private: instances come only from bind, which has already checked that no argument is null.
     */
    private ActivityDriveRecycleSearchBinding(HwColumnLinearLayout rootView, LayoutDriveLoadingBinding layoutLoading, ItemDriveEmptyBinding layoutEmpty, DriveRecycleView recyclerViewSearch, HwScrollbarView scrollbar, DriveBottomToolbar bottomToolbar) {
        this.rootView = rootView;
        this.layoutLoading = layoutLoading;
        this.layoutEmpty = layoutEmpty;
        this.recyclerViewSearch = recyclerViewSearch;
        this.scrollbar = scrollbar;
        this.bottomToolbar = bottomToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDriveRecycleSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout params are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDriveRecycleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build matching layout
        // params without attaching. The optional attach happens just below with addView, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_drive_recycle_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDriveRecycleSearchBinding bind(@NonNull View rootView) {
        // Records the id being looked up so that, after a break, the exception names the first
        // missing view. The checks stop at the first null, so later ids are never tried.
        int id = 0;
        missingId: {
            id = R.id.layout_loading;
            View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoadingView == null) {
                break missingId;
            }
            // The found view goes to the nested binding's own bind, which resolves the included
            // layout's children.
            LayoutDriveLoadingBinding layoutLoading = LayoutDriveLoadingBinding.bind(layoutLoadingView);
            id = R.id.layout_empty;
            View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyView == null) {
                break missingId;
            }
            ItemDriveEmptyBinding layoutEmpty = ItemDriveEmptyBinding.bind(layoutEmptyView);
            id = R.id.recycler_view_search;
            DriveRecycleView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSearch == null) {
                break missingId;
            }
            id = R.id.scrollbar;
            HwScrollbarView scrollbar = ViewBindings.findChildViewById(rootView, id);
            if (scrollbar == null) {
                break missingId;
            }
            id = R.id.bottom_toolbar;
            DriveBottomToolbar bottomToolbar = ViewBindings.findChildViewById(rootView, id);
            if (bottomToolbar == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded. The cast needs the layout's root to be
            // an HwColumnLinearLayout, or a ClassCastException is thrown instead of the
            // missing-view error.
            return new ActivityDriveRecycleSearchBinding((HwColumnLinearLayout) rootView, layoutLoading, layoutEmpty, recyclerViewSearch, scrollbar, bottomToolbar);
        }
        // Example: if recycler_view_search is absent, id still holds R.id.recycler_view_search at
        // the break, so the message names that package-qualified id entry.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
