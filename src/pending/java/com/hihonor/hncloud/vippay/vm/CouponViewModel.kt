package com.hihonor.hncloud.vippay.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.hihonor.hncloud.base.eventbus.SingleLiveData
import com.hihonor.hncloud.vippay.data.CouponRepository

/**
 * Only read-only LiveData views are exposed. The mutable backing fields stay private, so only this
 * class can publish.
 */
class CouponViewModel : ViewModel() {

    /**
     * Built lazily, on first access of couponService.
     */
    private val couponService by lazy { CouponRepository() }

    private val mutableCouponState = MutableLiveData<Any>()

    val couponState: LiveData<Any>
        get() = mutableCouponState

    private val mutableCouponEvent = SingleLiveData<Any>()

    val couponEvent: LiveData<Any>
        get() = mutableCouponEvent

    private val mutableCouponList = MutableLiveData<Any>()

    val couponList: LiveData<Any>
        get() = mutableCouponList
}
