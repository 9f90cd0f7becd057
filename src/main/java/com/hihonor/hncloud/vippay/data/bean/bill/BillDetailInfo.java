/*
 * Carries one bill record's order number, status and update time, all kept as raw strings.
 */
package com.hihonor.hncloud.vippay.data.bean.bill;

public class BillDetailInfo {
    /**
     * Package-private, so code in this package can set these fields without the setters.
     */
    String bizOrderNo;
    String status;
    String updatedAt;

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        // The printed label is BillingDetailInfo, not the class name.
        return "BillingDetailInfo{" + "bizOrderNo='" + bizOrderNo + '\'' + ", status='" + status + '\'' + ", updatedAt='" + updatedAt + '\'' + '}';
    }
}
