/*
 * Keeps a serializable list of PayInfo records, along with a load status and two counters that
 * only their own setters change. Neither counter follows the list size by itself. clearData puts
 * the status back to loading and empties the list in place.
 */
package com.hihonor.hncloud.vippay.data.bean.bill;

import com.hihonor.hncloud.vippay.data.bean.DataStatus;

import java.io.Serializable;
import java.util.ArrayList;

public class PayInfoStatus implements Serializable {
    ArrayList<PayInfo> payInfoListInfosList = new ArrayList<>();
    DataStatus dataStatus = DataStatus.GET_DATA_LOADING;
    int dataCount = 0;
    int updateCount = 0;

    public void addPayInfosList(ArrayList<PayInfo> arrayList) {
        // Null or empty input is ignored, leaving the list as it was.
        if (null == arrayList || arrayList.size() == 0) {
            return;
        }
        this.payInfoListInfosList.addAll(arrayList);
    }

    public void clearData() {
        this.dataStatus = DataStatus.GET_DATA_LOADING;
        // The null check covers a null list stored through setPayInfosList. The list is cleared
        // rather than replaced, so callers that got it from getPayInfoListInfosList see it
        // emptied. dataCount and updateCount keep their values.
        ArrayList<PayInfo> arrayList = this.payInfoListInfosList;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    public int getDataCount() {
        return dataCount;
    }

    public DataStatus getDataStatus() {
        return dataStatus;
    }

    public ArrayList<PayInfo> getPayInfoListInfosList() {
        return payInfoListInfosList;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setDataCount(int i) {
        dataCount = i;
    }

    public void setDataStatus(DataStatus status) {
        dataStatus = status;
    }

    public void setPayInfosList(ArrayList<PayInfo> arrayList) {
        payInfoListInfosList = arrayList;
    }

    public void setUpdateCount(int i) {
        updateCount = i;
    }
}
