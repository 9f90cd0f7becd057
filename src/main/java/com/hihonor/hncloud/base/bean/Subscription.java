/*
 * Holds the current subscription: plan id, period, price with currency, channel, agreement and
 * order numbers, product text and two times. Times are kept as strings and never parsed here, so
 * their format is whatever the source supplied.
 */
package com.hihonor.hncloud.base.bean;

import java.io.Serializable;

/**
 * No toString is overridden, so printing a Subscription, as UpgradeBean.toString does, shows
 * Object's default class-and-hash text.
 */
public class Subscription implements Serializable {
    private String periodType;
    /**
     * An int like Plan.planId, but nothing here links the two.
     */
    private int planId;
    private String agreementNo;
    private String channel;
    /**
     * There is no setPrice; setAmount is the setter that writes this field, while getPrice reads
     * it.
     */
    private double price;
    private String subscribedTime;
    private String nextPaymentTime;
    private String currency;
    private String productDescription;
    private String productName;
    private String orderId;

    public String getAgreementNo() {
        return agreementNo;
    }

    public String getChannel() {
        return channel;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNextPaymentTime() {
        return nextPaymentTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPeriodType() {
        return periodType;
    }

    public int getPlanId() {
        return planId;
    }

    public double getPrice() {
        return price;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductName() {
        return productName;
    }

    public String getSubscribedTime() {
        return subscribedTime;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    /**
     * Writes price; for example setAmount(30.0) makes getPrice return 30.0.
     */
    public void setAmount(double price) {
        this.price = price;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setNextPaymentTime(String nextPaymentTime) {
        this.nextPaymentTime = nextPaymentTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSubscribedTime(String subscribedTime) {
        this.subscribedTime = subscribedTime;
    }
}
