/*
 * Binds a category list together with a status area and four status panels: loading, empty,
 * service error and bad network. inflate creates the layout and hands its root to bind. bind finds
 * every required child by id, in order, and throws at the first one missing. Each included panel
 * is found as a plain view and then wrapped by its own binding class, so its inner views are
 * reached through fields such as loadingLayout and emptyLayout, not through this class.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.hihonor.hncloud.drive.databinding.ItemDriveEmptyBinding;
import com.hihonor.hncloud.drive.databinding.LayoutDriveLoadingBinding;
import com.hihonor.hncloud.ui.databinding.LayoutBadnetworkBinding;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

/** Views of layout/item_drive_home_file_category.xml. */
public final class ItemDriveHomeFileCategoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final HwRecyclerView rvCategory;
    @NonNull
    public final FrameLayout layoutStatus;
    @NonNull
    public final LayoutDriveLoadingBinding loadingLayout;
    @NonNull
    public final ItemDriveEmptyBinding emptyLayout;
    @NonNull
    public final LayoutBadnetworkBinding errorLayout;
    @NonNull
    public final LayoutBadnetworkBinding networkLayout;

    private ItemDriveHomeFileCategoryBinding(LinearLayout rootView, HwRecyclerView rvCategory, FrameLayout layoutStatus, LayoutDriveLoadingBinding loadingLayout, ItemDriveEmptyBinding emptyLayout, LayoutBadnetworkBinding errorLayout, LayoutBadnetworkBinding networkLayout) {
        this.rootView = rootView;
        this.rvCategory = rvCategory;
        this.layoutStatus = layoutStatus;
        this.loadingLayout = loadingLayout;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.networkLayout = networkLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDriveHomeFileCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDriveHomeFileCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens after inflation, so the parent still supplies layout params; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_drive_home_file_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDriveHomeFileCategoryBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception names the first missing child. For
        // example, with layout_empty absent, the list, the status frame and the loading panel were
        // found, and neither bad-network id is searched.
        int id = 0;
        missingId: {
            id = R.id.rv_category;
            HwRecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvCategory == null) {
                break missingId;
            }
            id = R.id.layout_status;
            FrameLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }
            id = R.id.layout_loading;
            // The loading panel is looked up as a plain View, because this class only needs it to
            // exist; LayoutDriveLoadingBinding.bind then resolves the panel's own children.
            View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutView == null) {
                break missingId;
            }
            LayoutDriveLoadingBinding loadingLayout = LayoutDriveLoadingBinding.bind(loadingLayoutView);
            id = R.id.layout_empty;
            View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutView == null) {
                break missingId;
            }
            ItemDriveEmptyBinding emptyLayout = ItemDriveEmptyBinding.bind(emptyLayoutView);
            // The service-error panel at layout_badservice and the network panel at
            // layout_badnetwork are both wrapped by LayoutBadnetworkBinding, so errorLayout and
            // networkLayout have the same field set but point at different views.
            id = R.id.layout_badservice;
            View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (errorLayoutView == null) {
                break missingId;
            }
            LayoutBadnetworkBinding errorLayout = LayoutBadnetworkBinding.bind(errorLayoutView);
            id = R.id.layout_badnetwork;
            View networkLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (networkLayoutView == null) {
                break missingId;
            }
            LayoutBadnetworkBinding networkLayout = LayoutBadnetworkBinding.bind(networkLayoutView);
            // The root must be a LinearLayout; any other root type throws ClassCastException here,
            // after all six lookups succeeded.
            return new ItemDriveHomeFileCategoryBinding((LinearLayout) rootView, rvCategory, layoutStatus, loadingLayout, emptyLayout, errorLayout, networkLayout);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
