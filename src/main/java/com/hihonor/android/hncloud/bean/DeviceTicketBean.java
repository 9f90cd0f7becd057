package com.hihonor.android.hncloud.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing fields breaks older serialized
 * copies.
 */
public class DeviceTicketBean implements Serializable {
    private String deviceTicket;

    public String getDeviceTicket() {
        return this.deviceTicket;
    }

    public void setDeviceTicket(String deviceTicket) {
        this.deviceTicket = deviceTicket;
    }
}
