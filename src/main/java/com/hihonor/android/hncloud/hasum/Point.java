/*
 * Event payload that Gson fills from the JSON passed to HaMapStorage.add. business_id selects how
 * the event is counted, and syncInfo carries its string values such as dataCategory and the change
 * counts.
 */
package com.hihonor.android.hncloud.hasum;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 打点EO类
 */
public class Point implements Serializable {

    private String business_id;

    /**
     * Parsed and printed by toString, but HaMapStorage never reads it.
     */
    private int returnCode;

    private LinkedHashMap<String,String> syncInfo;

    /**
     * Empty body; content never reaches any field through this method.
     */
    public void setContent(String content){
    }
    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }
    /**
     * Throws NullPointerException when the event carried no syncInfo, whereas getSyncInfo simply
     * returns null.
     */
    public Object getContentValue(String key){
        return syncInfo.get(key);
    }
    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public LinkedHashMap<String, String> getSyncInfo() {
        return syncInfo;
    }

    public void setSyncInfo(LinkedHashMap<String, String> syncInfo) {
        this.syncInfo = syncInfo;
    }

    @Override
    public String toString() {
        return "Point{" +
                "business_id='" + business_id + '\'' +
                ", returnCode=" + returnCode +
                ", syncInfo=" + syncInfo +
                '}';
    }
}
