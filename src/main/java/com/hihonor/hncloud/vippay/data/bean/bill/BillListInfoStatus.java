/*
 * Collects bill records for a list, together with a load status and an update counter. Records
 * added through addBillingListInfosList pass a bill-type filter first, while the two setters store
 * a list as given, with no filter. getLastestOrderId reads the bizOrderNo of the record that
 * CodeUtils.fromEnd picks near the end of the held list.
 */
package com.hihonor.hncloud.vippay.data.bean.bill;

import com.hihonor.hncloud.vippay.data.bean.DataStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.CodeUtils;
import unnamed.Logger;

public class BillListInfoStatus {
    private static final String TAG = "BillListInfoStatus";
    ArrayList<BillListInfo> billListInfosList = new ArrayList<>();
    DataStatus dataStatus = DataStatus.GET_DATA_LOADING;
    private int updateCount = 0;

    public static boolean isSupportedBillType(BillListInfo billListInfo) {
        return checkBillType(billListInfo);
    }

    // Only bill types 1, 2 and 4 are supported
    private static boolean checkBillType(BillListInfo billListInfo) {
        // Every checked record is logged, whether it is supported or not, so adding a page writes
        // one warning per record.
        Logger.logWarning(TAG, "bill type " + billListInfo.getType());
        // A record of type 3, for example, fails all three comparisons and is dropped.
        if (billListInfo.getType() != 1
                && billListInfo.getType() != 2
                && billListInfo.getType() != 4) {
            Logger.logWarning(TAG, "bill type " + billListInfo.getType() + "is not support");
            return false;
        }
        return true;
    }

    public void addBillingListInfosList(ArrayList<BillListInfo> arrayList) {
        if (null == arrayList || arrayList.size() == 0) {
            return;
        }
        // The stream keeps the accepted records in their original order. Each element must be
        // non-null, because checkBillType calls getType on it.
        List<BillListInfo> filteredList = arrayList.stream().filter(BillListInfoStatus::checkBillType)
                .collect(Collectors.toList());
        this.billListInfosList.addAll(filteredList);
    }

    public ArrayList<BillListInfo> getBillListInfosList() {
        return billListInfosList;
    }

    public DataStatus getDataStatus() {
        return dataStatus;
    }

    public long getLastestOrderId() {
        // An empty list returns -1 without calling CodeUtils.fromEnd.
        if (billListInfosList.size() > 0) {
            return ((BillListInfo) CodeUtils.fromEnd(billListInfosList, 1)).getBizOrderNo();
        }
        return -1L;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setBillListInfosList(ArrayList<BillListInfo> arrayList) {
        billListInfosList = arrayList;
    }

    public void setBillingListInfosList(ArrayList<BillListInfo> arrayList) {
        billListInfosList = arrayList;
    }

    public void setDataStatus(DataStatus status) {
        dataStatus = status;
    }

    public void setUpdateCount(int i) {
        updateCount = i;
    }
}
