/*
 * Carries the fields of one bill record through getters and setters, and turns its price into
 * display text. getAmountAll picks one of two string resources by bill type and fills it with the
 * price formatted for the record's currency. getOrderId never returns null, while the other string
 * getters return whatever was set, null included.
 */
package com.hihonor.hncloud.vippay.data.bean.bill;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hncloud.vippay.R;

import unnamed.ApplicationDataHelper;

public class BillListInfo {
    private long bizOrderNo;

    private String channel;

    private String createdTime;

    private String currency;

    private int level;

    private String levelIcon;

    /**
     * Starts at -1 rather than 0, so it stays -1 until setListPrice is called.
     */
    private double listPrice = -1;

    private String levelName;

    private String orderId;

    private long originOrder;

    private int status;
    /**
     * Set on its own through setStatusStrId; nothing in this class derives it from status or the
     * other way round.
     */
    private int statusStrId;

    private long planId;

    private double price;

    private int type;

    private int productId;

    private String productName;

    private String updatedTime;

    /**
     * Type 4 selects the pay_money_add resource, and every other type selects pay_money_minus,
     * including types that BillListInfoStatus would filter out. Both receive the same formatted
     * price, so only the surrounding template differs. The context is dereferenced here, so it
     * must not be null.
     */
    public String getAmountAll(Context context) {
        return type == 4
                ? String.format(context.getString(R.string.pay_money_add),
                ApplicationDataHelper.formatCurrencyPrice(currency, getPrice()))
                : String.format(context.getString(R.string.pay_money_minus),
                        ApplicationDataHelper.formatCurrencyPrice(currency, getPrice()));
    }

    public long getBizOrderNo() {
        return bizOrderNo;
    }

    public String getChannel() {
        return channel;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getCurrency() {
        return currency;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLevelName() {
        return levelName;
    }

    public double getListPrice() {
        return listPrice;
    }

    public String getOrderId() {
        // A null or an empty order id both come back as "", so callers can concatenate or compare
        // the result without a null check.
        return TextUtils.isEmpty(orderId) ? "" : orderId;
    }

    public long getOriginOrder() {
        return originOrder;
    }

    public long getPlanId() {
        return planId;
    }

    public double getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusStrId() {
        return this.statusStrId;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setBizOrderNo(long j) {
        this.bizOrderNo = j;
    }

    public void setChannel(String str) {
        this.channel = str;
    }

    public void setCreatedTime(String str) {
        this.createdTime = str;
    }

    public void setCurrency(String str) {
        this.currency = str;
    }

    public void setLevel(int i) {
        this.level = i;
    }

    public void setLevelIcon(String str) {
        this.levelIcon = str;
    }

    public void setLevelName(String str) {
        this.levelName = str;
    }

    public void setListPrice(double d) {
        this.listPrice = d;
    }

    public void setOrderId(String str) {
        this.orderId = str;
    }

    public void setOriginOrder(long j) {
        this.originOrder = j;
    }

    public void setPlanId(long j) {
        this.planId = j;
    }

    public void setPrice(double d) {
        this.price = d;
    }

    public void setProductId(int i) {
        this.productId = i;
    }

    public void setProductName(String str) {
        this.productName = str;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setStatusStrId(int strId) {
        this.statusStrId = strId;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setUpdatedTime(String str) {
        this.updatedTime = str;
    }
}
