/*
 * Sync start result that names a category plus three integers, order, syncRsn and syncSn, each
 * read by Gson from a JSON key equal to its field name.
 */
package com.hihonor.hncloud.spm.bean.result;

import com.google.gson.annotations.SerializedName;

/**
 * 开始同步结果结构类
 *
 */
public class StartSyncResult {
    @SerializedName("category")
    private String category;

    /**
     * All three ints default to 0 when their keys are absent, so a value of 0 cannot be told apart
     * from a missing one.
     */
    @SerializedName("order")
    private int order;

    @SerializedName("syncRsn")
    private int syncRsn;

    @SerializedName("syncSn")
    private int syncSn;

    public String getCategory() {
        return category;
    }

    public int getOrder() {
        return order;
    }

    public int getSyncRsn() {
        return syncRsn;
    }

    public int getSyncSn() {
        return syncSn;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSyncRsn(int syncRsn) {
        this.syncRsn = syncRsn;
    }

    public void setSyncSn(int syncSn) {
        this.syncSn = syncSn;
    }
}
