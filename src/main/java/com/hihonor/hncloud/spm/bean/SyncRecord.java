/*
 * Mutable record of one sync stage. It holds app name, version, trace id, category, scene stage
 * and stage result strings, business scene and type ints, and start and end times as longs.
 */
package com.hihonor.hncloud.spm.bean;

public class SyncRecord implements Cloneable {
    private String appName;
    private int businessScene;
    private int businessType;
    private String category;
    private long endTime;
    private String sceneStage;
    private String stageResult;
    private long startTime;
    private String traceId;
    private String version;

    /**
     * Shallow copy through Object.clone. All fields are primitives or immutable Strings, so the
     * copy is independent of the original. Unlike DownloadRecord.clone, this method declares the
     * checked CloneNotSupportedException, so every caller must catch or rethrow it, even though
     * implementing Cloneable means Object.clone does not raise it for this class.
     */
    @Override
    public SyncRecord clone() throws CloneNotSupportedException {
        return (SyncRecord) super.clone();
    }

    public String getAppName() {
        return this.appName;
    }

    public int getBusinessScene() {
        return this.businessScene;
    }

    public int getBusinessType() {
        return this.businessType;
    }

    public String getCategory() {
        return this.category;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getSceneStage() {
        return this.sceneStage;
    }

    public String getStageResult() {
        return this.stageResult;
    }

    public long getStartTime() {
        return this.startTime;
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

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSceneStage(String sceneStage) {
        this.sceneStage = sceneStage;
    }

    public void setStageResult(String stageResult) {
        this.stageResult = stageResult;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
