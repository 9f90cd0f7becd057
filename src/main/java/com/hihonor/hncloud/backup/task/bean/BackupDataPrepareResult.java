/*
 * Result of preparing one app's backup data. It carries the app's BackupAppInfo and an optional
 * file path list, next to the inherited code, description and error tag that the constructor sets.
 */
package com.hihonor.hncloud.backup.task.bean;

import androidx.annotation.Keep;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;

import java.util.List;

@Keep
public class BackupDataPrepareResult extends AbstractBean {

    private BackupAppInfo backupAppInfo;

    /**
     * file path list
     */
    private List<String> filePathList;

    /**
     * errorTag is written straight into the inherited errorModule field, since AbstractBean has no
     * setter for it.
     */
    public BackupDataPrepareResult(BackupAppInfo backupApp, int code,
        String describe, String errorTag) {
        backupAppInfo = backupApp;
        setCode(code);
        setDescribe(describe);
        errorModule = errorTag;
    }

    public BackupAppInfo getBackupAppInfo() {
        return backupAppInfo;
    }

    /**
     * Stays null until setFilePathList is called, because the constructor never sets it.
     */
    public List<String> getFilePathList() {
        return filePathList;
    }

    public void setBackupAppBean(BackupAppInfo backupAppInfo) {
        this.backupAppInfo = backupAppInfo;
    }

    public void setFilePathList(List<String> filePathList) {
        this.filePathList = filePathList;
    }
}
