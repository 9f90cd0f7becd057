package com.hihonor.android.hncloud.bean;

/**
 * Server answer to a sync lock request; interval is the renewal interval the lock asks for.
 */
public class LockDataBean {
    private int code;

    private Long interval;

    public int getCode() {
        return code;
    }

    public Long getInterval() {
        return interval;
    }
}
