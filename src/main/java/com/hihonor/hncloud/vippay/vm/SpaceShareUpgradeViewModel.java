/*
 * Upgrade view model whose fetch scope adds the family plan to the sections UpgradeViewModel
 * requests, keeping its conversion of results into the screen bean.
 */
package com.hihonor.hncloud.vippay.vm;

import com.hihonor.hncloud.vippay.constants.MembershipScope;

/**
 * SpaceShareUpgradeViewModel
 *
 */
public class SpaceShareUpgradeViewModel extends UpgradeViewModel {
    @Override
    public final String getMembershipScope() {
        return MembershipScope.StrBuilder.builder()
            .withUsage()
            .withLevel()
            .withPlan()
            .withSubscription()
            .withPrivileges()
            .withPrivilegeDetail()
            .withLevelPrivileges()
            .withFamilyPlan()
            .build();
    }
}
