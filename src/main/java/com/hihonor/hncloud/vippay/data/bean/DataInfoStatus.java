/*
 * Holds one paged list of items of type T with its load status, which starts as GET_DATA_LOADING,
 * and a count that callers set apart from the list size. Items are appended through
 * addDataListInfoList and read back through getInfoList.
 */
package com.hihonor.hncloud.vippay.data.bean;

import java.util.ArrayList;
import java.util.List;

public class DataInfoStatus<T> {
    public static final int ITEM_COUNT = 20;
    List<T> dataInfoList = new ArrayList<>();

    // Status of data
    DataStatus dataStatus = DataStatus.GET_DATA_LOADING;

    // Data quantity
    int dataCount = 0;

    /**
     * Null or empty input is ignored, so appending an empty page leaves the list and its size
     * unchanged.
     */
    public void addDataListInfoList(List<T> dataInfoList) {
        if (dataInfoList == null || dataInfoList.size() == 0) {
            return;
        }
        this.dataInfoList.addAll(dataInfoList);
    }

    public void clearDataListInfoList() {
        if (this.dataInfoList == null || this.dataInfoList.isEmpty()) {
            return;
        }
        this.dataInfoList.clear();
    }

    public int getDataCount() {
        return dataCount;
    }

    public DataStatus getDataStatus() {
        return dataStatus;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller show up here.
     */
    public List<T> getInfoList() {
        return dataInfoList;
    }

    public void setBillingListInfosList(List<T> list) {
        dataInfoList = list;
    }

    public void setDataCount(int i) {
        dataCount = i;
    }

    public void setDataStatus(DataStatus status) {
        dataStatus = status;
    }
}
