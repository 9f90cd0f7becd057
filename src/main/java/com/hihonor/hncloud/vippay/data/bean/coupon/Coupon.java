/*
 * Holds one coupon as a flat, serializable object. It covers the code and batch data, the validity
 * window, the state flags and the display details that CouponListResp splits between CouponData
 * and Tags. Every field has a plain getter and setter with no checks, so whatever a caller or
 * deserializer stores is returned unchanged.
 */
package com.hihonor.hncloud.vippay.data.bean.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, Java serialization writes every field, including the
 * list object held in availableProductIds, so that list must be serializable too.
 */
public class Coupon implements Serializable {
    // 优惠券批次名称
    @SerializedName("batchName")
    private String batchName;

    /**
     * level has no comment of its own. Like batchName and redeemCode, it has a SerializedName
     * annotation whose key is spelled exactly like the field, while the fields below have no
     * annotation.
     */
    @SerializedName("level")
    private int level;

    // 优惠券兑换码
    @SerializedName("redeemCode")
    private String redeemCode;

    // 优惠券会员级别
    @SerializedName("levelName")
    private String levelName;

    // 兑换码类型
    private int redeemCodeType;
    // 兑换码状态
    private int redeemState;
    // 生效日期
    private long validStartTime;
    // 失效日期
    private long validEndTime;
    // 优惠券类型
    private int couponType;
    // 面值名称
    private String faceAmountPattern;
    // 有效期类型
    private int periodType;
    // 有效期
    private int period;
    // 优惠券商品id
    private int productId;
    // 优惠券批次描述
    private String batchDesc;
    // 可用商品id
    private List<Integer> availableProductIds;
    // 兑换码是否可用
    private boolean isAvailable;
    // 兑换码使用约束
    private String validCondition;

    /**
     * Product ids are Integer here but String in CouponListResp.CouponData, so moving ids between
     * the two beans needs a conversion.
     */
    public List<Integer> getAvailableProductIds() {
        return availableProductIds;
    }

    public String getBatchDesc() {
        return batchDesc;
    }

    public String getBatchName() {
        return batchName;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getFaceAmountPattern() {
        return faceAmountPattern;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getPeriod() {
        return period;
    }

    public int getPeriodType() {
        return periodType;
    }

    public int getProductId() {
        return productId;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public int getRedeemCodeType() {
        return redeemCodeType;
    }

    public int getRedeemState() {
        return redeemState;
    }

    public String getValidCondition() {
        return validCondition;
    }

    /**
     * validStartTime and validEndTime are stored as given, with no check that the start comes
     * before the end; comparing them with a clock is left to callers.
     */
    public long getValidEndTime() {
        return validEndTime;
    }

    public long getValidStartTime() {
        return validStartTime;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * The field isAvailable pairs with the getter isAvailable() and this setter setAvailable(), so
     * the boolean bean property is named available.
     */
    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getAvailableProductIds.
     */
    public void setAvailableProductIds(List<Integer> availableProductIds) {
        this.availableProductIds = availableProductIds;
    }

    public void setBatchDesc(String batchDesc) {
        this.batchDesc = batchDesc;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setFaceAmountPattern(String faceAmountPattern) {
        this.faceAmountPattern = faceAmountPattern;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setRedeemCodeType(int redeemCodeType) {
        this.redeemCodeType = redeemCodeType;
    }

    public void setRedeemState(int redeemState) {
        this.redeemState = redeemState;
    }

    public void setValidCondition(String validCondition) {
        this.validCondition = validCondition;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public void setValidStartTime(long validStartTime) {
        this.validStartTime = validStartTime;
    }
}
