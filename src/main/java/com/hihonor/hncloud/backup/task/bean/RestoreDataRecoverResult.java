/*
 * Result of recovering one app's data. Unlike the download result, the constructor also takes the
 * app type. The RecoverAppInfo and stage are set afterwards through setters.
 */
package com.hihonor.hncloud.backup.task.bean;

import androidx.annotation.Keep;

import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;

@Keep
public class RestoreDataRecoverResult extends AbstractBean {
    private String appId;

    private int appType;

    private RecoverAppInfo restoreAppBean;

    private int stage;

    /**
     * stage stays 0 and restoreAppBean stays null until their setters are called.
     */
    public RestoreDataRecoverResult(String appId, int appType, int restoreCode,
        String restoreMessage, String errorTag) {
        this.appId = appId;
        this.appType = appType;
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

    /**
     * Returns whatever setRestoreAppBean stored last, or null if it was never called.
     */
    public RecoverAppInfo getRestoreAppBean() {
        return restoreAppBean;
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

    public void setRestoreAppBean(RecoverAppInfo restoreAppBean) {
        this.restoreAppBean = restoreAppBean;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }
}
