/*
 * Upload start response holding three JsonObject lists that Gson reads from addDataList,
 * modifyDataList and deleteList, each key equal to its field name.
 */
package com.hihonor.hncloud.spm.bean.result;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 开始上传返回结果结构类
 *
 */
public class UploadStartResult {
    @SerializedName("addDataList")
    private List<JsonObject> addDataList;

    @SerializedName("modifyDataList")
    private List<JsonObject> modifyDataList;

    /**
     * Unlike cDel in UploadEndResult, deletions here are full JsonObject entries, not strings; any
     * list whose key is missing stays null.
     */
    @SerializedName("deleteList")
    private List<JsonObject> deleteList;

    public List<JsonObject> getAddDataList() {
        return addDataList;
    }

    public List<JsonObject> getDeleteList() {
        return deleteList;
    }

    public List<JsonObject> getModifyDataList() {
        return modifyDataList;
    }

    public void setAddDataList(List<JsonObject> addDataList) {
        this.addDataList = addDataList;
    }

    public void setDeleteList(List<JsonObject> deleteList) {
        this.deleteList = deleteList;
    }

    public void setModifyDataList(List<JsonObject> modifyDataList) {
        this.modifyDataList = modifyDataList;
    }
}
