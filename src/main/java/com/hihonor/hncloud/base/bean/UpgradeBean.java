/*
 * Gathers the account data returned in one response: storage usage, privilege lists, per-app usage
 * details, family group and subscription details, offered plans, and level and expiry fields. Gson
 * fills it from JSON; fields with @SerializedName bind to that key, the rest bind by field name
 * under the Gson naming in use. Every accessor reads or writes a field directly with no copying,
 * defaulting or cross-checking, so a list absent from the JSON stays null.
 */
package com.hihonor.hncloud.base.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UpgradeBean implements Serializable {
    @SerializedName("usage")
    private Usage usage;

    @SerializedName("privileges")
    private List<Privileges> privileges;

    @SerializedName("levelPrivileges")
    private List<LevelPrivileges> levelPrivileges;

    /**
     * usageDetailAll and usageDetailList share the type List<UsageDetail> but come from different
     * keys, usageDetailAll and usageDetail, and are filled independently.
     */
    @SerializedName("usageDetailAll")
    private List<UsageDetail> usageDetailAll;

    /**
     * The Java name differs from its JSON key usageDetail, so the accessors say List while the
     * JSON key does not.
     */
    @SerializedName("usageDetail")
    private List<UsageDetail> usageDetailList;

    @SerializedName("syncAppsUsageDetail")
    private List<SyncAppsUsageDetail> syncAppsUsageDetail;

    @SerializedName("privilegeDetail")
    private List<PrivilegeDetail> privilegeDetailList;

    @SerializedName("familyGroupDetail")
    private FamilyGroupDetail familyGroupDetail;

    /**
     * A single Subscription object rather than a list; null when the JSON omits it.
     */
    @SerializedName("subscription")
    private Subscription subscription;

    private int level;
    /**
     * expiredTime is a string and is never parsed here; expiredLevel and level are separate ints
     * with no rule linking them.
     */
    private String expiredTime;
    private int expiredLevel;
    private int status;
    private String levelIcon;
    private String levelName;
    /**
     * Held as a raw string; getBanner returns it unparsed.
     */
    private String bannerConfig;
    private long spaceId;

    /**
     * Each entry is a Plan, kept in the order Gson reads them from the JSON array.
     */
    @SerializedName("plans")
    private List<Plan> plans;

    public Usage getUsage() {
        return usage;
    }

    public List<Plan> getPlans() {
        return plans;
    }

    public FamilyGroupDetail getFamilyGroupDetail() {
        return familyGroupDetail;
    }

    public int getExpiredLevel() {
        return expiredLevel;
    }

    public int getLevel() {
        return level;
    }

    public int getStatus() {
        return status;
    }

    public List<Privileges> getPrivileges() {
        return privileges;
    }

    public List<LevelPrivileges> getLevelPrivileges() {
        return levelPrivileges;
    }

    public List<UsageDetail> getUsageDetailList() {
        return usageDetailList;
    }

    public List<UsageDetail> getUsageDetailAll() {
        return usageDetailAll;
    }

    public List<SyncAppsUsageDetail> getSyncAppsUsageDetail() {
        return syncAppsUsageDetail;
    }

    public List<PrivilegeDetail> getPrivilegeDetailList() {
        return privilegeDetailList;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getBanner() {
        return bannerConfig;
    }

    public String getLevelName() {
        return levelName;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public void setUsage(Usage usage) {
        this.usage = usage;
    }

    public void setPlans(List<Plan> plans) {
        this.plans = plans;
    }

    public void setFamilyGroupDetail(FamilyGroupDetail familyGroupDetail) {
        this.familyGroupDetail = familyGroupDetail;
    }

    public void setExpiredLevel(int expiredLevel) {
        this.expiredLevel = expiredLevel;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPrivileges(List<Privileges> privileges) {
        this.privileges = privileges;
    }

    /**
     * Writes the same levelPrivileges field as setLevelPrivileges; the two setters are
     * interchangeable.
     */
    public void setPrivilegeHomepageList(List<LevelPrivileges> levelPrivileges) {
        this.levelPrivileges = levelPrivileges;
    }

    public void setUsageDetailList(List<UsageDetail> usageDetailList) {
        this.usageDetailList = usageDetailList;
    }

    public void setUsageDetailAll(List<UsageDetail> usageDetailAll) {
        this.usageDetailAll = usageDetailAll;
    }

    public void setSyncAppsUsageDetail(List<SyncAppsUsageDetail> syncAppsUsageDetail) {
        this.syncAppsUsageDetail = syncAppsUsageDetail;
    }

    public void setPrivilegeDetailList(List<PrivilegeDetail> privilegeDetailList) {
        this.privilegeDetailList = privilegeDetailList;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setBanner(String bannerData) {
        this.bannerConfig = bannerData;
    }

    public void setSpaceId(long spaceId) {
        this.spaceId = spaceId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelPrivileges(List<LevelPrivileges> levelPrivileges) {
        this.levelPrivileges = levelPrivileges;
    }

    /**
     * Reads levelPrivileges, the same field getLevelPrivileges returns.
     */
    public List<LevelPrivileges> getPrivilegeHomepageList() {
        return levelPrivileges;
    }

    /**
     * Prints a subset: levelPrivileges, usageDetailAll, syncAppsUsageDetail, privilegeDetailList,
     * familyGroupDetail, status and spaceId are left out, and subscription shows Object's default
     * text since Subscription has no toString.
     */
    @Override
    public String toString() {
        return "UpgradeBean{"
                + "usage="
                + usage
                + ", privileges="
                + privileges
                + ", level="
                + level
                + ", expiredTime="
                + expiredTime
                + ", subscription="
                + subscription
                + ", plans="
                + plans
                + ", expiredLevel="
                + expiredLevel
                + ", levelIcon='"
                + levelIcon
                + '\''
                + ", levelName='"
                + levelName
                + '\''
                + ", usageDetailList="
                + usageDetailList
                + ", bannerConfig="
                + bannerConfig
                + '}';
    }
}
