/*
 * One page of history-version query results: the versions found, a total count and whether the
 * query is finished.
 */
package com.hihonor.android.hncloud.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryHisVerResponse implements Serializable {
    /**
     * HistoryVersionData
     *
     */
    private ArrayList<SyncDataInfo> hisVersions;

    /**
     * total
     *
     */
    private int total;

    /**
     * boolean finished
     *
     */
    private boolean isFinished;

    public ArrayList<SyncDataInfo> getHisVersions() {
        return hisVersions;
    }

    /**
     * total is a separate value from hisVersions.size(); nothing in this bean keeps the two
     * consistent.
     */
    public int getTotal() {
        return total;
    }

    /**
     * The field is named isFinished, but the accessor pair is isFinished() and setFinished().
     */
    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public void setHisVersions(ArrayList<SyncDataInfo> hisVersions) {
        this.hisVersions = hisVersions;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
