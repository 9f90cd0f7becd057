/*
 * Binds a directory path bar made of a horizontal scroll view, a head item and a linear layout
 * named llNav. inflate inflates the layout and passes the root to bind. bind finds the three
 * children in order and throws naming the first one missing. The head item is wrapped by
 * ItemNaviDirBinding, so its inner views are reached through navHeadItem.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import com.hihonor.hncloud.drive.databinding.ItemNaviDirBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

/** Views of layout/layout_dir_navigator.xml. */
public final class LayoutDirNavigatorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final ItemNaviDirBinding navHeadItem;
    @NonNull
    public final LinearLayout llNav;

    private LayoutDirNavigatorBinding(LinearLayout rootView, HorizontalScrollView scrollView, ItemNaviDirBinding navHeadItem, LinearLayout llNav) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.navHeadItem = navHeadItem;
        this.llNav = llNav;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDirNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDirNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view afterwards, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_dir_navigator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDirNavigatorBinding bind(@NonNull View rootView) {
        // id keeps the last id tried; with nav_head_item missing, the scroll view was found and
        // ll_nav is never searched.
        int id = 0;
        missingId: {
            id = R.id.scroll_view;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.nav_head_item;
            View navHeadItemView = ViewBindings.findChildViewById(rootView, id);
            if (navHeadItemView == null) {
                break missingId;
            }
            // The head item is found as a plain View and resolved by ItemNaviDirBinding.bind.
            ItemNaviDirBinding navHeadItem = ItemNaviDirBinding.bind(navHeadItemView);
            id = R.id.ll_nav;
            LinearLayout llNav = ViewBindings.findChildViewById(rootView, id);
            if (llNav == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LayoutDirNavigatorBinding((LinearLayout) rootView, scrollView, navHeadItem, llNav);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
