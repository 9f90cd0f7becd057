/*
 * Gives each kind of card its numeric code: coupons are 1 and redemption codes are 2.
 */
package com.hihonor.hncloud.vippay.constants

enum class CardCouponsType(val type: Int) {
    /**
     * 优惠券
     */
    COUPONS_TYPE(1),
    /**
     * 兑换码
     */
    REDEEMED_TYPE(2)
}
