/*
 * Holds the outcome of an asynchronous backup callback in public fields that are read and written
 * directly. retCode starts at -1, so a result whose code was never assigned reads as -1, not 0.
 */
package com.hihonor.hncloud.backup.system.clone.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 备份异步回调结果
 */
@Keep
public class BackupResult {
    /**
     * 返回码
     */
    public int retCode = -1;

    /**
     * 失败记录数
     */
    public int failedRecordsNum = 0;

    public boolean isBundleAppRestore = false;

    @NonNull
    @Override
    public String toString() {
        // Only retCode appears in the text, so logging this object leaves out the failed-record
        // count and the bundle flag.
        return "BackupResult{" +
                "retCode=" + retCode +
                '}';
    }
}
