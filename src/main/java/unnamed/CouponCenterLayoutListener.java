/*
 * Sizes the coupon list once its layout is known. On the first global layout pass it unregisters
 * itself and sets the fragment's recycler view width to the column system's suggested width plus
 * the stored margin. It then gives that same width to the adapter that matches the fragment's
 * coupon type and asks that adapter to redraw.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.hihonor.hncloud.vippay.adapter.CouponCenterAdapter;
import com.hihonor.hncloud.vippay.adapter.ExchangeCodeAdapter;
import com.hihonor.hncloud.vippay.constants.CardCouponsType;
import com.hihonor.hncloud.vippay.ui.CouponCenterBaseFragment;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;

public final class CouponCenterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HwColumnSystem columnLayout;
    public final CouponCenterBaseFragment fragment;
    public final int margin;

    public CouponCenterLayoutListener(CouponCenterBaseFragment couponCenterBaseFragment, HwColumnSystem hwColumnSystem, int i) {
        this.fragment = couponCenterBaseFragment;
        this.columnLayout = hwColumnSystem;
        this.margin = i;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        CouponCenterBaseFragment couponCenterBaseFragment = this.fragment;
        // Removal comes first because setLayoutParams and requestLayout below start a new layout
        // pass, which would otherwise call this listener again.
        couponCenterBaseFragment.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams layoutParams = this.fragment.recyclerView.getLayoutParams();
        if (layoutParams != null) {
            // For example, a suggested width of 600 px with a margin of 32 gives a width of 632.
            layoutParams.width = this.columnLayout.getSuggestWidth() + this.margin;
            this.fragment.recyclerView.setLayoutParams(layoutParams);
            this.fragment.recyclerView.requestLayout();
            // If the adapter is null, or the coupon type matches neither constant, only the view
            // width changes and no adapter receives it.
            if (this.fragment.couponType == CardCouponsType.COUPONS_TYPE.getType()) {
                CouponCenterAdapter couponCenterAdapter = this.fragment.couponAdapter;
                if (couponCenterAdapter != null) {
                    couponCenterAdapter.listWidth = layoutParams.width;
                    couponCenterAdapter.notifyDataSetChanged();
                    return;
                }
            } else if (this.fragment.couponType == CardCouponsType.REDEEMED_TYPE.getType()) {
                ExchangeCodeAdapter exchangeCodeAdapter = this.fragment.exchangeCodeAdapter;
                if (exchangeCodeAdapter != null) {
                    exchangeCodeAdapter.listWidth = layoutParams.width;
                    exchangeCodeAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
