package com.hihonor.android.hncloud.bean;

import java.io.Serializable;

/**
 * appPkgs is a single String, not a list, even though the name is plural.
 */
public class SyncApp implements Serializable {
    private String appName;

    private String appPkgs;

    private String icon;

    public String getAppName() {
        return appName;
    }

    public String getAppPkgs() {
        return appPkgs;
    }

    public String getIcon() {
        return icon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPkgs(String appPkgs) {
        this.appPkgs = appPkgs;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
