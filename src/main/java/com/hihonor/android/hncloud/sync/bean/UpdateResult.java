/*
 * Holds one record's update outcome: localId and guid, a list of SyncDataItem entries to delete, a
 * list to download, and recycle times and status. The lists are typed as ArrayList rather than
 * List, so setters need that concrete class. Both lists are stored by reference and stay null
 * until set.
 */
package com.hihonor.android.hncloud.sync.bean;

import com.hihonor.android.hncloud.aidl.SyncDataItem;

import java.util.ArrayList;

public class UpdateResult {
    private String localId;

    private String guid;

    /**
     * deleteFileList and downFileList are independent. Nothing here stops the same item from
     * appearing in both.
     */
    private ArrayList<SyncDataItem> deleteFileList;

    private ArrayList<SyncDataItem> downFileList;

    private long localRecycleTime;

    private int recycleStatus;

    private long recycleTime;

    public ArrayList<SyncDataItem> getDeleteFileList() {
        return deleteFileList;
    }

    public ArrayList<SyncDataItem> getDownFileList() {
        return downFileList;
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

    public void setDeleteFileList(ArrayList<SyncDataItem> deleteFileList) {
        this.deleteFileList = deleteFileList;
    }

    public void setDownFileList(ArrayList<SyncDataItem> downFileList) {
        this.downFileList = downFileList;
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
        // The lists print through ArrayList.toString, which calls each SyncDataItem's toString in
        // order. An unset list prints as null.
        return "UpdateResult{" + "localId=\'" + localId + '\'' + ", guid=\'" + guid + '\'' + ", deleteFileList="
                + deleteFileList + ", downFileList=" + downFileList + ", localRecycleTime=" + localRecycleTime
                + ", recycleStatus=" + recycleStatus + ", recycleTime=" + recycleTime + '}';
    }
}
