/*
 * Binds the drive path-picker screen: the title bar with close and confirm, the file preview, the
 * bottom sheet, the directory navigator, the loading and empty states, the list with its
 * scrollbar, and the create and operation controls. inflate inflates the layout unattached,
 * optionally adds the root to the parent, and hands it to bind. bind looks up all sixteen children
 * in a fixed order inside a labeled block and stops at the first missing one. The loading and
 * empty sections are nested layouts, so their roots are wrapped by their own bindings.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.hihonor.hncloud.drive.databinding.ItemDriveEmptyBinding;
import com.hihonor.hncloud.drive.databinding.LayoutDriveLoadingBinding;
import com.hihonor.hncloud.drive.ui.widget.DirNavigationView;
import com.hihonor.hncloud.drive.ui.widget.WidgetBottomSheet;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwscrollbarview.widget.HwScrollbarView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

/** Views of layout/activity_drive_pick_path.xml. */
public final class ActivityDrivePickPathBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final HwImageView ivClose;
    @NonNull
    public final HwTextView tvTitle;
    @NonNull
    public final HwImageView ivConfirm;
    @NonNull
    public final HwImageView ivIconFrame;
    @NonNull
    public final HwImageView ivIcon;
    @NonNull
    public final HwImageView ivVideoPlay;
    @NonNull
    public final HwTextView tvDriveDetailSize;
    @NonNull
    public final WidgetBottomSheet bottomSheet;
    @NonNull
    public final DirNavigationView dirNavigator;
    @NonNull
    public final LayoutDriveLoadingBinding layoutLoading;
    @NonNull
    public final ItemDriveEmptyBinding layoutEmpty;
    @NonNull
    public final HwRecyclerView recyclerView;
    @NonNull
    public final HwScrollbarView scrollbar;
    @NonNull
    public final HwImageView ivCreate;
    @NonNull
    public final HwTextView tvOp;
    @NonNull
    public final ProgressBar pbLoading;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ActivityDrivePickPathBinding(LinearLayout rootView, HwImageView ivClose, HwTextView tvTitle, HwImageView ivConfirm, HwImageView ivIconFrame, HwImageView ivIcon, HwImageView ivVideoPlay, HwTextView tvDriveDetailSize, WidgetBottomSheet bottomSheet, DirNavigationView dirNavigator, LayoutDriveLoadingBinding layoutLoading, ItemDriveEmptyBinding layoutEmpty, HwRecyclerView recyclerView, HwScrollbarView scrollbar, HwImageView ivCreate, HwTextView tvOp, ProgressBar pbLoading) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.ivConfirm = ivConfirm;
        this.ivIconFrame = ivIconFrame;
        this.ivIcon = ivIcon;
        this.ivVideoPlay = ivVideoPlay;
        this.tvDriveDetailSize = tvDriveDetailSize;
        this.bottomSheet = bottomSheet;
        this.dirNavigator = dirNavigator;
        this.layoutLoading = layoutLoading;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.scrollbar = scrollbar;
        this.ivCreate = ivCreate;
        this.tvOp = tvOp;
        this.pbLoading = pbLoading;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDrivePickPathBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout parameters are not generated from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDrivePickPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so root is always this layout's own root and not the parent.
        View root = inflater.inflate(R.layout.activity_drive_pick_path, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDrivePickPathBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when the block is left early, id is the resource
        // that was not found.
        int id = 0;
        // Any break leaves the block and reaches the throw. Only a pass with every lookup
        // succeeding reaches the return.
        missingId: {
            id = R.id.iv_close;
            // Example: if iv_close exists but iv_confirm does not, the block breaks with id set to
            // iv_confirm, and the message names that id.
            HwImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_title;
            HwTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iv_confirm;
            HwImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirm == null) {
                break missingId;
            }
            id = R.id.iv_icon_frame;
            HwImageView ivIconFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivIconFrame == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            HwImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.iv_video_play;
            HwImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoPlay == null) {
                break missingId;
            }
            id = R.id.tv_drive_detail_size;
            HwTextView tvDriveDetailSize = ViewBindings.findChildViewById(rootView, id);
            if (tvDriveDetailSize == null) {
                break missingId;
            }
            // The bottom sheet comes after the preview views in the lookup order; that order
            // decides which id is reported when several are missing.
            id = R.id.bottom_sheet;
            WidgetBottomSheet bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }
            id = R.id.dir_navigator;
            DirNavigationView dirNavigator = ViewBindings.findChildViewById(rootView, id);
            if (dirNavigator == null) {
                break missingId;
            }
            id = R.id.layout_loading;
            // Looked up as a plain View because it is the root of a nested layout, not a widget
            // used directly.
            View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoadingView == null) {
                break missingId;
            }
            // The nested binding checks its own children and may itself throw, naming a child
            // inside the loading layout.
            LayoutDriveLoadingBinding layoutLoading = LayoutDriveLoadingBinding.bind(layoutLoadingView);
            id = R.id.layout_empty;
            // Like the loading section, the empty section's root is a plain View wrapped by its
            // own binding.
            View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyView == null) {
                break missingId;
            }
            // The empty layout's binding runs its own checks, so a failure here names an id from
            // that layout.
            ItemDriveEmptyBinding layoutEmpty = ItemDriveEmptyBinding.bind(layoutEmptyView);
            id = R.id.recycler_view;
            // The list is looked up only after both nested sections have been bound.
            HwRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.scrollbar;
            // The scrollbar is a separate view from the list and is found on its own.
            HwScrollbarView scrollbar = ViewBindings.findChildViewById(rootView, id);
            if (scrollbar == null) {
                break missingId;
            }
            id = R.id.iv_create;
            HwImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
            if (ivCreate == null) {
                break missingId;
            }
            id = R.id.tv_op;
            HwTextView tvOp = ViewBindings.findChildViewById(rootView, id);
            if (tvOp == null) {
                break missingId;
            }
            id = R.id.pb_loading;
            // The last lookup. Reaching the return below means all sixteen views were found.
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }
            // The cast assumes the layout root is a LinearLayout. A different root type throws
            // ClassCastException.
            return new ActivityDrivePickPathBinding((LinearLayout) rootView, ivClose, tvTitle, ivConfirm, ivIconFrame, ivIcon, ivVideoPlay, tvDriveDetailSize, bottomSheet, dirNavigator, layoutLoading, layoutEmpty, recyclerView, scrollbar, ivCreate, tvOp, pbLoading);
        }
        // Reached only through a break. id names the missing view, resolved to its full resource
        // name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
