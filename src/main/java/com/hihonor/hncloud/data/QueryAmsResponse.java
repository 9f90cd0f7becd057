/*
 * Serializable holder for the eight values of a query response, with one getter and setter each.
 * No setter validates its input. Until a field is set, it keeps the Java default: null for
 * strings, 0 for numbers and false for needSign.
 */
package com.hihonor.hncloud.data;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances travel through Java serialization, so new fields must
 * themselves be serializable.
 */
public class QueryAmsResponse implements Serializable{
    private String chgNotice;
    private long latestVersion;
    private int agrType;
    private boolean needSign;
    /**
     * version, latestVersion and newestVersion are all longs, stored and returned separately with
     * no comparison between them.
     */
    private long version;
    private String country;
    private long newestVersion;
    private int branchId;

    public int getAgrType() {
        return agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getChgNotice() {
        return chgNotice;
    }

    public String getCountry() {
        return country;
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    public long getNewestVersion() {
        return newestVersion;
    }

    public long getVersion() {
        return version;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setChgNotice(String chgNotice) {
        this.chgNotice = chgNotice;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public void setNewestVersion(long newestVersion) {
        this.newestVersion = newestVersion;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
