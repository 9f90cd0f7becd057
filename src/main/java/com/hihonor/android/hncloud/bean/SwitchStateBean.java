package com.hihonor.android.hncloud.bean;

/**
 * One row of the switch state provider: the app's sync type and its status ("1" on).
 */
public class SwitchStateBean {
    private String appName;

    private String syncStatus;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }
}
