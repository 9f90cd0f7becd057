/*
 * Sealed outcome holding a plan id, a reason with code, or a throwable.
 */
package com.hihonor.hncloud.vippay.data.bean.purchase

sealed class Coupon {
    class Success(val planId: Int) : Coupon()

    class None(val reason: String, val code: Int) : Coupon()

    class Fail(val throwable: Throwable) : Coupon()
}
