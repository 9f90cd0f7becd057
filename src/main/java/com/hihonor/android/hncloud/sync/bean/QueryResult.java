/*
 * Holds one record's fields: localId and guid, a data string, a SyncDataItem file list, two
 * recycle times, a recycle status and an excludeFile value. Unlike the neighbouring result types,
 * it does not extend BaseResult, so it carries no HTTP status or business code of its own.
 */
package com.hihonor.android.hncloud.sync.bean;

import com.hihonor.android.hncloud.aidl.SyncDataItem;

import java.util.List;

public class QueryResult {
    private String localId;

    private String guid;

    private String data;

    private List<SyncDataItem> fileList;

    /**
     * localRecycleTime and recycleTime are separate longs stored as given. No unit conversion is
     * done, and no ordering between them is enforced here.
     */
    private long localRecycleTime;

    private int recycleStatus;

    private long recycleTime;

    /**
     * This is an int rather than a boolean, so any value is accepted. It defaults to 0 until
     * setExcludeFile runs.
     */
    private int excludeFile;

    public String getData() {
        return data;
    }

    public int getExcludeFile() {
        return excludeFile;
    }

    public List<SyncDataItem> getFileList() {
        return fileList;
    }

    public String getGuid() {
        return guid;
    }

    public String getLocalId() {
        return localId;
    }

    public long getLocalRecycleTime() {
        return localRecycleTime;
    }

    public int getRecycleStatus() {
        return recycleStatus;
    }

    public long getRecycleTime() {
        return recycleTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExcludeFile(int excludeFile) {
        this.excludeFile = excludeFile;
    }

    public void setFileList(List<SyncDataItem> fileList) {
        this.fileList = fileList;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setLocalRecycleTime(long localRecycleTime) {
        this.localRecycleTime = localRecycleTime;
    }

    public void setRecycleStatus(int recycleStatus) {
        this.recycleStatus = recycleStatus;
    }

    public void setRecycleTime(long recycleTime) {
        this.recycleTime = recycleTime;
    }

    @Override
    public String toString() {
        // Prints data in full, so a large payload produces an equally long string.
        return "QueryResult{" + "localId='" + localId + '\'' + ", guid=\'" + guid + '\'' + ", data='" + data + '\''
                + ", fileList=" + fileList + ", localRecycleTime=" + localRecycleTime + ", recycleStatus="
                + recycleStatus + ", recycleTime=" + recycleTime + ", excludeFile=" + excludeFile + '}';
    }
}
