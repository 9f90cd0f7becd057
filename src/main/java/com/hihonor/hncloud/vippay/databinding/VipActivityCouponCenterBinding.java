/*
 * Inflates the coupon-center layout and checks that it holds every child view the screen needs
 * before wrapping it. inflate builds the view tree with no parent, then looks up five child IDs in
 * a fixed order. Only the divider view is kept as a field; the other four are checked only to
 * confirm they are present. If any lookup finds nothing, an exception is thrown that names the
 * view that was being sought.
 */
package com.hihonor.hncloud.vippay.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwviewpager.widget.HwViewPager;

public final class VipActivityCouponCenterBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final View divideView;

    public VipActivityCouponCenterBinding(ConstraintLayout constraintLayout, View view) {
        this.rootLayout = constraintLayout;
        this.divideView = view;
    }

    public static VipActivityCouponCenterBinding inflate(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.vip_activity_coupon_center, null, false);
        // id is reassigned before each lookup, so when a check fails it still holds the ID of the
        // view that was missing.
        int id = R.id.coupon_view_pager;
        if (((HwViewPager) ViewBindings.findChildViewById(root, id)) != null) {
            id = R.id.divide_view;
            View divideView = ViewBindings.findChildViewById(root, id);
            if (divideView != null) {
                id = R.id.rl_failure_layout;
                if (((HwColumnRelativeLayout) ViewBindings.findChildViewById(root, id)) != null) {
                    id = R.id.tv_expired;
                    if (((HwTextView) ViewBindings.findChildViewById(root, id)) != null) {
                        id = R.id.tv_used;
                        if (((HwTextView) ViewBindings.findChildViewById(root, id)) != null) {
                            return new VipActivityCouponCenterBinding((ConstraintLayout) root, divideView);
                        }
                    }
                }
            }
        }
        // For example, if tv_expired is absent, id equals R.id.tv_expired, and the message ends
        // with that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
