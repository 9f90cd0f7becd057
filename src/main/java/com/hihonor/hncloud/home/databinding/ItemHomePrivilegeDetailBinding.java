package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;

public final class ItemHomePrivilegeDetailBinding implements ViewBinding {
    public final FrameLayout rootView;


    private ItemHomePrivilegeDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;

    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemHomePrivilegeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomePrivilegeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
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
