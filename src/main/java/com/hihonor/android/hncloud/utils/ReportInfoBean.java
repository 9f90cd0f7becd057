/*
 * Serializable holder with the same fields as ReportBean, except that syncInfo is a single string
 * rather than a map.
 */
package com.hihonor.android.hncloud.utils;

import java.io.Serializable;

public class ReportInfoBean implements Serializable {
    private String business_id;

    private int returnCode;

    /**
     * Null until set, while returnCode starts at 0.
     */
    private String syncInfo;

    public String getBusiness_id() {
        return business_id;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getSyncInfo() {
        return syncInfo;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setSyncInfo(String syncInfo) {
        this.syncInfo = syncInfo;
    }
}
