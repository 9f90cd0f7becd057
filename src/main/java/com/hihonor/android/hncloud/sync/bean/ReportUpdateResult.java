/*
 * Collects change counts for one data category: added, modified and deleted sizes, plus recycle
 * added and modified counts and a recycle flag. It does not extend BaseResult and does no
 * validation. Every count is a plain int that starts at 0.
 */
package com.hihonor.android.hncloud.sync.bean;

public class ReportUpdateResult {
    private String dataCategory;

    /**
     * Set independently of the recycle counts. Nothing here requires those counts to stay 0 when
     * isRecycle is false.
     */
    private boolean isRecycle;

    private int addedSize;

    private int modifiedSize;

    private int deletedSize;

    /**
     * There is no recycle deleted count; only added and modified are kept for the recycle side.
     */
    private int recycleAddedSize;

    private int recycleModifiedSize;

    public int getAddedSize() {
        return addedSize;
    }

    public String getDataCategory() {
        return dataCategory;
    }

    public int getDeletedSize() {
        return deletedSize;
    }

    public int getModifiedSize() {
        return modifiedSize;
    }

    public int getRecycleAddedSize() {
        return recycleAddedSize;
    }

    public int getRecycleModifiedSize() {
        return recycleModifiedSize;
    }

    public boolean isRecycle() {
        return isRecycle;
    }

    public void setAddedSize(int addedSize) {
        this.addedSize = addedSize;
    }

    public void setDataCategory(String dataCategory) {
        this.dataCategory = dataCategory;
    }

    public void setDeletedSize(int deletedSize) {
        this.deletedSize = deletedSize;
    }

    public void setModifiedSize(int modifiedSize) {
        this.modifiedSize = modifiedSize;
    }

    public void setRecycle(boolean recycle) {
        isRecycle = recycle;
    }

    public void setRecycleAddedSize(int recycleAddedSize) {
        this.recycleAddedSize = recycleAddedSize;
    }

    public void setRecycleModifiedSize(int recycleModifiedSize) {
        this.recycleModifiedSize = recycleModifiedSize;
    }

    @Override
    public String toString() {
        // Uses "name: value" pairs rather than the "name=value" form of the neighbouring beans,
        // which matters when reading or parsing these strings.
        return "ReportUpdateResult{" + "dataCategory: \'" + dataCategory + '\'' + ", isRecycle: " + isRecycle
                + ", addedSize: " + addedSize + ", modifiedSize: " + modifiedSize + ", deletedSize: " + deletedSize
                + ", recycleAddedSize: " + recycleAddedSize + ", recycleModifiedSize: " + recycleModifiedSize + '}';
    }
}
