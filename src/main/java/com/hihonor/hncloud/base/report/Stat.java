/*
 * Collects the fields of one request report as strings, along with a map of named durations, and
 * renders the whole object as JSON. Values arrive through the individual setters, through setData,
 * which ignores empty arguments, and through time, which runs a piece of work and records how long
 * it took. Gson serializes the instance fields under their own names, so renaming a field changes
 * its key in the output.
 */
package com.hihonor.hncloud.base.report;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.hihonor.hncloud.base.exception.CException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@Keep
public class Stat {
    /**
     * Filled by time with each key mapped to elapsed milliseconds as text; getStatistc returns
     * this same map, so changes made through it appear in toString.
     */
    private Map<String, String> map = new HashMap<>();

    private String cmd;

    private String code;

    /**
     * Starts as "0" rather than null, as fast does, so both appear in the JSON even when never
     * set.
     */
    private String endTrace = "0";

    private String msg;

    private String fast = "0";

    private String domain;

    /**
     * Exposed through getUserUID and setUserUID, while its JSON key is the field name UID.
     */
    private String UID;

    private String sizeUpload;

    private String sizeDownload;

    /**
     * 服务器IP
     */
    private String serverIp;

    /**
     * 总时间
     */
    private String totalTime;

    /**
     * 逻辑版本号
     */
    private String logVersion;

    private String packageName;

    private String transID;

    private String operation;

    /**
     * 一级路径
     */
    private String resourcePath;

    public String getCmd() {
        return cmd;
    }

    public String getCode() {
        return code;
    }

    public String getDomain() {
        return domain;
    }

    public String getEndTrace() {
        return endTrace;
    }

    public String getFast() {
        return fast;
    }

    public String getLogVersion() {
        return logVersion;
    }

    public String getMsg() {
        return msg;
    }

    public String getOperation() {
        return operation;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getSizeDownload() {
        return sizeDownload;
    }

    public String getSizeUpload() {
        return sizeUpload;
    }

    public Map<String, String> getStatistc() {
        return map;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getTransID() {
        return transID;
    }

    public String getUserUID() {
        return UID;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 设置请求信息，空值不覆盖原有值
     */
    public void setData(String cmd, String code, String endTrace, String msg) {
        // Each argument replaces its field only when non-empty: setData("upload", "", null, "ok")
        // changes cmd and msg and leaves code and endTrace as they were.
        if (!TextUtils.isEmpty(cmd)) {
            this.cmd = cmd;
        }

        if (!TextUtils.isEmpty(code)) {
            this.code = code;
        }

        if (!TextUtils.isEmpty(endTrace)) {
            this.endTrace = endTrace;
        }
        if (!TextUtils.isEmpty(msg)) {
            this.msg = msg;
        }
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setEndTrace(String endTrace) {
        this.endTrace = endTrace;
    }

    public void setFast(String fast) {
        this.fast = fast;
    }

    public void setLogVersion(String logVersion) {
        this.logVersion = logVersion;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setSizeDownload(String sizeDownload) {
        this.sizeDownload = sizeDownload;
    }

    public void setSizeUpload(String sizeUpload) {
        this.sizeUpload = sizeUpload;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }

    public void setUserUID(String userUID) {
        UID = userUID;
    }

    /**
     * 用时统计（毫秒），key为空时不执行action并返回null
     */
    public <T> T time(String key, TimeAction<T> action) throws IOException, CException {
        if (key == null || key.isEmpty()) {
            return null;
        }
        long startTime = System.currentTimeMillis();
        // If action.run throws, the exception propagates and no entry is written.
        T t = action.run();
        long endTime = System.currentTimeMillis();
        long totaltTime = endTime - startTime;
        // A repeated key overwrites the earlier duration; for example, a run taking 120 ms stores
        // "120".
        map.put(key, String.valueOf(totaltTime));
        return t;
    }

    @Override
    public String toString() {
        // A new Gson instance is built per call; with Gson's default settings, null fields are
        // left out of the output.
        return new Gson().toJson(this);
    }

    @Keep
    public interface TimeAction<T> {
        T run() throws IOException, CException;
    }


}
