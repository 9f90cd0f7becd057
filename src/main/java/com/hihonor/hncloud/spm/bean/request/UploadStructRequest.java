/*
 * Structured-data upload body that groups JsonObject records into three lists, sent under the keys
 * add, update and remove, together with the app name and data category.
 */
package com.hihonor.hncloud.spm.bean.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 结构化数据上传DTO
 *
 */
public class UploadStructRequest {
    @SerializedName("appName")
    private String appName;

    @SerializedName("dataCategory")
    private String dataCategory;

    /**
     * The Java names differ from the JSON keys: addJson, updateJson and removeJson travel as add,
     * update and remove, so the annotation values, not the field names, fix the wire format.
     */
    @SerializedName("add")
    private List<JsonObject> addJson;

    @SerializedName("update")
    private List<JsonObject> updateJson;

    /**
     * Like the other two lists, this stays null until its setter is called and then holds the
     * caller's list by reference.
     */
    @SerializedName("remove")
    private List<JsonObject> removeJson;

    public List<JsonObject> getAddJson() {
        return addJson;
    }

    public String getAppName() {
        return appName;
    }

    public String getDataCategory() {
        return dataCategory;
    }

    public List<JsonObject> getRemoveJson() {
        return removeJson;
    }

    public List<JsonObject> getUpdateJson() {
        return updateJson;
    }

    public void setAddJson(List<JsonObject> addJson) {
        this.addJson = addJson;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDataCategory(String dataCategory) {
        this.dataCategory = dataCategory;
    }

    public void setRemoveJson(List<JsonObject> removeJson) {
        this.removeJson = removeJson;
    }

    public void setUpdateJson(List<JsonObject> updateJson) {
        this.updateJson = updateJson;
    }
}
