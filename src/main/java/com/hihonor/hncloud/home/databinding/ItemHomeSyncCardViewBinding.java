package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;

public final class ItemHomeSyncCardViewBinding implements ViewBinding {
    public final FrameLayout rootView;


    private ItemHomeSyncCardViewBinding(FrameLayout rootView) {
        this.rootView = rootView;

    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemHomeSyncCardViewBinding inflate(LayoutInflater inflater) {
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
        return new ItemHomeSyncCardViewBinding((FrameLayout) root);
    }
}
