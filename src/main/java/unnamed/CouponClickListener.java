/*
 * Routes taps in the coupon center by mode. Modes 0 and 1 hand the click to the activity's static
 * handlers, and every other mode switches the tab itself.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.vippay.constants.CardCouponsType;
import com.hihonor.hncloud.vippay.ui.CouponCenterActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Taps of the coupon center: 0 the used list, 1 the expired list, 2 the coupons tab, 3 the redeem-codes tab.
 */
public final class CouponClickListener implements View.OnClickListener {
    public final CouponCenterActivity activity;
    public final int mode;

    public CouponClickListener(CouponCenterActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            CouponCenterActivity.onUsedClick(activity, view);
        } else if (mode == 1) {
            CouponCenterActivity.onExpiredClick(activity, view);
        } else {
            NBSActionInstrumentation.onClickEventEnter(view);
            // Mode 2 selects coupons and any higher mode selects redeem codes. The pager index is
            // mode - 2, so mode 2 shows page 0 and mode 3 shows page 1.
            activity.couponType = (mode == 2 ? CardCouponsType.COUPONS_TYPE : CardCouponsType.REDEEMED_TYPE).getType();
            activity.viewPager.setCurrentItem(mode - 2);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
