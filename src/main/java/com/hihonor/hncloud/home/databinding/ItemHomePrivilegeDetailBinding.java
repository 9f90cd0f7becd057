/*
 * Gives typed access to the icon, small icon, title and summary of the item_home_privilege_detail
 * layout under its FrameLayout root. Unlike bindings that receive their views as arguments, here
 * the private constructor runs the id lookups itself. bind therefore only casts the root and hands
 * it over, and inflate builds the tree and then calls bind.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;

public final class ItemHomePrivilegeDetailBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView icon;
    public final ImageView smallIcon;
    public final TextView title;
    public final TextView summary;

    /**
     * Every lookup searches only the given root, so a field is null when the inflated layout lacks
     * that id.
     */
    private ItemHomePrivilegeDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.icon = rootView.findViewById(R.id.icon);
        this.smallIcon = rootView.findViewById(R.id.small_icon);
        this.title = rootView.findViewById(R.id.title);
        this.summary = rootView.findViewById(R.id.summary);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemHomePrivilegeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomePrivilegeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params, and attaching happens through addView.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_privilege_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomePrivilegeDetailBinding bind(View root) {
        return new ItemHomePrivilegeDetailBinding((FrameLayout) root);
    }
}
