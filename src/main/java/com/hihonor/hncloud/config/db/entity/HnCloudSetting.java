package com.hihonor.hncloud.config.db.entity;

/** One row of hn_cloud_setting: a setting name and its value. */
public class HnCloudSetting {
    private final String name;
    private final String value;

    public HnCloudSetting(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
