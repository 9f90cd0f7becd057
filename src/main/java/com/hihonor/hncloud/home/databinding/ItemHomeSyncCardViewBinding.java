/*
 * Typed access to the item_home_sync_card_view layout: an icon, a title and a summary under a
 * FrameLayout root. inflate turns the layout into views and optionally adds them to the parent.
 * bind casts the root, finds the three children by id once and keeps them in final fields.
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

public final class ItemHomeSyncCardViewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView summary;

    private ItemHomeSyncCardViewBinding(FrameLayout rootView, ImageView icon, TextView title, TextView summary) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.summary = summary;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemHomeSyncCardViewBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater ignores the root element's layout_ attributes, because
        // there is no container to make params for.
        return inflate(inflater, null, false);
    }

    public static ItemHomeSyncCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_sync_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomeSyncCardViewBinding bind(View root) {
        // The root must be a FrameLayout, or the cast throws ClassCastException before any lookup
        // runs.
        return new ItemHomeSyncCardViewBinding((FrameLayout) root, root.findViewById(R.id.icon), root.findViewById(R.id.title), root.findViewById(R.id.summary));
    }
}
