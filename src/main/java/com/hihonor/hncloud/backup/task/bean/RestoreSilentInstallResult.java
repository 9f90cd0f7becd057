/*
 * Result of a silent app install: a success flag, the original code and an error message.
 * setInstallInfo sets all three together, and the single setters change one at a time. It does not
 * extend AbstractBean, so it has no isSuccessful or error module.
 */
package com.hihonor.hncloud.backup.task.bean;

import androidx.annotation.Keep;

/**
 * 静默安装结果bean
 */
@Keep
public class RestoreSilentInstallResult {
    private boolean isInstallSuccess;

    private int originalCode;

    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getOriginalCode() {
        return originalCode;
    }

    public boolean isInstallSuccess() {
        return isInstallSuccess;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Overwrites all three fields at once, replacing any message set earlier through setErrorMsg.
     */
    public void setInstallInfo(boolean installSuccessFlag, int originalCode, String errorMsg) {
        isInstallSuccess = installSuccessFlag;
        this.originalCode = originalCode;
        this.errorMsg = errorMsg;
    }

    public void setInstallSuccess(boolean installSuccess) {
        isInstallSuccess = installSuccess;
    }

    public void setOriginalCode(int originalCode) {
        this.originalCode = originalCode;
    }
}
