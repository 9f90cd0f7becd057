/*
 * Base response shape with an integer code, a description string, and either a single JsonObject
 * content or a list of them, filled by Gson from keys that match the field names.
 */
package com.hihonor.hncloud.spm.bean.result;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 返回结果基础类
 *
 */
public class ResultBean {
    /**
     * Primitive int, so a response without a code key leaves it at 0 rather than null.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("content")
    private JsonObject content;

    @SerializedName("contentList")
    private List<JsonObject> contentList;

    @SerializedName("des")
    private String des;

    public int getCode() {
        return code;
    }

    public JsonObject getContent() {
        return content;
    }

    public List<JsonObject> getContentList() {
        return contentList;
    }

    public String getDes() {
        return des;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContent(JsonObject content) {
        this.content = content;
    }

    public void setContentList(List<JsonObject> contentList) {
        this.contentList = contentList;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
