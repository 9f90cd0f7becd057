/*
 * Pairs a file id with an integer expiredTime.
 */
package com.hihonor.hncloud.cfs.bean;

import java.io.Serializable;

public class FileRenewalInfo implements Serializable {
    /**
     * Both fields are package-private, so classes in this package can write them directly,
     * bypassing the setters.
     */
    int expiredTime;
    long fid;

    public int getExpiredTime() {
        return this.expiredTime;
    }

    public long getFid() {
        return this.fid;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }
}
