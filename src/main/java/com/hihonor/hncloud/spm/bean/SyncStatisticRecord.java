/*
 * Mutable statistics record holding app name, version, trace id, detail and extra strings,
 * business scene and type ints, a long timestamp and a Gson JsonObject result.
 */
package com.hihonor.hncloud.spm.bean;

import com.google.gson.JsonObject;

public class SyncStatisticRecord implements Cloneable {
    private String appName;
    private int businessScene;
    private int businessType;
    private String detail;
    private String extra;
    /**
     * getResult returns this same JsonObject rather than a copy, so changes made through the
     * returned tree show up in this record.
     */
    private JsonObject result;
    private long timestamp;
    private String traceId;
    private String version;

    public String getAppName() {
        return this.appName;
    }

    public int getBusinessScene() {
        return this.businessScene;
    }

    public int getBusinessType() {
        return this.businessType;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getExtra() {
        return this.extra;
    }

    public JsonObject getResult() {
        return this.result;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getTraceId() {
        return this.traceId;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBusinessScene(int businessScene) {
        this.businessScene = businessScene;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setResult(JsonObject result) {
        this.result = result;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
