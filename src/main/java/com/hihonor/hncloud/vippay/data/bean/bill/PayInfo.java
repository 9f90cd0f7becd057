/*
 * Holds one serializable payment record. Its title is never returned as null, and its item type
 * defaults to COMMON_TYPE. getGroupId supplies a grouping key: an explicitly set group id when
 * that is non-zero, and otherwise a value computed from createTime on every call, without being
 * stored. bizOrderNo, groupId and itemType have package access, so classes in the same package can
 * read or write them directly, bypassing the setters.
 */
package com.hihonor.hncloud.vippay.data.bean.bill;

import android.text.TextUtils;

import java.io.Serializable;
import java.time.ZonedDateTime;

import unnamed.Logger;

public class PayInfo implements Serializable {
    private String amountFormat;

    long bizOrderNo;

    private String createTime;

    private String currency;

    int groupId;

    private int level;

    private String levelUrl;

    private String levelName;

    private double listPrice;

    private String orderId;

    private long originOrder;

    private String payChannel;

    private double price;

    private int status;

    ItemType itemType = ItemType.COMMON_TYPE;

    private String title;

    private int type;


    public String getAmountFormat() {
        return amountFormat;
    }

    public long getBizOrderNo() {
        return bizOrderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrency() {
        return currency;
    }

    // Without an explicit group id, the group is derived from the creation time as yyyyMM
    public int getGroupId() {
        // A group id explicitly set to 0 is treated the same as an unset one and falls through to
        // the computation.
        int result = groupId;
        if (result == 0) {
            int year;
            // Year and month come from two separate parses of the same string, each with its own
            // fallback of -1.
            try {
                year = ZonedDateTime.parse(createTime).getYear();
            } catch (Exception e) {
                Logger.warn("TimeUtils", "date parse exception:" + e.getMessage());
                year = -1;
            }
            int month = -1;
            try {
                month = ZonedDateTime.parse(createTime).getMonth().getValue();
            } catch (Exception e) {
                Logger.warn("TimeUtils", "date parse exception:" + e.getMessage());
            }
            // When createTime is null or not in a form ZonedDateTime.parse accepts, both parts are
            // -1, and the result is -1 * 100 + -1 = -101. The computed value is not written back
            // to groupId, so it is recomputed on each call.
            result = year * 100 + month;
        }
        return result;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public double getListPrice() {
        return listPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getOriginOrder() {
        return originOrder;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        // A null or an empty title both come back as "".
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public int getType() {
        return type;
    }

    public void setAmountFormat(String amountFormat) {
        this.amountFormat = amountFormat;
    }

    public void setBizOrderNo(long j) {
        bizOrderNo = j;
    }

    public void setCreateTime(String str) {
        createTime = str;
    }

    public void setCurrency(String str) {
        currency = str;
    }

    public void setGroupId(int i) {
        groupId = i;
    }

    public void setItemType(ItemType type) {
        itemType = type;
    }

    public void setLevel(int i) {
        level = i;
    }

    public void setLevelName(String str) {
        levelName = str;
    }

    public void setLevelUrl(String str) {
        levelUrl = str;
    }

    public void setListPrice(double d) {
        listPrice = d;
    }

    public void setOrderId(String str) {
        orderId = str;
    }

    public void setOriginOrder(long j) {
        originOrder = j;
    }

    public void setPayChannel(String str) {
        payChannel = str;
    }

    public void setPrice(double d) {
        price = d;
    }

    public void setStatus(int i) {
        status = i;
    }

    public void setTitle(String str) {
        title = str;
    }

    public void setType(int i) {
        type = i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PayInfo{itemType=");
        stringBuilder.append(itemType);
        stringBuilder.append(", title='");
        stringBuilder.append(title);
        stringBuilder.append('\'');
        stringBuilder.append(", time='");
        stringBuilder.append(createTime);
        stringBuilder.append('\'');
        stringBuilder.append(", price='");
        stringBuilder.append(price);
        stringBuilder.append('\'');
        stringBuilder.append(", status='");
        stringBuilder.append(status);
        stringBuilder.append('\'');
        stringBuilder.append(", bizOrderNo=");
        stringBuilder.append(bizOrderNo);
        stringBuilder.append(", groupId='");
        stringBuilder.append(groupId);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    /**
     * Has the same constant names as DataItem.ItemType but is a separate type with no int values,
     * so a value of one cannot be assigned to the other.
     */
    public enum ItemType {
        LOADING_FOOTOR,
        COMMON_TYPE,
        LOADING_FAIL_FOOTOR
    }
}
