/*
 * Result of downloading one app's restore data, keyed by app id. The constructor sets the
 * inherited code, description and error tag. App type, backup id, stage and the RecoverAppInfo are
 * filled in later through setters.
 */
package com.hihonor.hncloud.backup.task.bean;

import androidx.annotation.Keep;

import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;

@Keep
public class RestoreDataDownloadResult extends AbstractBean {
    private String appId;

    private int appType;

    private String backupId;

    private int stage;

    private RecoverAppInfo recoverAppInfo;

    /**
     * appType and stage stay 0, and backupId and recoverAppInfo stay null, until their setters
     * run. Callers reading them before then get those defaults.
     */
    public RestoreDataDownloadResult(String appId, int restoreCode, String restoreMessage,
        String errorTag) {
        this.appId = appId;
        setCode(restoreCode);
        setDescribe(restoreMessage);
        errorModule = errorTag;
    }

    public String getAppId() {
        return appId;
    }

    public int getAppType() {
        return appType;
    }

    public String getBackupId() {
        return backupId;
    }

    public RecoverAppInfo getRecoverAppInfo() {
        return recoverAppInfo;
    }

    public int getStage() {
        return stage;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setBackupId(String backupId) {
        this.backupId = backupId;
    }

    public void setRecoverAppInfo(RecoverAppInfo recoverAppInfo) {
        this.recoverAppInfo = recoverAppInfo;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }
}
