/*
 * One entry in the sync log: the device alias, an operation description, the operation time and a
 * day time.
 */
package com.hihonor.android.hncloud.bean;

import java.io.Serializable;

public class SyncRecordLogItem implements Serializable {
    /**
     * 备注
     */
    private String deviceAlias;

    /**
     * 描述
     */
    private String opDesc;

    /**
     * OpTime
     */
    private long opTime;

    /**
     * DayTime
     *
     */
    private long dayTime;

    public long getDayTime() {
        return dayTime;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public String getOpDesc() {
        return opDesc;
    }

    public long getOpTime() {
        return opTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    /**
     * opTime is quoted while dayTime is not: opTime 1000 and dayTime 2000 print as opTime='1000',
     * dayTime=2000.
     */
    @Override
    public String toString() {
        return "SyncRecordLogItem{"
               + "deviceAlias='" + deviceAlias + '\''
               + ", opDesc='" + opDesc + '\''
               + ", opTime='" + opTime + '\''
               + ", dayTime=" + dayTime
               + '}';
    }
}
