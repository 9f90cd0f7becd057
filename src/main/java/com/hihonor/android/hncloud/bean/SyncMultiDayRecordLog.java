/*
 * Groups the sync log items recorded at one opTime into an ops list, which starts empty rather
 * than null.
 */
package com.hihonor.android.hncloud.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncMultiDayRecordLog implements Serializable {

    private long opTime;

    private List<SyncRecordLogItem> ops;

    /**
     * Starting with an empty ArrayList means getOps on a new object can be iterated without a null
     * check; setOps can still replace it with null.
     */
    public SyncMultiDayRecordLog() {
        ops = new ArrayList<>();
    }

    public long getOpTime() {
        return opTime;
    }

    public List<SyncRecordLogItem> getOps() {
        return ops;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    public void setOps(List<SyncRecordLogItem> ops) {
        this.ops = ops;
    }

    @Override
    public String toString() {
        return "SyncMultiDayRecordLog{"
                + "opTime=" + opTime
                + ", ops=" + ops
                + '}';
    }
}
