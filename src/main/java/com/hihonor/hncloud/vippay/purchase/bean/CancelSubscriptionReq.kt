/*
 * IAP SDK cancel-subscription request with cancelType preset to 2 and a multi-line toString of
 * cancelType, agreementNo and iapOrderNo.
 */
package com.hihonor.hncloud.vippay.purchase.bean

import com.hihonor.iap.sdk.bean.CancelSubscriptionResultReq

class CancelSubscriptionReq : CancelSubscriptionResultReq() {
    init {
        this.cancelType = 2
    }

    override fun toString(): String {
        return """
            |cancelType=$cancelType
            |agreementNo=$agreementNo
            |iapOrderNo=$iapOrderNo
        """.trimMargin()
    }
}
