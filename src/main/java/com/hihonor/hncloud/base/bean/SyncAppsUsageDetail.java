/*
 * Describes one app's synced usage as read from JSON, with an optional per-category breakdown in
 * dataTypeVoList. Each field's @SerializedName matches its own name, so renaming a Java field does
 * not change the JSON key it binds to. UpgradeBean holds a list of these under
 * syncAppsUsageDetail.
 */
package com.hihonor.hncloud.base.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SyncAppsUsageDetail implements Serializable {
    /**
     * Counts are int and sizes long; a key missing from the JSON leaves the field at 0, false or
     * null.
     */
    @SerializedName("amount")
    private int amount;

    @SerializedName("appAmount")
    private int appAmount;

    @SerializedName("appName")
    private String appName;

    @SerializedName("appSpace")
    private long appSpace;

    /**
     * Null when the key is absent or null in the JSON, and the getter returns it without
     * substituting an empty list.
     */
    @SerializedName("dataTypeVoList")
    private List<TaSyncAppUsageInfoDataTypeVo> dataTypeVoList;

    @SerializedName("icon")
    private String icon;

    /**
     * Recycle counts and sizes are stored apart from amount and space; nothing here adds or
     * subtracts them.
     */
    @SerializedName("recycleAmount")
    private int recycleAmount;

    @SerializedName("recycleSpace")
    private long recycleSpace;

    /**
     * Only stored and returned; no method here acts on it.
     */
    @SerializedName("showSpace")
    private boolean showSpace;

    @SerializedName("space")
    private long space;

    public int getAmount() {
        return amount;
    }

    public int getAppAmount() {
        return appAmount;
    }

    public String getAppName() {
        return appName;
    }

    public long getAppSpace() {
        return appSpace;
    }

    public List<TaSyncAppUsageInfoDataTypeVo> getDataTypeVoList() {
        return dataTypeVoList;
    }

    public String getIcon() {
        return icon;
    }

    public int getRecycleAmount() {
        return recycleAmount;
    }

    public long getRecycleSpace() {
        return recycleSpace;
    }

    public long getSpace() {
        return space;
    }

    public boolean isShowSpace() {
        return showSpace;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAppAmount(int appAmount) {
        this.appAmount = appAmount;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppSpace(long appSpace) {
        this.appSpace = appSpace;
    }

    public void setDataTypeVoList(List<TaSyncAppUsageInfoDataTypeVo> dataTypeVoList) {
        this.dataTypeVoList = dataTypeVoList;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRecycleAmount(int recycleAmount) {
        this.recycleAmount = recycleAmount;
    }

    public void setRecycleSpace(long recycleSpace) {
        this.recycleSpace = recycleSpace;
    }

    public void setShowSpace(boolean showSpace) {
        this.showSpace = showSpace;
    }

    public void setSpace(long space) {
        this.space = space;
    }
}
