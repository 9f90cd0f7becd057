/*
 * Supplies the abstract membership view model with a scope string built with four sections
 * enabled.
 */
package com.hihonor.hncloud.vippay.vm;

import com.hihonor.hncloud.vippay.constants.MembershipScope;

public class MembershipViewModel extends AbstractMembershipViewModel {

    @Override
    public String getMembershipScope() {
        // 请求会员等级、权益、套餐与横幅信息
        return MembershipScope.StrBuilder.builder().withLevel().withPrivileges().withSubscription().withBanner().build();
    }
}
