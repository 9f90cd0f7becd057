/*
 * Holds the outcome of an asynchronous restore callback. retCode stays at -1 until it is set, and
 * the failed-record count and error code both start at 0.
 */
package com.hihonor.hncloud.backup.system.clone.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * 恢复异步回调结果
 */
@Keep
public class RestoreResult {
    /**
     * 返回码
     */
    public int retCode = -1;

    public int failRecordsNum = 0;

    public int errorCode = 0;

    @NonNull
    @Override
    public String toString() {
        // errorCode is left out of the text, so logs show only retCode and failRecordsNum.
        return "RestoreResult{" +
                "retCode:" + retCode +
                ", failRecordsNum:" + failRecordsNum + '}';
    }
}
