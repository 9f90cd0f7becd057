/*
 * Binds the item_recommend_card_list layout: a FrameLayout with a nested card head and two content
 * texts. As in the privilege detail binding, the private constructor does the lookups itself. It
 * wraps the ll_card_head view in a LayoutRecommendCardHeadBinding and finds the left and right
 * text views, while bind only casts the root.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;

public final class ItemRecommendCardListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LayoutRecommendCardHeadBinding llCardHead;
    public final TextView tvCardLeftContent;
    public final TextView tvCardRightContent;

    private ItemRecommendCardListBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The head view must be a LinearLayout, since LayoutRecommendCardHeadBinding.bind casts to
        // that type. The nested binding is built before the two text fields.
        llCardHead = LayoutRecommendCardHeadBinding.bind(rootView.findViewById(R.id.ll_card_head));
        tvCardLeftContent = rootView.findViewById(R.id.tv_card_left_content);
        tvCardRightContent = rootView.findViewById(R.id.tv_card_right_content);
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
