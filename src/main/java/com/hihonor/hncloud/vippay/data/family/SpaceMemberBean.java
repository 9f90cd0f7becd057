/*
 * Serializable holder for one member of a shared space: the account name, mobile account and
 * avatar, plus the member's role, status, used amount and update time. It has plain accessors and
 * no logic.
 */
package com.hihonor.hncloud.vippay.data.family;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class SpaceMemberBean implements Serializable {

    private String avatarUrl;
    private String mobileAccount;
    /**
     * Integer rather than int, so an absent role stays null and must be checked before unboxing;
     * status, by contrast, defaults to 0.
     */
    private Integer role;
    private int status;
    private long updatedTime;
    private long used;
    private long userId;
    private String userName;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMobileAccount() {
        return mobileAccount;
    }

    public Integer getRole() {
        return role;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public long getUsed() {
        return used;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setMobileAccount(String mobileAccount) {
        this.mobileAccount = mobileAccount;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Object's default text with the class name and hash code. No field, such as the mobile
     * account or user name, is printed.
     */
    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
