/*
 * Result of downloading an app from the app market. It has its own errorCode beside the inherited
 * code, and a flag saying whether a CDN retry is allowed, which defaults to false.
 */
package com.hihonor.hncloud.backup.task.bean;

import androidx.annotation.Keep;

/**
 * 应用市场下载结果
 */
@Keep
public class RestoreHnMarketDownloadResult extends AbstractBean {
    /**
     * 错误码
     */
    private int errorCode;
    /**
     * 是否可以使用CDN进行下载
     */
    private boolean canRetryByCDN = false;

    /**
     * Independent of the inherited code, so isSuccessful ignores this value.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public boolean isCanRetryByCDN() {
        return canRetryByCDN;
    }

    public void setCanRetryByCDN(boolean canRetryByCDN) {
        this.canRetryByCDN = canRetryByCDN;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
