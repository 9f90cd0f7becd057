/*
 * Pairs a coupon number with a mutable plan id that defaults to zero.
 */
package com.hihonor.hncloud.vippay.data.bean.purchase

data class CouponBean(
    val couponNo: String,
    var planId: Int = 0
)
