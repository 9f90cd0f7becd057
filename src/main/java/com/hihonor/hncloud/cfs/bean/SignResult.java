/*
 * Holds a signed authorization, a security token and an expiredTime in seconds, plus a derived
 * expiredTimestamp in milliseconds.
 */
package com.hihonor.hncloud.cfs.bean;

import java.io.Serializable;

public class SignResult implements Serializable {
    private String authorization;
    private int expiredTime;
    private long expiredTimestamp;
    private String securityToken;

    // Refresh at half of the reported lifetime.
    public void calcExpiredTimestamp() {
        // Integer division happens before scaling: an expiredTime of 3600 gives now plus 1,800,000
        // ms, and 7 gives now plus 3,000 ms. This must run after setExpiredTime. expiredTimestamp
        // has no setter and stays 0 until this is called.
        this.expiredTimestamp = System.currentTimeMillis() + (this.expiredTime / 2) * 1000L;
    }

    public String getAuthorization() {
        return this.authorization;
    }

    public int getExpiredTime() {
        return this.expiredTime;
    }

    public long getExpiredTimestamp() {
        return this.expiredTimestamp;
    }

    public String getSecurityToken() {
        return this.securityToken;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
