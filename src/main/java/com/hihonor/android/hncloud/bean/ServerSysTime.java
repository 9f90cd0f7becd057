/*
 * Holds a system time value received from the server as a long, 0 until set.
 */
package com.hihonor.android.hncloud.bean;

import java.io.Serializable;

/**
 * sys time from server
 *
 */
public class ServerSysTime implements Serializable {
    private long sysTime;

    public long getSysTime() {
        return sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }
}
