/*
 * Carries a record guid together with a syncSn held as a String, unlike the int syncSn in the
 * upload and download beans; both start null.
 */
package com.hihonor.android.hncloud.bean;

import java.io.Serializable;

public class CreateHisVerBean implements Serializable {

    private String guid;

    private String syncSn;

    public String getGuid() {
        return guid;
    }

    public String getSyncSn() {
        return syncSn;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setSyncSn(String syncSn) {
        this.syncSn = syncSn;
    }
}
