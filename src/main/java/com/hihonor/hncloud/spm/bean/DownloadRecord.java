/*
 * Mutable record describing one download: name, app name, category, version, trace id and uud
 * strings, plus action, state, priority, repeat count and end time. clone copies the fields
 * shallowly through Object.clone. Every field is a primitive or an immutable String, so the copy
 * shares no mutable state, and either object can be changed without affecting the other.
 */
package com.hihonor.hncloud.spm.bean;

public class DownloadRecord implements Cloneable {
    private int action;
    private String appName;
    private String category;
    private int downloadPriority;
    private int downloadState;
    private long endTime;
    private String name;
    private int repeatNum;
    private String traceId;
    private String uud;
    private String version;

    @Override
    public DownloadRecord clone() {
        // Object.clone cannot throw here because the class implements Cloneable. The catch turns
        // the checked exception into an AssertionError, so callers need no try block, unlike
        // SyncRecord.clone.
        try {
            return (DownloadRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public int getAction() {
        return this.action;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getCategory() {
        return this.category;
    }

    public int getDownloadPriority() {
        return this.downloadPriority;
    }

    public int getDownloadState() {
        return this.downloadState;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getName() {
        return this.name;
    }

    public int getRepeatNum() {
        return this.repeatNum;
    }

    public String getTraceId() {
        return this.traceId;
    }

    public String getUud() {
        return this.uud;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDownloadPriority(int downloadPriority) {
        this.downloadPriority = downloadPriority;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRepeatNum(int repeatNum) {
        this.repeatNum = repeatNum;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setUud(String uud) {
        this.uud = uud;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
