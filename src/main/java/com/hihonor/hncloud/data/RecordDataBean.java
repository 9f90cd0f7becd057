/*
 * Record of one operation: a category id, a device id, an untyped description map and an operation
 * time kept as a decimal string. Instances order by that time.
 */
package com.hihonor.hncloud.data;

import java.util.Map;

public class RecordDataBean implements Comparable {
    private String dataCategoryId;
    private String deviceId;
    private Map opDesc;
    private String opTime;

    @Override
    public int compareTo(Object obj) {
        // An argument that is not a RecordDataBean compares as equal, giving 0. Otherwise both
        // opTime strings are parsed as longs on each call, so a null or non-numeric value throws
        // NumberFormatException. "1700" against "900" gives a positive result, where string order
        // would give a negative one.
        if (!(obj instanceof RecordDataBean)) {
            return 0;
        }
        return Long.compare(Long.parseLong(this.opTime), Long.parseLong(((RecordDataBean) obj).opTime));
    }

    public String getDataCategoryId() {
        return this.dataCategoryId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public Map getOpDesc() {
        return this.opDesc;
    }

    public String getOpTime() {
        return this.opTime;
    }

    public void setDataCategoryId(String str) {
        this.dataCategoryId = str;
    }

    public void setDeviceId(String str) {
        this.deviceId = str;
    }

    public void setOpDesc(Map map) {
        this.opDesc = map;
    }

    public void setOpTime(String str) {
        this.opTime = str;
    }
}
