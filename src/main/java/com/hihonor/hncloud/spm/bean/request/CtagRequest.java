/*
 * Carries an app name and an SDK version string as a Gson-mapped request body whose JSON keys
 * equal the field names; both fields stay null until set.
 */
package com.hihonor.hncloud.spm.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 获取ctag请求类
 *
 */
public class CtagRequest {
    @SerializedName("appName")
    private String appName;

    @SerializedName("sdkVersion")
    private String sdkVersion;

    public String getAppName() {
        return appName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
