/*
 * Generic comparison response that holds a return code, a business id and a payload of type T;
 * only the payload has a getter and setter.
 */
package com.hihonor.hncloud.spm.bean.result;

import com.google.gson.annotations.SerializedName;

/**
 * @param <T>
 * 比较结果结构类
 *
 */
public class CompareResult<T> {

    @SerializedName("returnCode")
    private int returnCode;

    @SerializedName("syncInfo")
    private T syncInfo;

    @SerializedName("business_id")
    private String businessId;

    public T getSyncInfo() {
        return syncInfo;
    }

    public void setSyncInfo(T syncInfo) {
        this.syncInfo = syncInfo;
    }
}
