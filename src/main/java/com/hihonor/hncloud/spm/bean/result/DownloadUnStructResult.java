/*
 * Unstructured-data download result, split into two JsonObject lists that Gson reads from the keys
 * unStructResult and unStructFailResult.
 */
package com.hihonor.hncloud.spm.bean.result;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 非结构化数据下载结果结构类
 *
 */
public class DownloadUnStructResult {

    @SerializedName("unStructResult")
    private List<JsonObject> unStructResult;

    /**
     * Either list is null, not empty, when its key is missing from the JSON, so check it before
     * iterating.
     */
    @SerializedName("unStructFailResult")
    private List<JsonObject> unStructFailResult;

    public List<JsonObject> getUnStructFailResult() {
        return unStructFailResult;
    }

    public List<JsonObject> getUnStructResult() {
        return unStructResult;
    }

    public void setUnStructFailResult(List<JsonObject> unStructFailResult) {
        this.unStructFailResult = unStructFailResult;
    }

    public void setUnStructResult(List<JsonObject> unStructResult) {
        this.unStructResult = unStructResult;
    }
}
