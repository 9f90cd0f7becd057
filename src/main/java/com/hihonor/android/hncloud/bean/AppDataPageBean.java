/*
 * Holds one batch of an app's changed data tags, split into added, updated and removed lists, with
 * its position among the batches and whether the pull was incremental (true) or full (false). Gson
 * reads and writes the three lists under the JSON names add, update and remove, while totalBatch,
 * batch and isIncremental keep their field names.
 */
package com.hihonor.android.hncloud.bean;

import com.google.gson.annotations.SerializedName;
import com.hihonor.android.hncloud.aidl.DataTag;

import java.io.Serializable;
import java.util.List;

/**
 * app增量数据分批的bean
 *
 */
public class AppDataPageBean implements Serializable {
    /**
     * 返回的新增的数据列表
     */
    @SerializedName("add")
    private List<DataTag> mAddTag;

    /**
     * 返回的更新的数据列表
     */
    @SerializedName("update")
    private List<DataTag> mUpdateTag;

    /**
     * 返回的删除的数据列表
     */
    @SerializedName("remove")
    private List<DataTag> mRemoveTag;
    /**
     * 返回的批次总数
     */
    private int totalBatch;

    /**
     * 返回的当前所在批次
     */
    private int batch;

    /**
     * 拉取方式，true ：增量 false：全量
     */
    private boolean isIncremental;

    public List<DataTag> getAddTag() {
        return mAddTag;
    }

    /**
     * Nothing here checks that batch stays within totalBatch; both are 0 until set.
     */
    public int getBatch() {
        return batch;
    }

    public List<DataTag> getRemoveTag() {
        return mRemoveTag;
    }

    public int getTotalBatch() {
        return totalBatch;
    }

    public List<DataTag> getUpdateTag() {
        return mUpdateTag;
    }

    public boolean isIncremental() {
        return isIncremental;
    }

    public void setAddTag(List<DataTag> mAddTag) {
        this.mAddTag = mAddTag;
    }

    public void setBatch(int batch) {
        this.batch = batch;
    }

    public void setIncremental(boolean incremental) {
        isIncremental = incremental;
    }

    public void setTotalBatch(int totalBatch) {
        this.totalBatch = totalBatch;
    }

    public void setUpdateTag(List<DataTag> mUpdateTag) {
        this.mUpdateTag = mUpdateTag;
    }

    /**
     * This setter is spelled setmRemoveTag, unlike the others, so code that sets the remove list
     * must use that name.
     */
    public void setmRemoveTag(List<DataTag> mRemoveTag) {
        this.mRemoveTag = mRemoveTag;
    }
}
