/*
 * Coupon states (not used, used, expired), each carrying a fixed int code from 1 to 3 that
 * getValue returns.
 */
package com.hihonor.hncloud.vippay.constants;

// 优惠券状态
public enum CouponStatus {
    NOT_CREDIT_USED(1),   // 未核销
    CREDIT_USED(2),       // 已核销
    CREDIT_EXPIRED(3);    // 已过期

    private int mCouponStatus;

    CouponStatus(int couponStatus) {
        this.mCouponStatus = couponStatus;
    }

    public int getValue() {
        return mCouponStatus;
    }
}
