/*
 * Pairs a cancellation state with the ApiException that may accompany it.
 */
package com.hihonor.hncloud.vippay.purchase.bean

import com.hihonor.hncloud.vippay.purchase.exception.ApiException

data class CancelSubscriptionResult(
    val state: CancelSubscriptionState,
    var exception: ApiException? = null
)
