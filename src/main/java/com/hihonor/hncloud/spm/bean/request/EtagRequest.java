/*
 * Request body for an E-Tag comparison that carries an app name, a data category, an SDK version
 * string and an integer sync serial number, each mapped by Gson to a key equal to its field name.
 */
package com.hihonor.hncloud.spm.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 比较E-Tag请求体
 *
 */
public class EtagRequest {
    @SerializedName("appName")
    private String appName;

    @SerializedName("dataCategory")
    private String dataCategory;

    @SerializedName("sdkVersion")
    private String sdkVersion;

    /**
     * As a primitive int this defaults to 0 when unset and is always present in the serialized
     * JSON.
     */
    @SerializedName("syncSn")
    private int syncSn;

    public String getAppName() {
        return appName;
    }

    public String getDataCategory() {
        return dataCategory;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public int getSyncSn() {
        return syncSn;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDataCategory(String dataCategory) {
        this.dataCategory = dataCategory;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSyncSn(int syncSn) {
        this.syncSn = syncSn;
    }
}
