/*
 * Predicate passing when the subscription's non-zero planId equals the planId parsed from the
 * purchase's developer payload JSON.
 */
package com.hihonor.hncloud.vippay.purchase

import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.base.utils.GsonUtil
import com.hihonor.hncloud.vippay.purchase.bean.DeveloperPayload
import com.hihonor.iap.sdk.bean.PurchaseProductInfo

/**
 * 校验套餐是否匹配
 */
internal class PlanMatchFilter(private val purchaseProductInfo: PurchaseProductInfo) : (UpgradeBean) -> Boolean {
    override fun invoke(upgradeBean: UpgradeBean): Boolean {
        val planId = upgradeBean.subscription?.planId
        val developerPayload = GsonUtil.GsonToBean(purchaseProductInfo.developerPayload, DeveloperPayload::class.java)
        // A null subscription passes the zero check, then matches only if the payload or its
        // planId is null.
        return (planId != 0) && (developerPayload?.planId == planId)
    }
}
