/*
 * The not-used redemption code page of the coupon center: it takes its coupon type from the
 * fragment arguments and reports the NOT_CREDIT_USED status value to its base class.
 */
package com.hihonor.hncloud.vippay.ui;

import android.os.Bundle;

import com.hihonor.hncloud.vippay.constants.CouponStatus;

public class RedemptionCodeNotUsedFragment extends CouponCenterBaseFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, couponType keeps its inherited value, and a missing coupon_type key
        // reads as 0 from getInt.
        if (getArguments() != null) {
            couponType = getArguments().getInt("coupon_type");
        }
    }

    @Override
    public final int getCouponStatus() {
        return CouponStatus.NOT_CREDIT_USED.getValue();
    }
}
