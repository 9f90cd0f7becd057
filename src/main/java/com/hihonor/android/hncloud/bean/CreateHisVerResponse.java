/*
 * Result of creating history versions: a list of FailData failures next to the versions returned
 * as SyncDataInfo entries.
 */
package com.hihonor.android.hncloud.bean;

import com.hihonor.android.hncloud.aidl.FailData;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateHisVerResponse implements Serializable {
    /**
     * QueryFailUidData
     *
     */
    private ArrayList<FailData> failList;

    /**
     * HistoryData
     *
     */
    private ArrayList<SyncDataInfo> hisVersions;

    public ArrayList<FailData> getFailList() {
        return failList;
    }

    /**
     * Both lists are ArrayList fields that stay null until set, so callers that iterate them need
     * a null check.
     */
    public ArrayList<SyncDataInfo> getHisVersions() {
        return hisVersions;
    }

    public void setFailList(ArrayList<FailData> failList) {
        this.failList = failList;
    }

    public void setHisVersions(ArrayList<SyncDataInfo> hisVersions) {
        this.hisVersions = hisVersions;
    }
}
