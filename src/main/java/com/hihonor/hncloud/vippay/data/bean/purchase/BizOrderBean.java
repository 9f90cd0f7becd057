/*
 * Serializable holder for a purchase order: the order number, the product id, whether to pay at
 * once, whether it is an upgrade, and a second charge time. It has only plain getters and setters,
 * with no checks or derived values.
 */
package com.hihonor.hncloud.vippay.data.bean.purchase;

import java.io.Serializable;

public class BizOrderBean implements Serializable {

    private long bizOrderNo;
    private boolean payImmediately;
    private int productId;
    /**
     * Kept as text; nothing here parses or validates its format.
     */
    private String secondChargeTime;
    private boolean upgradeOrder;

    public long getBizOrderNo() {
        return bizOrderNo;
    }

    public int getProductId() {
        return productId;
    }

    public String getSecondChargeTime() {
        return secondChargeTime;
    }

    public boolean isPayImmediately() {
        return payImmediately;
    }

    public boolean isUpgradeOrder() {
        return upgradeOrder;
    }

    public void setBizOrderNo(long bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setPayImmediately(boolean payImmediately) {
        this.payImmediately = payImmediately;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSecondChargeTime(String secondChargeTime) {
        this.secondChargeTime = secondChargeTime;
    }

    public void setUpgradeOrder(boolean upgradeOrder) {
        this.upgradeOrder = upgradeOrder;
    }
}
