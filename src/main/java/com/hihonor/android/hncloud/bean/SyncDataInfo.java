/*
 * Describes one history version of a record: guid, syncSn, the data string and its encrypted flag,
 * uud, syncTime, recycle-bin status and time, and the attached files as typed FileInfo entries.
 * Six fields (guid, syncSn, data, uud, syncTime, encrypted) are package-private, while the recycle
 * fields and files are private. It is the element type of the version lists in both history
 * responses.
 */
package com.hihonor.android.hncloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * HistoryVersionData
 *
 */
public class SyncDataInfo implements Serializable {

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
     * 进入回收站的时间
     */
    private long recycleTime;

    /**
     * 每条数据中携带的文件列表
     */
    private List<FileInfo> files;

    public String getData() {
        return data;
    }

    /**
     * Typed as FileInfo, where DownloadData keeps the same files as raw maps, so moving data
     * between the two needs a conversion.
     */
    public List<FileInfo> getFiles() {
        return files;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * Primitive int, so a missing status reads as 0.
     */
    public int getRecycleStatus() {
        return recycleStatus;
    }

    /**
     * Primitive long; 0 means the value was not set or the record never entered the recycle bin.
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

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setFiles(List<FileInfo> files) {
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
     * Prints every field, including data and the file list, so logging this writes the full
     * record.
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
