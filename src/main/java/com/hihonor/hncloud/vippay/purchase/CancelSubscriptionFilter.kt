/*
 * Predicate that returns true when the subscription is missing or its agreementNo is null.
 */
package com.hihonor.hncloud.vippay.purchase

import com.hihonor.hncloud.base.bean.UpgradeBean

/**
 * 校验解约状态是否已经同步状态
 */
object CancelSubscriptionFilter : (UpgradeBean) -> Boolean {
    override fun invoke(upgradeBean: UpgradeBean): Boolean {
        return upgradeBean.subscription?.agreementNo == null
    }
}
