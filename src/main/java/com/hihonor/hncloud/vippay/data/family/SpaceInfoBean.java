/*
 * Serializable, Gson-mapped description of a shared space: its ids, plan, status, expiry time and
 * usage, plus a max level flag. It carries no logic beyond its accessors.
 */
package com.hihonor.hncloud.vippay.data.family;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.hihonor.hncloud.base.bean.Usage;

import java.io.Serializable;

public class SpaceInfoBean implements Serializable {

    private long expiredTime;
    private int planId;
    private long spaceId;
    private int status;
    /**
     * Only usage names its JSON key explicitly; the other fields rely on Gson's field-name
     * mapping.
     */
    @SerializedName(value = "usage")
    private Usage usage;
    private long userId;
    /**
     * The getter is isMaxLevel and the setter is setMaxLevel, while the field itself keeps the is
     * prefix.
     */
    private boolean isMaxLevel;

    public long getExpiredTime() {
        return expiredTime;
    }

    public int getPlanId() {
        return planId;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public int getStatus() {
        return status;
    }

    public Usage getUsage() {
        return usage;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isMaxLevel() {
        return isMaxLevel;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setMaxLevel(boolean maxLevel) {
        isMaxLevel = maxLevel;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setSpaceId(long spaceId) {
        this.spaceId = spaceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUsage(Usage usage) {
        this.usage = usage;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returns Object's default text, the class name and hash code, so logging this shows no field
     * values.
     */
    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }


}
