/*
 * Binds the drive file list screen in a single inflate call that creates the layout with no parent
 * and checks its children one by one. The bottom toolbar, list, loading container and scrollbar
 * become fields. The empty, loading and search includes are wrapped in their own bindings. The
 * bad-network, bad-service and refresh views must also exist. The first failed lookup ends in a
 * NullPointerException naming the id that i holds at that point.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar;
import com.hihonor.hncloud.drive.ui.widget.DriveRecycleView;
import com.hihonor.hncloud.ui.databinding.LayoutBadnetworkBinding;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwscrollbarview.widget.HwScrollbarView;

public final class ActivityDriveFileListBinding implements ViewBinding {
    public final DriveBottomToolbar bottomToolbar;
    public final ItemDriveEmptyBinding layoutEmpty;
    public final LayoutDriveLoadingBinding layoutLoading;
    public final FrameLayout layoutLoadingEmpty;
    public final DriveRecycleView recyclerView;
    public final HwColumnLinearLayout rootView;
    public final HwScrollbarView scrollbar;
    public final LayoutDriveSearchBinding searchLayout;

    /**
     * Public, so callers can assemble a binding from views and sub-bindings they have already
     * resolved, without any lookups.
     */
    public ActivityDriveFileListBinding(HwColumnLinearLayout rootView, DriveBottomToolbar bottomToolbar, ItemDriveEmptyBinding layoutEmpty, LayoutDriveLoadingBinding layoutLoading, FrameLayout layoutLoadingEmpty, DriveRecycleView recyclerView, HwScrollbarView scrollbar, LayoutDriveSearchBinding searchLayout) {
        this.searchLayout = searchLayout;
        this.rootView = rootView;
        this.bottomToolbar = bottomToolbar;
        this.layoutEmpty = layoutEmpty;
        this.layoutLoading = layoutLoading;
        this.layoutLoadingEmpty = layoutLoadingEmpty;
        this.recyclerView = recyclerView;
        this.scrollbar = scrollbar;
    }

    public static ActivityDriveFileListBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied until it
        // is placed in a container.
        View root = inflater.inflate(R.layout.activity_drive_file_list, null, false);
        // i is updated before each lookup so the final throw can report the id being searched.
        int i = R.id.bottom_toolbar;
        DriveBottomToolbar driveBottomToolbar = (DriveBottomToolbar) ViewBindings.findChildViewById(root, i);
        if (driveBottomToolbar != null) {
            i = R.id.layout_badnetwork;
            View badNetworkView = ViewBindings.findChildViewById(root, i);
            if (badNetworkView != null) {
                // The bad-network include must be present, and it is run through its own binding's
                // bind, which performs that layout's own lookups.
                LayoutBadnetworkBinding.bind(badNetworkView);
                i = R.id.layout_badservice;
                View badServiceView = ViewBindings.findChildViewById(root, i);
                if (badServiceView != null) {
                    // Throws ClassCastException if layout_badservice is not a LinearLayout.
                    LinearLayout linearLayout = (LinearLayout) badServiceView;
                    i = R.id.layout_empty;
                    View emptyView = ViewBindings.findChildViewById(root, i);
                    if (emptyView != null) {
                        // An include's id refers to the included layout's root, so the sub-binding
                        // binds from that view.
                        ItemDriveEmptyBinding emptyBinding = ItemDriveEmptyBinding.bind(emptyView);
                        i = R.id.layout_loading;
                        View loadingView = ViewBindings.findChildViewById(root, i);
                        if (loadingView != null) {
                            LayoutDriveLoadingBinding loadingBinding = LayoutDriveLoadingBinding.bind(loadingView);
                            i = R.id.layout_loading_empty;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, i);
                            if (frameLayout != null) {
                                i = R.id.recycler_view;
                                DriveRecycleView driveRecycleView = (DriveRecycleView) ViewBindings.findChildViewById(root, i);
                                if (driveRecycleView != null) {
                                    i = R.id.refresh_layout;
                                    // refresh_layout only has to exist and be an
                                    // HwColumnFrameLayout.
                                    if (((HwColumnFrameLayout) ViewBindings.findChildViewById(root, i)) != null) {
                                        i = R.id.scrollbar;
                                        HwScrollbarView hwScrollbarView = (HwScrollbarView) ViewBindings.findChildViewById(root, i);
                                        i = R.id.search_layout;
                                        View searchView = ViewBindings.findChildViewById(root, i);
                                        if (hwScrollbarView != null && searchView != null) {
                                            // The search include is bound here, and its own
                                            // lookups can still throw after every check above has
                                            // passed.
                                            return new ActivityDriveFileListBinding((HwColumnLinearLayout) root, driveBottomToolbar, emptyBinding, loadingBinding, frameLayout, driveRecycleView, hwScrollbarView, LayoutDriveSearchBinding.bind(searchView));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; the message ends with the resource name of
        // the id in i.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
