/*
 * Holds the coupon screen's observable state: the current coupon (nullable), activity results and
 * a coupon list of untyped content. No method here loads or changes data; every holder is written
 * from outside.
 */
package com.hihonor.hncloud.vippay.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.hihonor.hncloud.base.eventbus.SingleLiveData
import com.hihonor.hncloud.vippay.data.CouponRepository
import com.hihonor.hncloud.vippay.data.bean.purchase.Coupon
import com.hihonor.hncloud.vippay.data.bean.purchase.ActivityResult

/**
 * The screen reads the LiveData views; the repository publishes into the mutable ones.
 */
class CouponViewModel : ViewModel() {

    val couponService by lazy { CouponRepository() }

    val mutableCouponState = MutableLiveData<Coupon?>()

    val couponState: LiveData<Coupon?>
        get() = mutableCouponState

    val mutableCouponEvent = SingleLiveData<ActivityResult>()

    val couponEvent: LiveData<ActivityResult>
        get() = mutableCouponEvent

    @JvmField val mutableCouponList = MutableLiveData<Any>()

    val couponList: LiveData<Any>
        get() = mutableCouponList
}
