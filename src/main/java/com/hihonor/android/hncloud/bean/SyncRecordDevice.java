/*
 * Names one device in the sync record by its alias and id.
 */
package com.hihonor.android.hncloud.bean;

import java.io.Serializable;

public class SyncRecordDevice implements Serializable {
    /**
     * 备注
     */
    private String deviceAlias;

    /**
     * 设备ID
     */
    private String deviceId;

    /**
     * This is the only constructor, so a device is always built with both values, either of which
     * may still be null.
     */
    public SyncRecordDevice(String deviceAlias, String deviceId) {
        this.deviceAlias = deviceAlias;
        this.deviceId = deviceId;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
