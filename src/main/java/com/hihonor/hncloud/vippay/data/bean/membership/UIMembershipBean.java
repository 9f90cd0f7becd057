/*
 * Holds what a membership screen shows for the signed-in user: the active level, its name and
 * period, storage usage, VIP status, formatted expiry and renewal text, and a UIPlanModuleBean
 * with the levels and plans on offer. It only stores values. Selection logic lives in
 * UIPlanModuleBean and UILevelBean, which are reached through getUiPlanModuleBean(); for example,
 * getUiPlanModuleBean().getCurLevelSelectedPlan() gives the chosen plan.
 */
package com.hihonor.hncloud.vippay.data.bean.membership;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.bean.Usage;

import java.io.Serializable;

/**
 * Being Serializable, this bean serializes as a whole only if the nested UIPlanModuleBean, Usage
 * and UpgradeBean objects are serializable too.
 */
public class UIMembershipBean implements Serializable {
    /**
     * Stays null until setUiPlanModuleBean is called, so callers chaining into it to reach levels
     * or plans must check it first.
     */
    private UIPlanModuleBean uiPlanModuleBean;

    private String freeSpaceTitle;
    // 当前登录用户的成员级别
    private int activeLevel;
    // 当前登录用户对应的成员级别名字
    private String activeLevelName;
    // 当前登录用户对应的成员级别周期
    private String activePeriodType;

    /**
     * usage and the formatted time strings are stored exactly as set; nothing here computes them
     * from originData or from each other.
     */
    private Usage usage;
    // 当前登录用户的权益状态
    private int curVipStatus;
    // 过期时间
    private String formatExpiredTime;
    // 续费时间
    private String formatRenewTime;
    /**
     * spaceId and userStatus have getters and setters but are not printed by toString.
     */
    private long spaceId;
    private int userStatus;
    /**
     * Keeps an UpgradeBean reference next to the display fields. setOriginData stores it without
     * copying, so changes made elsewhere to that object show through getOriginData.
     */
    private UpgradeBean originData;

    public int getActiveLevel() {
        return activeLevel;
    }

    public String getActiveLevelName() {
        return activeLevelName;
    }

    /**
     * activePeriodType is a String here, while the period types in the coupon beans are ints.
     */
    public String getActivePeriodType() {
        return activePeriodType;
    }

    public int getCurVipStatus() {
        return curVipStatus;
    }

    public String getFormatExpiredTime() {
        return formatExpiredTime;
    }

    public String getFormatRenewTime() {
        return formatRenewTime;
    }

    public String getFreeSpaceTitle() {
        return freeSpaceTitle;
    }

    public UpgradeBean getOriginData() {
        return originData;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public UIPlanModuleBean getUiPlanModuleBean() {
        return uiPlanModuleBean;
    }

    public Usage getUsage() {
        return usage;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setActiveLevel(int activeLevel) {
        this.activeLevel = activeLevel;
    }

    public void setActiveLevelName(String activeLevelName) {
        this.activeLevelName = activeLevelName;
    }

    public void setActivePeriodType(String activePeriodType) {
        this.activePeriodType = activePeriodType;
    }

    public void setCurVipStatus(int curVipStatus) {
        this.curVipStatus = curVipStatus;
    }

    public void setFormatExpiredTime(String formatExpiredTime) {
        this.formatExpiredTime = formatExpiredTime;
    }

    public void setFormatRenewTime(String formatRenewTime) {
        this.formatRenewTime = formatRenewTime;
    }

    public void setFreeSpaceTitle(String freeSpaceTitle) {
        this.freeSpaceTitle = freeSpaceTitle;
    }

    public void setOriginData(UpgradeBean originData) {
        this.originData = originData;
    }

    public void setSpaceId(long spaceId) {
        this.spaceId = spaceId;
    }

    public void setUiPlanModuleBean(UIPlanModuleBean uiPlanModuleBean) {
        this.uiPlanModuleBean = uiPlanModuleBean;
    }

    public void setUsage(Usage usage) {
        this.usage = usage;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    @Override
    public String toString() {
        // Nested beans print through their own toString, so the output includes the level and plan
        // lists held by uiPlanModuleBean.
        return "UIMembershipBean{"
                + "uiPlanModuleBean="
                + uiPlanModuleBean
                + ", freeSpaceTitle='"
                + freeSpaceTitle
                + '\''
                + ", activeLevel="
                + activeLevel
                + ", activeLevelName='"
                + activeLevelName
                + '\''
                + ", activePeriodType='"
                + activePeriodType
                + '\''
                + ", usage="
                + usage
                + ", curVipStatus="
                + curVipStatus
                + ", formatExpiredTime='"
                + formatExpiredTime
                + '\''
                + ", formatRenewTime='"
                + formatRenewTime
                + '\''
                + ", originData="
                + originData
                + '}';
    }

}
