/*
 * Turns a loaded UpgradeBean into the UIMembershipBean the upgrade screens show. It builds the
 * plan module from productIds and applies the requested level to it. It copies level, period,
 * usage, status and space data, and formats the expiry and renewal times as yyyy/MM/dd. The
 * finished bean goes to two LiveData holders and the original bean is handed to
 * CardServiceDelegate. Because the load handler is overridden as final, the base class's
 * upgradeLiveData is not posted by this class or its subclasses.
 */
package com.hihonor.hncloud.vippay.vm;

import androidx.lifecycle.MutableLiveData;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.eventbus.SingleLiveData;
import com.hihonor.hncloud.vippay.constants.MembershipScope;
import com.hihonor.hncloud.vippay.data.bean.membership.UIMembershipBean;
import com.hihonor.hncloud.vippay.data.bean.membership.UIPlanModuleBean;
import com.hihonor.hncloud.vippay.data.convert.MembershipManager;

import java.util.ArrayList;

import unnamed.CardServiceDelegate;
import unnamed.CloudAccountUtils;
import unnamed.VipLevels;
import unnamed.ShareCloudTools;

/**
 * UpgradeViewModel.
 *
 */
public class UpgradeViewModel extends AbstractMembershipViewModel {
    public final MutableLiveData<UIMembershipBean> upgradeBeanLiveData = new MutableLiveData<>();

    /**
     * Receives the same value as upgradeBeanLiveData on every load, including null on failure.
     */
    public final SingleLiveData<UIMembershipBean> singleUpgradeLiveData = new SingleLiveData<>();
    /**
     * Raw list read when each result is converted, so it must be filled before data arrives to
     * affect the plan module.
     */
    public ArrayList productIds = new ArrayList<>();

    @Override
    public String getMembershipScope() {
        return MembershipScope.StrBuilder.builder()
                .withUsage()
                .withLevel()
                .withPlan()
                .withSubscription()
                .withPrivileges()
                .withPrivilegeDetail()
                .withLevelPrivileges()
                .build();
    }

    /**
     * Uses setValue, unlike the base class's postValue, so this must be called on the main thread.
     */
    @Override
    public final void onUpgradeDataLoaded(UpgradeBean upgradeBean, int curLevel) {
        // A failed load publishes null to both holders and skips the card refresh.
        if (upgradeBean == null) {
            upgradeBeanLiveData.setValue(null);
            singleUpgradeLiveData.setValue(null);
            return;
        }

        UIMembershipBean uiMembershipBean = new UIMembershipBean();
        uiMembershipBean.setOriginData(upgradeBean);
        UIPlanModuleBean uiPlanModuleBean =
                MembershipManager.buildUIPlanModuleBean(upgradeBean, productIds);
        // curLevel is the level the load was made for and is applied to the plan module before it
        // is stored.
        VipLevels.selectLevelIndex(uiPlanModuleBean, curLevel);
        uiMembershipBean.setUiPlanModuleBean(uiPlanModuleBean);
        uiMembershipBean.setFreeSpaceTitle(MembershipManager.getFreeSpace(upgradeBean));
        uiMembershipBean.setActiveLevel(upgradeBean.getLevel());
        // A missing level name or subscription becomes "", so the screen bean never carries null
        // for these two.
        uiMembershipBean.setActiveLevelName(
                upgradeBean.getLevelName() != null ? upgradeBean.getLevelName() : "");
        uiMembershipBean.setActivePeriodType(
                upgradeBean.getSubscription() != null ? upgradeBean.getSubscription().getPeriodType() : "");
        uiMembershipBean.setUsage(upgradeBean.getUsage());
        uiMembershipBean.setCurVipStatus(VipLevels.getUpgradeLevel(upgradeBean));
        uiMembershipBean.setFormatExpiredTime(
                CloudAccountUtils.formatZoneTime(upgradeBean.getExpiredTime(), "yyyy/MM/dd"));

        // length() is called directly, so getRenewTime must not return null. An empty value stays
        // "", and any other value is reformatted into year/month/day form.
        String renewTime = MembershipManager.getRenewTime(upgradeBean);
        if (renewTime.length() > 0) {
            renewTime = CloudAccountUtils.formatZoneTime(renewTime, "yyyy/MM/dd");
        } else {
            renewTime = "";
        }

        uiMembershipBean.setFormatRenewTime(renewTime);

        uiMembershipBean.setUserStatus(upgradeBean.getStatus());
        uiMembershipBean.setSpaceId(upgradeBean.getSpaceId());
        // Both holders are set only after every field is filled, so observers never see a
        // half-built bean.
        upgradeBeanLiveData.setValue(uiMembershipBean);
        singleUpgradeLiveData.setValue(uiMembershipBean);
        // The card service gets the raw UpgradeBean stored as origin data, not the UI bean.
        CardServiceDelegate.instance.refreshUpgradeInfo(uiMembershipBean.getOriginData());
    }
}
