/*
 * Typed view holder for the item_home_recommend layout: a LinearLayout root with an entry view, a
 * title, a count text and an image. inflate creates the tree from the layout and, if asked, adds
 * it to the parent. bind then runs the four id lookups once and stores the results in final
 * fields.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ItemHomeRecommendBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View entry;
    public final TextView titleTv;
    public final HwTextView countTv;
    public final ImageView ivRecommend;

    private ItemHomeRecommendBinding(LinearLayout rootView, View entry, TextView titleTv, HwTextView countTv, ImageView ivRecommend) {
        this.rootView = rootView;
        this.entry = entry;
        this.titleTv = titleTv;
        this.countTv = countTv;
        this.ivRecommend = ivRecommend;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemHomeRecommendBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static ItemHomeRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomeRecommendBinding bind(View root) {
        // findViewById's result is inferred from each parameter type. If the count_tv view is not
        // an HwTextView, the call fails here with a cast error instead of later.
        return new ItemHomeRecommendBinding((LinearLayout) root, root.findViewById(R.id.entry), root.findViewById(R.id.title_tv), root.findViewById(R.id.count_tv), root.findViewById(R.id.iv_recommend));
    }
}
