/*
 * Serializable holder for a report made of a business id, a return code and sync details kept as
 * an ordered string map.
 */
package com.hihonor.android.hncloud.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class ReportBean implements Serializable {
    private String business_id;

    private int returnCode;

    /**
     * LinkedHashMap keeps keys in insertion order; the setter stores the given map itself, so
     * later changes to that map show here.
     */
    private LinkedHashMap<String, String> syncInfo;

    public String getBusiness_id() {
        return business_id;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public LinkedHashMap<String, String> getSyncInfo() {
        return syncInfo;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setSyncInfo(LinkedHashMap<String, String> syncInfo) {
        this.syncInfo = syncInfo;
    }
}
