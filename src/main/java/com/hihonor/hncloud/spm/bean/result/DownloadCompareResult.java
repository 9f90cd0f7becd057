/*
 * Plain holder for a structured-data download comparison: a data category, cloud and local E-Tag
 * integers, cloud added, modified and deleted counts, and a recycle flag.
 */
package com.hihonor.hncloud.spm.bean.result;

/**
 * 结构化数据下载时比较结果结构类
 *
 */
public class DownloadCompareResult {
    /**
     * No field carries a SerializedName annotation, so when Gson maps this class the JSON keys
     * equal the Java field names.
     */
    private String dataCategory;
    private int cloudETag;
    private int localETag;

    private int cloudAdded;
    private int cloudModified;
    private int cloudDeleted;

    /**
     * The field is named isRecycle while its accessors are isRecycle and setRecycle; Gson uses the
     * key isRecycle, so renaming the field changes the JSON.
     */
    private boolean isRecycle;

    public int getCloudAdded() {
        return cloudAdded;
    }

    public int getCloudDeleted() {
        return cloudDeleted;
    }

    public int getCloudETag() {
        return cloudETag;
    }

    public int getCloudModified() {
        return cloudModified;
    }

    public String getDataCategory() {
        return dataCategory;
    }

    public int getLocalETag() {
        return localETag;
    }

    public boolean isRecycle() {
        return isRecycle;
    }

    public void setCloudAdded(int cloudAdded) {
        this.cloudAdded = cloudAdded;
    }

    public void setCloudDeleted(int cloudDeleted) {
        this.cloudDeleted = cloudDeleted;
    }

    public void setCloudETag(int cloudETag) {
        this.cloudETag = cloudETag;
    }

    public void setCloudModified(int cloudModified) {
        this.cloudModified = cloudModified;
    }

    public void setDataCategory(String dataCategory) {
        this.dataCategory = dataCategory;
    }

    public void setLocalETag(int localETag) {
        this.localETag = localETag;
    }

    public void setRecycle(boolean recycle) {
        isRecycle = recycle;
    }
}
