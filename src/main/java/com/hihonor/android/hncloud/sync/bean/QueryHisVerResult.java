/*
 * Carries a total count, a finished flag and a SyncData list alongside the status fields inherited
 * from BaseResult.
 */
package com.hihonor.android.hncloud.sync.bean;

import com.hihonor.android.hncloud.aidl.SyncData;

import java.util.List;

public class QueryHisVerResult extends BaseResult {
    /**
     * total is set on its own and is not derived from hisVerList, so the two can differ. Nothing
     * here checks one against the other.
     */
    private int total;
    private boolean isFinished;
    private List<SyncData> hisVerList;

    public List<SyncData> getHisVerList() {
        return hisVerList;
    }

    public int getTotal() {
        return total;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public void setHisVerList(List<SyncData> hisVerList) {
        this.hisVerList = hisVerList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "QueryHisVerResult{" + "httpStatus=" + httpStatus + ", businessCode=" + businessCode + ", message='"
                + message + ", total=" + total + ", isFinished=" + isFinished + ", hisVerList=" + hisVerList + '\'' + '}';
    }
}
