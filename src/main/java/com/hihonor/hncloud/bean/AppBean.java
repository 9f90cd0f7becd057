/*
 * Holds one app's sync settings and display data as a mutable, serializable bean. The Keep
 * annotation stops code shrinking from removing or renaming it, so its members keep their source
 * names at runtime. The getters for name and package turn null into an empty string, and the
 * data-category getter turns null into an empty list; every other reference getter returns its
 * field as is, null included. Natural ordering follows priority from highest to lowest, so sorting
 * a list of these puts the highest-priority app first.
 */
package com.hihonor.hncloud.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * AppBean
 */
@Keep
public class AppBean implements Serializable, Comparable<AppBean> {
    public static final String APP_BAIDU_NET_DISC = "baiduNetDisc";

    private int appEnable;

    private String appName;

    private String appPkgs;

    private int appShowInGuide;

    private int appSwitchMode;

    private boolean authRingVerify;

    private String crtFingerprt;

    /**
     * Can be null until set. Read it through getDataCategory, which swaps null for an immutable
     * empty list, so adding to that result throws UnsupportedOperationException.
     */
    private List<TcSyncDataType> dataCategory;

    private String icon;

    private String iconUrl;

    private boolean isChecked = false;

    private int mobileSwitch;

    /**
     * Defaults to -1 until set, so under compareTo an app with no priority sorts after every app
     * whose priority is 0 or higher.
     */
    private int priority = -1;

    private boolean syncApp;

    private int syncStatus;

    private CharSequence syncTime;

    public int getAppEnable() {
        return appEnable;
    }

    public String getAppName() {
        // Null becomes an empty string, so callers can use String methods on the result without a
        // null check.
        return appName == null ? "" : appName;
    }

    public String getAppPkgs() {
        return appPkgs == null ? "" : appPkgs;
    }

    public int getAppShowInGuide() {
        return appShowInGuide;
    }

    public int getAppSwitchMode() {
        return appSwitchMode;
    }

    public boolean getAuthRingVerify() {
        return authRingVerify;
    }

    public String getCrtFingerprt() {
        return crtFingerprt;
    }

    public List<TcSyncDataType> getDataCategory() {
        return dataCategory == null ? Collections.emptyList() : dataCategory;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getMobileSwitch() {
        return mobileSwitch;
    }

    public int getPriority() {
        return priority;
    }

    public boolean getSyncApp() {
        return syncApp;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public CharSequence getSyncTime() {
        return syncTime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAppEnable(int appEnable) {
        this.appEnable = appEnable;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPkgs(String appPkgs) {
        this.appPkgs = appPkgs;
    }

    public void setAppShowInGuide(int appShowInGuide) {
        this.appShowInGuide = appShowInGuide;
    }

    public void setAppSwitchMode(int appSwitchMode) {
        this.appSwitchMode = appSwitchMode;
    }

    public void setAuthRingVerify(boolean authRingVerify) {
        this.authRingVerify = authRingVerify;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCrtFingerprt(String crtFingerprt) {
        this.crtFingerprt = crtFingerprt;
    }

    public void setDataCategory(List<TcSyncDataType> dataCategory) {
        this.dataCategory = dataCategory;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMobileSwitch(int mobileSwitch) {
        this.mobileSwitch = mobileSwitch;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSyncApp(boolean syncApp) {
        this.syncApp = syncApp;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setSyncTime(CharSequence syncTime) {
        this.syncTime = syncTime;
    }

    @Override
    public String toString() {
        // Reads the raw fields rather than the getters, so an unset name or package prints as null
        // here, not as an empty string.
        return "AppBean{"
                + "appName='"
                + appName
                + '\''
                + ", icon='"
                + icon
                + '\''
                + ", appPkgs='"
                + appPkgs
                + '\''
                + ", crtFingerprt='"
                + crtFingerprt
                + '\''
                + ", syncStatus="
                + syncStatus
                + ", mobileSwitch="
                + mobileSwitch
                + ", authRingVerify="
                + authRingVerify
                + ", dataCategory="
                + dataCategory
                + ", syncApp="
                + syncApp
                + ", appEnable="
                + appEnable
                + ", appShowInGuide="
                + appShowInGuide
                + ", appSwitchMode="
                + appSwitchMode
                + ", syncTime='"
                + syncTime
                + '\''
                + ", priority="
                + priority
                + ", isChecked="
                + isChecked
                + '}';
    }

    @Override
    public int compareTo(AppBean appBean) {
        // Subtracts this priority from the other one's, which gives descending order. If this has
        // 5 and the other has 2, the result is 2 - 5 = -3, so this sorts first. Equal priorities
        // give 0, and a stable sort such as Collections.sort keeps those entries in their existing
        // relative order.
        return appBean.getPriority() - this.getPriority();
    }
}
