/*
 * Holds an app id string and an int type with plain accessors; @Keep stops code shrinking from
 * removing or renaming them.
 */
package com.hihonor.hncloud.backup.config.model;

import androidx.annotation.Keep;

@Keep
public class WhiteAppConfig {

    private String appId;
    private int type;

    public String getAppId() {
        return appId;
    }

    public int getType() {
        return type;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
