/*
 * Binds the item_home_sync layout: a LinearLayout holding a subheader and the rvSync list. bind
 * finds the list directly and passes the header's view to HomeSubheaderBinding.bind. The header is
 * therefore reached through its own nested binding, not as a plain view.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;

public final class ItemHomeSyncBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final HomeSubheaderBinding header;
    public final RecyclerView rvSync;

    private ItemHomeSyncBinding(LinearLayout rootView, HomeSubheaderBinding header, RecyclerView rvSync) {
        this.rootView = rootView;
        this.header = header;
        this.rvSync = rvSync;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemHomeSyncBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeSyncBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.item_home_sync, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomeSyncBinding bind(View root) {
        // The header view is wrapped before the constructor runs, so the nested binding exists as
        // soon as this one does.
        return new ItemHomeSyncBinding((LinearLayout) root, HomeSubheaderBinding.bind(root.findViewById(R.id.header)), root.findViewById(R.id.rv_sync));
    }
}
