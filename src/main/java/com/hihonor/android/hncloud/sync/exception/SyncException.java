/*
 * Checked exception that carries an int sync error code beside the usual message and cause; each
 * constructor sets the code after the superclass constructor runs, and getCode returns it.
 */
package com.hihonor.android.hncloud.sync.exception;

import com.hihonor.android.hncloud.StringBuilderUtil;
import com.hihonor.android.hncloud.sync.constant.SyncErrorCode;

import unnamed.MessageFormatter;

/** 同步异常 */
public class SyncException extends Exception {
    /**
     * Starts as SUCCESS (0), so an exception made with the no-argument constructor reports 0 from
     * getCode.
     */
    private int errCode = SyncErrorCode.SUCCESS;

    public SyncException() {
    }

    /** 使用错误码构造 */
    public SyncException(int errCode) {
        this.errCode = errCode;
    }

    public SyncException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public SyncException(int errCode, String message, Throwable cause) {
        super(message, cause);
        this.errCode = errCode;
    }

    /** 获取异常码 */
    public int getCode() {
        return errCode;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder =
                StringBuilderUtil.createStringBuilder("SyncException{errCode=").append(errCode);
        return MessageFormatter.format('}', super.toString(), stringBuilder);
    }
}
