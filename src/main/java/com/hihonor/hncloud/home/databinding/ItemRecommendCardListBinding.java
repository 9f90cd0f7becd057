package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;

public final class ItemRecommendCardListBinding implements ViewBinding {
    public final FrameLayout rootView;


    private ItemRecommendCardListBinding(FrameLayout rootView) {
        this.rootView = rootView;

    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemRecommendCardListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecommendCardListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recommend_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRecommendCardListBinding bind(View root) {
        return new ItemRecommendCardListBinding((FrameLayout) root);
    }
}
