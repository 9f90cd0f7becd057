/*
 * Plain holder, not a Room entity, that pairs a version number with a list of WhiteAppConfig
 * entries, and the getter returns the stored list itself, which stays null until set.
 */
package com.hihonor.hncloud.backup.backup.db.entity;

import androidx.annotation.Keep;

import com.hihonor.hncloud.backup.config.model.WhiteAppConfig;

import java.util.List;

@Keep
public class WhiteAppConfigModel {

    private int version;

    private List<WhiteAppConfig> whiteAppConfig;

    public int getVersion() {
        return version;
    }

    public List<WhiteAppConfig> getWhiteAppConfigList() {
        return whiteAppConfig;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWhiteAppConfigList(List<WhiteAppConfig> whiteAppConfig) {
        this.whiteAppConfig = whiteAppConfig;
    }
}
