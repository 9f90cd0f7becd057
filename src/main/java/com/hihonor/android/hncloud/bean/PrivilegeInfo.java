package com.hihonor.android.hncloud.bean;

/**
 * A privilege of the user's plan: for an app id, its value (e.g. the single file size limit) and
 * level.
 */
public class PrivilegeInfo {
    private String appId;

    private int value;

    private int level;

    public String getAppId() {
        return appId;
    }

    public int getValue() {
        return value;
    }

    public int getLevel() {
        return level;
    }
}
