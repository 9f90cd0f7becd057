/*
 * Holds the recommend card list layout: an HwColumnFrameLayout root and the HwRecyclerView inside
 * it. inflate loads the layout without a parent and passes the root to bind. bind casts the root
 * and finds the list by id. getRoot returns the column layout, so callers set this as the content
 * view and drive the list through rlRecommendCardList.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;

public final class ActivityRecommendCardListBinding implements ViewBinding {
    public final com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout rootLayout;
    public final com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView rlRecommendCardList;

    public ActivityRecommendCardListBinding(com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout rootLayout, com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView rlRecommendCardList) {
        this.rootLayout = rootLayout;
        this.rlRecommendCardList = rlRecommendCardList;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ActivityRecommendCardListBinding inflate(LayoutInflater inflater) {
        // No parent is given and the root is not attached, so the caller must attach the returned
        // root.
        return bind(inflater.inflate(R.layout.activity_recommend_card_list, null, false));
    }

    public static ActivityRecommendCardListBinding bind(View root) {
        // The findViewById result is not checked, so rlRecommendCardList is null if the layout has
        // no view with that id. The cast throws if the root is another type.
        return new ActivityRecommendCardListBinding((com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout) root, root.findViewById(R.id.rl_recommend_card_list));
    }
}
