/*
 * Binds the fragment_drive_search layout. Its LinearLayout root holds a blurred header with a
 * title area and count text, a loading/empty area with nested bindings, and a content frame with a
 * list, scrollbar and ProgressBar. inflate builds the tree and passes the root to bind, which
 * makes ten lookups in order. The holder is built only when all ten succeed; otherwise bind throws
 * with the first missing id. Unlike every other child, container is not looked up but is the root
 * itself.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.hihonor.hncloud.drive.databinding.ItemDriveEmptyBinding;
import com.hihonor.hncloud.drive.databinding.LayoutDriveLoadingBinding;
import com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurTopContainer;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwscrollbarview.widget.HwScrollbarView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

/** Views of layout/fragment_drive_search.xml. */
public final class FragmentDriveSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Same object as rootView: bind casts the root once and stores it in both fields.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final HnBlurTopContainer blurHeaderLayout;
    @NonNull
    public final LinearLayout titleContainer;
    /**
     * Found under the id tv_search_count, whose name differs from the field's.
     */
    @NonNull
    public final HwTextView searchCount;
    @NonNull
    public final FrameLayout layoutLoadingEmpty;
    /**
     * Loading binding built from the view with id layout_status, not layout_loading as in the
     * other screens' bindings.
     */
    @NonNull
    public final LayoutDriveLoadingBinding statusLayout;
    @NonNull
    public final ItemDriveEmptyBinding emptyLayout;
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final HwRecyclerView recyclerView;
    @NonNull
    public final HwScrollbarView scrollbar;
    /**
     * A plain ProgressBar under loading_view, separate from the loading layout held in
     * statusLayout.
     */
    @NonNull
    public final ProgressBar loadingView;

    private FragmentDriveSearchBinding(LinearLayout rootView, LinearLayout container, HnBlurTopContainer blurHeaderLayout, LinearLayout titleContainer, HwTextView searchCount, FrameLayout layoutLoadingEmpty, LayoutDriveLoadingBinding statusLayout, ItemDriveEmptyBinding emptyLayout, FrameLayout contentView, HwRecyclerView recyclerView, HwScrollbarView scrollbar, ProgressBar loadingView) {
        this.rootView = rootView;
        this.container = container;
        this.blurHeaderLayout = blurHeaderLayout;
        this.titleContainer = titleContainer;
        this.searchCount = searchCount;
        this.layoutLoadingEmpty = layoutLoadingEmpty;
        this.statusLayout = statusLayout;
        this.emptyLayout = emptyLayout;
        this.contentView = contentView;
        this.recyclerView = recyclerView;
        this.scrollbar = scrollbar;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDriveSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDriveSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets the parent supply layout params. Attaching, if requested,
        // happens through addView and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_drive_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDriveSearchBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception names the missing view. It stays 0 only until
        // the first id is assigned, and no break can happen before that.
        int id = 0;
        missingId: {
            // The cast happens before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException even if every child exists.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.blur_header_layout;
            HnBlurTopContainer blurHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (blurHeaderLayout == null) {
                break missingId;
            }
            id = R.id.title_container;
            LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }
            id = R.id.tv_search_count;
            HwTextView searchCount = ViewBindings.findChildViewById(rootView, id);
            if (searchCount == null) {
                break missingId;
            }
            id = R.id.layout_loading_empty;
            FrameLayout layoutLoadingEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoadingEmpty == null) {
                break missingId;
            }
            id = R.id.layout_status;
            View statusLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (statusLayoutView == null) {
                break missingId;
            }
            // The status view becomes its nested binding before the next lookup. If layout_empty
            // is then missing, bind still throws and the binding made here is dropped.
            LayoutDriveLoadingBinding statusLayout = LayoutDriveLoadingBinding.bind(statusLayoutView);
            id = R.id.layout_empty;
            View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutView == null) {
                break missingId;
            }
            ItemDriveEmptyBinding emptyLayout = ItemDriveEmptyBinding.bind(emptyLayoutView);
            id = R.id.content_view;
            FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            HwRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.scrollbar;
            HwScrollbarView scrollbar = ViewBindings.findChildViewById(rootView, id);
            if (scrollbar == null) {
                break missingId;
            }
            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // Reached only after all ten lookups. The root appears twice in the arguments, as
            // rootView and as container.
            return new FragmentDriveSearchBinding((LinearLayout) rootView, container, blurHeaderLayout, titleContainer, searchCount, layoutLoadingEmpty, statusLayout, emptyLayout, contentView, recyclerView, scrollbar, loadingView);
        }
        // Example: if scrollbar is absent, seven lookups succeed, id is R.id.scrollbar at the
        // break, and loading_view is never checked, so the message names scrollbar.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
