package com.hihonor.android.hncloud.bean;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so any field change breaks earlier serialized
 * instances.
 */
public class SignedAmsResponse implements Serializable {
    /**
     * All primitive fields default to 0 or false when never set, so an unset value cannot be told
     * apart from a real zero or false.
     */
    private int agrType;

    private boolean agree;

    private int branchId;

    private String contentTag;

    private String country;

    /**
     * latestVersion, newestVersion and version are separate longs; none of them is derived from
     * the others here.
     */
    private long latestVersion;

    private boolean needSign;

    private long newestVersion;

    private long signTime;

    private long version;

    public int getAgrType() {
        return agrType;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getContentTag() {
        return contentTag;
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

    public long getSignTime() {
        return signTime;
    }

    public long getVersion() {
        return version;
    }

    public boolean isAgree() {
        return agree;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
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

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints every field. Country and contentTag are quoted, so a null shows as 'null'.
        return ("SignedAmsResponse{agrType=" + this.agrType + ", country='" + this.country + '\'' + ", branchId="
                + this.branchId + ", contentTag='" + this.contentTag + '\'' + ", version=" + this.version + ", signTime="
                + this.signTime + ", needSign=" + this.needSign + ", newestVersion=" + this.newestVersion
                + ", latestVersion=" + this.latestVersion + ", agree=" + this.agree + '}');
    }
}
