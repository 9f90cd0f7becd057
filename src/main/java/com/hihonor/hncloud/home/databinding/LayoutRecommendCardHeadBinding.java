/*
 * Binds a recommend card head that sits inside another layout, so it has only bind and no inflate.
 * The caller supplies an existing LinearLayout view, and bind finds the left icon, title and
 * summary in it once and stores them in final fields.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;

public final class LayoutRecommendCardHeadBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iconLeft;
    public final TextView tvTitle;
    public final TextView tvSummary;

    private LayoutRecommendCardHeadBinding(LinearLayout rootView, ImageView iconLeft, TextView tvTitle, TextView tvSummary) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.tvTitle = tvTitle;
        this.tvSummary = tvSummary;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutRecommendCardHeadBinding bind(View root) {
        return new LayoutRecommendCardHeadBinding((LinearLayout) root, root.findViewById(R.id.icon_left),
                root.findViewById(R.id.tv_title), root.findViewById(R.id.tv_summary));
    }
}
