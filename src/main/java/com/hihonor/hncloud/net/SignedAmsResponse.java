/*
 * Serializable data holder for a signing-status response. It carries the agreement identity
 * fields, the version and sign-time values and the needSign and agree flags, each through a plain
 * getter and setter pair with no checks.
 */
package com.hihonor.hncloud.net;

import java.io.Serializable;

/**
 * 响应体
 *
 */
public class SignedAmsResponse implements Serializable {
    /**
     * Fields that are never set keep the Java defaults: 0 for numbers, false for flags and null
     * for the two strings.
     */
    private int agrType;

    private String country;

    private int branchId;

    private String contentTag;

    /**
     * version, newestVersion and latestVersion are separate longs, and nothing here compares them
     * or derives one from another.
     */
    private long version;

    private long signTime;

    private boolean needSign;

    private long newestVersion;

    private long latestVersion;

    private boolean agree;

    public int getAgrType() {
        return agrType;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public String getContentTag() {
        return contentTag;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public long getNewestVersion() {
        return newestVersion;
    }

    public void setNewestVersion(long newestVersion) {
        this.newestVersion = newestVersion;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Lists all ten fields in declaration order. country and contentTag are wrapped in single
     * quotes, and a null string prints as null inside them.
     */
    @Override
    public String toString() {
        return "SignedAmsResponse{"
                + "agrType=" + agrType
                + ", country='" + country + '\''
                + ", branchId=" + branchId
                + ", contentTag='" + contentTag + '\''
                + ", version=" + version
                + ", signTime=" + signTime
                + ", needSign=" + needSign
                + ", newestVersion=" + newestVersion
                + ", latestVersion=" + latestVersion
                + ", agree=" + agree
                + '}';
    }
}
