/*
 * Carries a coupon list response: a list of CouponData entries and a separate total count. Each
 * CouponData holds one coupon's code, texts, time window, status and two product id lists, and
 * points to a Tags object with its type, face amount, level, period and validity rule. Coupon
 * holds the same details flat, but here the tag fields sit one level deeper, so reading them takes
 * getTags() first and then a getter.
 */
package com.hihonor.hncloud.vippay.data.bean.coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * None of the classes here implement Serializable, so Java serialization of these objects fails
 * where Coupon succeeds.
 */
public class CouponListResp {
    /**
     * Declared as ArrayList rather than List, so setList accepts only an ArrayList and a caller
     * holding another List type must copy it into one first.
     */
    private ArrayList<CouponData> list;
    /**
     * total is stored independently of list, and nothing here keeps it equal to list.size(), so
     * read it as its own value.
     */
    private int total;

    public ArrayList<CouponData> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(ArrayList<CouponData> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so instances are created without any CouponListResp instance and can be
     * passed around on their own.
     */
    public static class CouponData {
        private String code;// 优惠券码
        private String desc;// 优惠券描述
        private long endTime;// 过期时间
        private String name;// 优惠券批次名
        private long startTime;// 生效时间
        private int status;// 优惠券状态
        /**
         * redeemCodeType has no comment of its own; it is an int, like the field of the same name
         * in Coupon.
         */
        private int redeemCodeType;
        // 该优惠券可适用的商品列表
        private List<String> productIds;
        // 可用商品列表
        private List<String> availableProductIds;
        /**
         * tags stays null until setTags is called, so callers must check getTags() before reading
         * level, period or face amount from it.
         */
        private Tags tags;// 优惠券标签

        public List<String> getAvailableProductIds() {
            return availableProductIds;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getName() {
            return name;
        }

        /**
         * productIds and availableProductIds are two separate String lists, and nothing here
         * derives one from the other or keeps them consistent.
         */
        public List<String> getProductIds() {
            return productIds;
        }

        public int getRedeemCodeType() {
            return redeemCodeType;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public Tags getTags() {
            return tags;
        }

        public void setAvailableProductIds(List<String> availableProductIds) {
            this.availableProductIds = availableProductIds;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProductIds(List<String> productIds) {
            this.productIds = productIds;
        }

        public void setRedeemCodeType(int redeemCodeType) {
            this.redeemCodeType = redeemCodeType;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTags(Tags tags) {
            this.tags = tags;
        }
    }

    /**
     * Groups the fields that Coupon holds directly: coupon type, face amount, level, level name,
     * period, period type and valid condition. Unset ints read as 0 and unset Strings read as
     * null.
     */
    public static class Tags {
        private int couponType;
        private String faceAmountPattern;
        private int level;
        private String levelName;
        private int period;
        private int periodType;
        private String validCondition;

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

        public String getValidCondition() {
            return validCondition;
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

        public void setValidCondition(String validCondition) {
            this.validCondition = validCondition;
        }
    }
}
