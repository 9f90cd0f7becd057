/*
 * Pairs a fixed purchase state with an optional intent, result bean or exception, all three
 * reassignable later.
 */
package com.hihonor.hncloud.vippay.purchase.bean

import android.content.Intent
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.vippay.purchase.exception.ApiException

data class PurchaseResult(
    val state: PurchaseState,
    var intent: Intent? = null,
    var result: UpgradeBean? = null,
    var exception: ApiException? = null
)
