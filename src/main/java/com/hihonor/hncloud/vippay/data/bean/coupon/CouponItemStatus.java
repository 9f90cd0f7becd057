/*
 * Serializable record of a coupon row's position and whether it is expanded.
 */
package com.hihonor.hncloud.vippay.data.bean.coupon;

import java.io.Serializable;

public class CouponItemStatus implements Serializable {
    private int position;
    private boolean isExpand;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * The setter is named setExpand but writes the isExpand field that isExpand() reads.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    @Override
    public String toString() {
        return "CouponItemStatus{" + "position=" + position + ", isExpand=" + isExpand + '}';
    }
}
