/*
 * Describes one record to upload: a luid, the data string (encrypted or not, as the encrypted flag
 * says), guid, syncSn, syncTime, uud, the recycle-bin status and time, and the attached files as
 * PathNameBean entries. Five fields (luid, data, guid, syncSn, encrypted) are package-private, so
 * other classes in this package can read and write them without the accessors.
 */
package com.hihonor.android.hncloud.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 上传bean
 *
 */
public class DataUploadBean implements Serializable {
    /**
     * 数据id
     */
    String luid;

    /**
     * 加密后的data数据
     */
    String data;

    /**
     * guid
     */
    String guid;

    /**
     * syncSn
     */
    int syncSn;

    /**
     * 是否加密
     */
    boolean encrypted;

    /**
     * syncTime
     */
    private long syncTime;

    /**
     * uud
     */
    private String uud;

    /**
     * 回收站状态
     */
    private Integer recycleStatus;

    /**
     * 进入回收站的时间
     */
    private Long recycleTime;

    /**
     * 每条数据中携带的文件列表
     */
    private List<PathNameBean> files;

    public String getData() {
        return data;
    }

    public List<PathNameBean> getFiles() {
        return files;
    }

    public String getGuid() {
        return guid;
    }

    public String getLuid() {
        return luid;
    }

    /**
     * Boxed Integer, so it is null when no recycle status was set, unlike the int in DownloadData
     * and SyncDataInfo; unboxing a null into an int throws NullPointerException.
     */
    public Integer getRecycleStatus() {
        return recycleStatus;
    }

    /**
     * Boxed Long with the same null rule as recycleStatus; a null recycle time is not the same as
     * 0.
     */
    public Long getRecycleTime() {
        return recycleTime;
    }

    /**
     * Primitive int, so an unset syncSn reads as 0.
     */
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

    public void setFiles(List<PathNameBean> files) {
        this.files = files;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setLuid(String luid) {
        this.luid = luid;
    }

    public void setRecycleStatus(Integer recycleStatus) {
        this.recycleStatus = recycleStatus;
    }

    public void setRecycleTime(Long recycleTime) {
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
     * Prints data and every file entry, so the whole payload appears wherever this string is
     * logged.
     */
    @Override
    public String toString() {
        return "DataUploadBean{"
                + "luid='" + luid + '\''
                + ", data='" + data + '\''
                + ", guid='" + guid + '\''
                + ", syncSn=" + syncSn
                + ", encrypted=" + encrypted
                + ", syncTime=" + syncTime
                + ", uud='" + uud + '\''
                + ", recycleStatus=" + recycleStatus
                + ", recycleTime=" + recycleTime
                + ", files=" + files
                + '}';
    }
}
