/*
 * Upload-end response that Gson reads into lists under the keys cadd, cmod, cDel and errorData;
 * deletions arrive as plain strings while the other lists hold JsonObject records.
 */
package com.hihonor.hncloud.spm.bean.result;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 结束上传结果结构类
 *
 */
public class UploadEndResult {

    /**
     * Key matching is case-sensitive, so the lowercase cadd and cmod keys and the mixed-case cDel
     * key must match the server JSON exactly.
     */
    @SerializedName("cadd")
    private List<JsonObject> cAdd;

    @SerializedName("cmod")
    private List<JsonObject> cMod;

    @SerializedName("cDel")
    private List<String> cDel;

    @SerializedName("errorData")
    private List<JsonObject> errorData;

    public List<JsonObject> getErrorData() {
        return errorData;
    }

    public List<JsonObject> getcAdd() {
        return cAdd;
    }

    public List<String> getcDel() {
        return cDel;
    }

    public List<JsonObject> getcMod() {
        return cMod;
    }

    public void setErrorData(List<JsonObject> errorData) {
        this.errorData = errorData;
    }

    public void setcAdd(List<JsonObject> cAdd) {
        this.cAdd = cAdd;
    }

    public void setcDel(List<String> cDel) {
        this.cDel = cDel;
    }

    public void setcMod(List<JsonObject> cMod) {
        this.cMod = cMod;
    }
}
