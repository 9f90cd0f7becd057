/*
 * Collects the views of the activity_drive_share layout: a list, nested loading and empty
 * bindings, and two error panels that share one binding type. inflate builds the tree and passes
 * its root to bind. bind looks up the list and four included layouts in a fixed order, wrapping
 * each included view in its nested binding. The holder is constructed only after all five are
 * found; the first absent id ends the search and is reported in a NullPointerException.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.hihonor.hncloud.drive.databinding.ItemDriveEmptyBinding;
import com.hihonor.hncloud.drive.databinding.LayoutDriveLoadingBinding;
import com.hihonor.hncloud.ui.databinding.LayoutBadnetworkBinding;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

/** Views of layout/activity_drive_share.xml. */
public final class ActivityDriveShareBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final HwRecyclerView recyclerView;
    @NonNull
    public final LayoutDriveLoadingBinding layoutLoading;
    @NonNull
    public final ItemDriveEmptyBinding layoutEmpty;
    /**
     * layoutBadnetwork and layoutBadservice are both LayoutBadnetworkBinding: the same binding
     * class wraps two separate views, found under different ids.
     */
    @NonNull
    public final LayoutBadnetworkBinding layoutBadnetwork;
    @NonNull
    public final LayoutBadnetworkBinding layoutBadservice;

    private ActivityDriveShareBinding(FrameLayout rootView, HwRecyclerView recyclerView, LayoutDriveLoadingBinding layoutLoading, ItemDriveEmptyBinding layoutEmpty, LayoutBadnetworkBinding layoutBadnetwork, LayoutBadnetworkBinding layoutBadservice) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.layoutLoading = layoutLoading;
        this.layoutEmpty = layoutEmpty;
        this.layoutBadnetwork = layoutBadnetwork;
        this.layoutBadservice = layoutBadservice;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDriveShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDriveShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets it supply layout params. The
        // explicit addView then attaches only when asked, and fails with a NullPointerException if
        // asked with a null parent.
        View root = inflater.inflate(R.layout.activity_drive_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDriveShareBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. Each check breaks at the first null, so only the first
        // missing view is ever reported.
        int id = 0;
        missingId: {
            id = R.id.recycler_view;
            HwRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.layout_loading;
            View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoadingView == null) {
                break missingId;
            }
            LayoutDriveLoadingBinding layoutLoading = LayoutDriveLoadingBinding.bind(layoutLoadingView);
            id = R.id.layout_empty;
            View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyView == null) {
                break missingId;
            }
            ItemDriveEmptyBinding layoutEmpty = ItemDriveEmptyBinding.bind(layoutEmptyView);
            id = R.id.layout_badnetwork;
            View layoutBadnetworkView = ViewBindings.findChildViewById(rootView, id);
            if (layoutBadnetworkView == null) {
                break missingId;
            }
            // Wraps the view found under layout_badnetwork. The next step repeats this for
            // layout_badservice with the same binding class.
            LayoutBadnetworkBinding layoutBadnetwork = LayoutBadnetworkBinding.bind(layoutBadnetworkView);
            id = R.id.layout_badservice;
            View layoutBadserviceView = ViewBindings.findChildViewById(rootView, id);
            if (layoutBadserviceView == null) {
                break missingId;
            }
            LayoutBadnetworkBinding layoutBadservice = LayoutBadnetworkBinding.bind(layoutBadserviceView);
            // Example: with the list, loading, empty and badnetwork views present but
            // layout_badservice absent, the last check breaks with id still
            // R.id.layout_badservice, and the message names that entry. Reaching this line also
            // needs a FrameLayout root for the cast.
            return new ActivityDriveShareBinding((FrameLayout) rootView, recyclerView, layoutLoading, layoutEmpty, layoutBadnetwork, layoutBadservice);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
