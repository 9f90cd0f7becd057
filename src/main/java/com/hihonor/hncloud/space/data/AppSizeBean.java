/*
 * A serializable bean that holds one entry's storage figures (space, amounts, recycle-bin figures,
 * name, icon, type and priority), marked @Keep so code shrinking leaves the class alone. compareTo
 * orders beans by the primitive space field only, in descending order, so sorting a list puts the
 * largest space first; appSpace and the other fields play no part in ordering.
 */
package com.hihonor.hncloud.space.data;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 应用空间使用实体对象
 *
 */
@Keep
public class AppSizeBean implements Serializable, Comparable<AppSizeBean> {
    /**
     * Boxed and preset to 0L, so getAppSpace returns 0 rather than null unless a caller passes
     * null to setAppSpace.
     */
    private Long appSpace = 0L;

    /**
     * The only field compareTo reads; being primitive, it is 0 until setSpace is called.
     */
    private long space;

    private long amount;

    private int type;

    private String name;

    private String icon;


    private String appName;

    /**
     * Preset to 0L like appSpace, so it is non-null unless set to null.
     */
    private Long appAmount = 0L;


    /**
     * Starts at -1 rather than the int default 0 until setPriority is called.
     */
    private int priority = -1;

    /**
     * Unlike appSpace and appAmount, this field and recycleSpace have no initializer, so their
     * getters return null until set, and unboxing that null into a long throws
     * NullPointerException.
     */
    private Long recycleAmount;

    private Long recycleSpace;

    private boolean hasRecycleBin;


    public Long getAppSpace() {
        return appSpace;
    }

    public void setAppSpace(Long appSpace) {
        this.appSpace = appSpace;
    }

    public long getSpace() {
        return space;
    }

    public void setSpace(long space) {
        this.space = space;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Long getAppAmount() {
        return appAmount;
    }

    public void setAppAmount(Long appAmount) {
        this.appAmount = appAmount;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Long getRecycleAmount() {
        return recycleAmount;
    }

    public void setRecycleAmount(Long recycleAmount) {
        this.recycleAmount = recycleAmount;
    }

    public Long getRecycleSpace() {
        return recycleSpace;
    }

    public void setRecycleSpace(Long recycleSpace) {
        this.recycleSpace = recycleSpace;
    }

    public boolean isHasRecycleBin() {
        return hasRecycleBin;
    }

    public void setHasRecycleBin(boolean hasRecycleBin) {
        this.hasRecycleBin = hasRecycleBin;
    }

    @Override
    public int compareTo(AppSizeBean appSizeBean) {
        // Sorts by descending space: returns 1 when the other bean's space is larger, -1 when
        // it is smaller, and 0 when the spaces are equal.
        return Long.compare(appSizeBean.getSpace(), this.getSpace());
    }

}
