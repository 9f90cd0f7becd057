/*
 * Describes an unstructured-data download request as an app name, a data category and a list of
 * raw Gson JsonObject entries, all serialized under the annotated keys.
 */
package com.hihonor.hncloud.spm.bean.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取非结构化数据下载DTO
 *
 */
public class DownloadUnStructRequest {
    @SerializedName("appName")
    private String appName;

    @SerializedName("dataCategory")
    private String dataCategory;

    /**
     * Entries stay untyped JsonObject values, so this class checks none of their inner fields; the
     * setter keeps the caller's list by reference.
     */
    @SerializedName("saveDataList")
    private List<JsonObject> saveDataList;

    public String getAppName() {
        return appName;
    }

    public String getDataCategory() {
        return dataCategory;
    }

    public List<JsonObject> getSaveDataList() {
        return saveDataList;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDataCategory(String dataCategory) {
        this.dataCategory = dataCategory;
    }

    public void setSaveDataList(List<JsonObject> saveDataList) {
        this.saveDataList = saveDataList;
    }
}
