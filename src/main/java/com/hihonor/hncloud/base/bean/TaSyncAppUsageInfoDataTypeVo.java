/*
 * Describes one data category within an app's usage: a category id and name, a priority, counts
 * and sizes for current, recycled and obsoleted items, and two display flags. It is bound from
 * JSON through @SerializedName keys equal to the field names and appears as the elements of
 * SyncAppsUsageDetail.dataTypeVoList.
 */
package com.hihonor.hncloud.base.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaSyncAppUsageInfoDataTypeVo implements Serializable {
    /**
     * Obsoleted counts are long while amount and recycleAmount are int, so the count fields have
     * different ranges; all sizes are long.
     */
    @SerializedName("obsoletedAmount")
    private long obsoletedAmount;

    @SerializedName("obsoletedSpace")
    private long obsoletedSpace;

    @SerializedName("recycleAmount")
    private int recycleAmount;

    @SerializedName("recycleSpace")
    private long recycleSpace;

    @SerializedName("amount")
    private int amount;

    /**
     * A missing numeric key leaves 0, so a zero space cannot be told apart from an absent one.
     */
    @SerializedName("space")
    private long space;

    /**
     * dataCategoryId and categoryName are stored separately and nothing here ties one to the
     * other.
     */
    @SerializedName("dataCategoryId")
    private int dataCategoryId;

    @SerializedName("categoryName")
    private String categoryName;

    /**
     * Only stored; no method here orders categories by it.
     */
    @SerializedName("priority")
    private int priority;

    /**
     * Both flags default to false when the JSON omits them, and no code here acts on them.
     */
    @SerializedName("showAmount")
    private boolean showAmount;

    @SerializedName("showInManager")
    private boolean showInManager;

    public int getAmount() {
        return amount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getDataCategoryId() {
        return dataCategoryId;
    }

    public long getObsoletedAmount() {
        return obsoletedAmount;
    }

    public long getObsoletedSpace() {
        return obsoletedSpace;
    }

    public int getPriority() {
        return priority;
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

    public boolean isShowAmount() {
        return showAmount;
    }

    public boolean isShowInManager() {
        return showInManager;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDataCategoryId(int dataCategoryId) {
        this.dataCategoryId = dataCategoryId;
    }

    public void setObsoletedAmount(long obsoletedAmount) {
        this.obsoletedAmount = obsoletedAmount;
    }

    public void setObsoletedSpace(long obsoletedSpace) {
        this.obsoletedSpace = obsoletedSpace;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRecycleAmount(int recycleAmount) {
        this.recycleAmount = recycleAmount;
    }

    public void setRecycleSpace(long recycleSpace) {
        this.recycleSpace = recycleSpace;
    }

    public void setShowAmount(boolean showAmount) {
        this.showAmount = showAmount;
    }

    public void setShowInManager(boolean showInManager) {
        this.showInManager = showInManager;
    }

    public void setSpace(long space) {
        this.space = space;
    }
}
