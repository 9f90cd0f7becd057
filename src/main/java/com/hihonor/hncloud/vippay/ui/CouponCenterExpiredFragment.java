/*
 * Expired-coupons page: supplies the expired status to the shared list fragment and, when
 * arguments exist, reads couponType from the "coupon_type" argument.
 */
package com.hihonor.hncloud.vippay.ui;

import android.os.Bundle;

import com.hihonor.hncloud.vippay.constants.CouponStatus;

public class CouponCenterExpiredFragment extends CouponCenterBaseFragment {
    @Override
    public final int getCouponStatus() {
        return CouponStatus.CREDIT_EXPIRED.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.couponType = getArguments().getInt("coupon_type");
        }
    }
}
