/*
 * Structured-data upload response with per-operation reply lists under addRsp, updateRsp and
 * removeRsp plus an errorData list, all JsonObject records mapped by Gson to keys equal to the
 * field names.
 */
package com.hihonor.hncloud.spm.bean.result;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 结构化数据上传结果结构类
 *
 */
public class UploadStructResult {
    @SerializedName("addRsp")
    private List<JsonObject> addRsp;

    @SerializedName("updateRsp")
    private List<JsonObject> updateRsp;

    @SerializedName("removeRsp")
    private List<JsonObject> removeRsp;

    /**
     * Shares the errorData key with UploadEndResult; like the reply lists, it is null rather than
     * empty when absent from the JSON.
     */
    @SerializedName("errorData")
    private List<JsonObject> errorData;

    public List<JsonObject> getAddRsp() {
        return addRsp;
    }

    public List<JsonObject> getErrorData() {
        return errorData;
    }

    public List<JsonObject> getRemoveRsp() {
        return removeRsp;
    }

    public List<JsonObject> getUpdateRsp() {
        return updateRsp;
    }

    public void setAddRsp(List<JsonObject> addRsp) {
        this.addRsp = addRsp;
    }

    public void setErrorData(List<JsonObject> errorData) {
        this.errorData = errorData;
    }

    public void setRemoveRsp(List<JsonObject> removeRsp) {
        this.removeRsp = removeRsp;
    }

    public void setUpdateRsp(List<JsonObject> updateRsp) {
        this.updateRsp = updateRsp;
    }
}
