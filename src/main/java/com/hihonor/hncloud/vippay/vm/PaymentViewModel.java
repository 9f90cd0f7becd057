/*
 * Membership view model whose fetches ask for usage, level, subscription, privileges, synced-app
 * usage detail and level privileges, with results handled by the base class.
 */
package com.hihonor.hncloud.vippay.vm;

import com.hihonor.hncloud.vippay.constants.MembershipScope;

/**
 * PaymentViewModel
 *
 */
public class PaymentViewModel extends AbstractMembershipViewModel {
    @Override
    public final String getMembershipScope() {
        return MembershipScope.StrBuilder.builder()
            .withUsage()
            .withLevel()
            .withSubscription()
            .withPrivileges()
            .withSyncAppsUsageDetail()
            .withLevelPrivileges()
            .build();
    }
}
