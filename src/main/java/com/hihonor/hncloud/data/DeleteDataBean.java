/*
 * Mutable holder for one deleted record: a guid, a deletion time kept as a string, an untyped data
 * map, a file list, and a sync sequence number and sync time. There is no logic. The getters
 * return the stored Map and list references themselves, so callers share those instances.
 */
package com.hihonor.hncloud.data;

import java.util.ArrayList;
import java.util.Map;

public class DeleteDataBean {
    private Map data;
    private String delTime;
    private ArrayList<Object> files;
    private String guid;
    /**
     * syncSn and syncTime are doubles and read 0.0 until they are set.
     */
    private double syncSn;
    private double syncTime;

    public Map getData() {
        return this.data;
    }

    public String getDelTime() {
        return this.delTime;
    }

    public ArrayList<Object> getFiles() {
        return this.files;
    }

    public String getGuid() {
        return this.guid;
    }

    public double getSyncSn() {
        return this.syncSn;
    }

    public double getSyncTime() {
        return this.syncTime;
    }

    public void setData(Map map) {
        this.data = map;
    }

    public void setDelTime(String str) {
        this.delTime = str;
    }

    public void setFiles(ArrayList<Object> arrayList) {
        this.files = arrayList;
    }

    public void setGuid(String str) {
        this.guid = str;
    }

    public void setSyncSn(double d) {
        this.syncSn = d;
    }

    public void setSyncTime(double d) {
        this.syncTime = d;
    }
}
