/*
 * Sync record view: the list of devices together with the multi-day log groups; both lists stay
 * null until set.
 */
package com.hihonor.android.hncloud.bean;

import java.io.Serializable;
import java.util.List;

public class SyncRecordBean implements Serializable {
    /**
     * devices
     *
     */
    private List<SyncRecordDevice> devices;

    /**
     * to syncMultiDayRecordLogs
     */
    private List<SyncMultiDayRecordLog> logs;

    public List<SyncRecordDevice> getDevices() {
        return devices;
    }

    public List<SyncMultiDayRecordLog> getLogs() {
        return logs;
    }

    public void setDevices(List<SyncRecordDevice> devices) {
        this.devices = devices;
    }

    public void setLogs(List<SyncMultiDayRecordLog> logs) {
        this.logs = logs;
    }

    /**
     * The devices list is wrapped in quotes, as devices='[...]', while logs is printed bare.
     */
    @Override
    public String toString() {
        return "SyncRecordBean{"
                + "devices='" + devices + '\''
                + ", logs=" + logs
                + '}';
    }
}
