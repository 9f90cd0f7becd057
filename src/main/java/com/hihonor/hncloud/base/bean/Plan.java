/*
 * Describes one purchasable plan: identifiers, level, billing period, price and the tags shown
 * with it. Every field is a plain value or tag object with a getter and setter, and nothing
 * derives one field from another, so price, listPrice and the period fields agree only if whoever
 * fills them makes them agree. UpgradeBean carries a list of these.
 */
package com.hihonor.hncloud.base.bean;

import java.io.Serializable;

/**
 * Serializing a Plan also serializes its non-transient object fields, including guidePaidTag and
 * couponTag.
 */
public class Plan implements Serializable {
    private int planId;
    private int productId;
    private String levelName;
    private int level;
    private boolean recommend;
    /**
     * periodType is text and period a count; the two are stored apart and not checked against each
     * other or against cycleType.
     */
    private String periodType;
    private int period;
    /**
     * Prices are doubles, so a value such as 9.9 is held in binary floating point and may not
     * compare exactly; currency is a separate string.
     */
    private double price;
    private String currency;
    private String levelTips;
    /**
     * Defaults to false, like recommend; both are flags a caller may set after the plan is built.
     */
    private boolean selected;
    /**
     * Kept beside price without any rule; nothing here requires listPrice to be at or above price.
     */
    private double listPrice;
    private String promoTag;
    private int cycleType;
    private GuidePaidTag guidePaidTag;
    /**
     * A null couponTag or guidePaidTag is allowed; the getters return it as stored.
     */
    private CouponTag couponTag;

    public CouponTag getCouponTag() {
        return couponTag;
    }

    public String getCurrency() {
        return currency;
    }

    public int getCycleType() {
        return cycleType;
    }

    public GuidePaidTag getGuidePaidTag() {
        return guidePaidTag;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelTips() {
        return levelTips;
    }

    public double getListPrice() {
        return listPrice;
    }

    public int getPeriod() {
        return period;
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

    public int getProductId() {
        return productId;
    }

    public String getPromoTag() {
        return promoTag;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCouponTag(CouponTag couponTag) {
        this.couponTag = couponTag;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public void setGuidePaidTag(GuidePaidTag guidePaidTag) {
        this.guidePaidTag = guidePaidTag;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelTips(String levelTips) {
        this.levelTips = levelTips;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setPromoTag(String promoTag) {
        this.promoTag = promoTag;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Prints the scalar fields only; guidePaidTag and couponTag are not included.
     */
    @Override
    public String toString() {
        return "Plan{"
                + "planId="
                + planId
                + ", productId="
                + productId
                + ", levelName='"
                + levelName
                + '\''
                + ", level="
                + level
                + ", recommend="
                + recommend
                + ", periodType='"
                + periodType
                + '\''
                + ", period="
                + period
                + ", price="
                + price
                + ", currency='"
                + currency
                + '\''
                + ", levelTips='"
                + levelTips
                + '\''
                + ", selected="
                + selected
                + ", listPrice="
                + listPrice
                + ", promoTag="
                + promoTag
                + ", cycleType="
                + cycleType
                + '}';
    }
}
