/*
 * Holds one snapshot of sync state: an update time, a status code and a result code, read and
 * written through plain getters and setters. Two instances are equal only when all three fields
 * match. The hash code is built from the same three fields. status starts at -1, which matches
 * neither SYNC_STATUS_SYNCING nor SYNC_STATUS_SYNC_END until setStatus is called.
 */
package com.hihonor.android.hncloud.bean;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * 同步状态类
 *
 */
public class SyncStatus {
    /**
     * 同步中
     */
    public static final int SYNC_STATUS_SYNCING = 0;

    /**
     * 同步结束
     */
    public static final int SYNC_STATUS_SYNC_END = 1;

    /** 更新时间 */
    private long time;

    /** 【必填】同步状态：0：syncing 1：sync end */
    private int status = -1;

    /** 返回码 */
    private int resultCode;

    /**
     * Boxes each primitive and compares with equals. For example, time 5, status 1 and resultCode
     * 0 equal any other instance holding those same three values. A subclass instance also passes
     * the instanceof check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof SyncStatus) {
            SyncStatus syncStatus = (SyncStatus) o;

            return Long.valueOf(time).equals(syncStatus.time)
                    && Integer.valueOf(status).equals(syncStatus.status)
                    && Integer.valueOf(resultCode).equals(syncStatus.resultCode);
        }

        return false;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    /**
     * Hashes exactly the fields that equals compares, so equal instances always give equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(time, status, resultCode);
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * A freshly built instance prints SyncStatus{time=0, status=-1, resultCode=0}.
     */
    @NonNull
    @Override
    public String toString() {
        return "SyncStatus{"
                + "time="
                + time
                + ", status="
                + status
                + ", "
                + "resultCode="
                + resultCode
                + '}';
    }
}
