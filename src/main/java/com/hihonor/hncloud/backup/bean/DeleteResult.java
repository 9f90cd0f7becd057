/*
 * Pairs a device id with a BaseResult in two package-visible fields, with plain getters and
 * setters and no checks on either value.
 */
package com.hihonor.hncloud.backup.bean;

import com.hihonor.hncloud.base.bean.BaseResult;

public class DeleteResult {
    String deviceId;

    BaseResult baseResult;


    public BaseResult getBaseResult() {
        return baseResult;
    }

    public void setBaseResult(BaseResult baseResult) {
        this.baseResult = baseResult;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


}
