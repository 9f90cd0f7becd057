/*
 * Holds the body of a structured-data download request: an app name, an SDK version, a sync
 * version, a data category and a list of GUID strings, each written by Gson under its annotated
 * key.
 */
package com.hihonor.hncloud.spm.bean.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取结构化数据下载DTO
 *
 */
public class DownloadStructRequest {
    @SerializedName("appName")
    private String appName;

    /**
     * The JSON key here differs from the field name, so renaming the field is harmless, but
     * changing the annotation value changes the key sent on the wire.
     */
    @SerializedName("x-hn-sdkVer")
    private String sdkVersion;

    /**
     * Being a primitive, this is 0 when never set, and Gson still writes it into the JSON.
     */
    @SerializedName("x-hn-syncVer")
    private int syncVersion;

    @SerializedName("dataCategory")
    private String dataCategory;

    @SerializedName("guidList")
    private List<String> guidList;

    public String getAppName() {
        return appName;
    }

    public String getDataCategory() {
        return dataCategory;
    }

    public List<String> getGuidList() {
        return guidList;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public int getSyncVersion() {
        return syncVersion;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDataCategory(String dataCategory) {
        this.dataCategory = dataCategory;
    }

    public void setGuidList(List<String> guidList) {
        this.guidList = guidList;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSyncVersion(int syncVersion) {
        this.syncVersion = syncVersion;
    }
}
