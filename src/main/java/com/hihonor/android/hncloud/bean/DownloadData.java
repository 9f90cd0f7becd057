/*
 * Describes one record the cloud returned: guid (the unique key of each record), syncSn, the data
 * string and its encrypted flag, uud, syncTime, recycle-bin status and time, and attached files.
 * Six fields (guid, syncSn, data, uud, syncTime, encrypted) are package-private and can be set
 * directly from this package. The recycle fields are primitives, so an absent value reads as 0.
 */
package com.hihonor.android.hncloud.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DownloadData implements Serializable {

    /**
     * 每条记录唯一键
     */
    String guid;
    /**
     * syncSn
     */
    int syncSn;
    /**
     * 加密后的data数据
     */
    String data;
    /**
     * uud
     */
    String uud;
    /**
     * syncTime
     */
    long syncTime;
    /**
     * 是否加密
     */
    boolean encrypted;

    /**
     * 回收站状态
     */
    private int recycleStatus;

    /**
     * 回收站时间: 进入回收站时间
     */
    private long recycleTime;

    /**
     * 每条数据中携带的文件列表
     */
    private List<Map> files;

    public String getData() {
        return data;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    /**
     * Files arrive as raw Map entries, so keys and values are untyped and readers must cast them;
     * SyncDataInfo holds the same list as typed FileInfo entries.
     */
    public List<Map> getFiles() {
        return files;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * Primitive int, so a missing status reads as 0 and cannot be told apart from an explicit 0.
     */
    public int getRecycleStatus() {
        return recycleStatus;
    }

    /**
     * Primitive long; 0 when the record never entered the recycle bin or the value was not sent.
     */
    public long getRecycleTime() {
        return recycleTime;
    }

    public int getSyncSn() {
        return syncSn;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public String getUud() {
        return uud;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setFiles(List<Map> files) {
        this.files = files;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setRecycleStatus(int recycleStatus) {
        this.recycleStatus = recycleStatus;
    }

    public void setRecycleTime(long recycleTime) {
        this.recycleTime = recycleTime;
    }

    public void setSyncSn(int syncSn) {
        this.syncSn = syncSn;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public void setUud(String uud) {
        this.uud = uud;
    }

    /**
     * Prints data and every file map, so the full record content appears wherever this string is
     * logged.
     */
    @Override
    public String toString() {
        return "DownloadData{"
                + "guid='" + guid + '\''
                + ", syncSn=" + syncSn
                + ", data='" + data + '\''
                + ", uud='" + uud + '\''
                + ", syncTime=" + syncTime
                + ", encrypted=" + encrypted
                + ", recycleStatus=" + recycleStatus
                + ", recycleTime=" + recycleTime
                + ", files=" + files
                + '}';
    }
}
