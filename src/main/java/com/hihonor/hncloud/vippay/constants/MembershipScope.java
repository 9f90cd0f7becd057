/*
 * Defines the scope names a membership query accepts, plus a builder that joins the chosen names
 * into one comma-separated string for that query. Each with method appends one name to the
 * builder's list in call order and returns the same builder, so calls can be chained; build then
 * joins whatever has been added so far.
 */
package com.hihonor.hncloud.vippay.constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 权益查询的入参scope，设置scope查询相应字段
 */
public class MembershipScope {
    // banner推荐
    public static final String BANNER = "banner";
    // 家庭组信息
    public static final String FAMILY_PLAN = "familyPlan";
    // 会员详细等级信息
    public static final String LEVEL = "level";
    // 会员详细权益列表
    public static final String LEVEL_PRIVILEGES = "levelPrivileges";
    // 会员档位
    public static final String PLAN = "plan";
    // 品牌权益列表
    public static final String PRIVILEGE = "privilege";
    // 品牌权益详情
    public static final String PRIVILEGEDETAIL = "privilegeDetail";
    // 会员使用信息
    public static final String USAGE = "usage";
    // 会员使用详情
    public static final String USAGE_DETAIL = "usageDetail";
    // 会员订阅状况
    public static final String SUBSCRIPTION = "subscription";


    /**
     * 有序的拼接生成字符串
     */
    public static final class StrBuilder {
        /**
         * Entries keep the order of the with calls, and duplicates are not filtered, so calling
         * withLevel twice yields "level,level".
         */
        private List<String> scopes = new ArrayList<>();

        /**
         * Private, so an instance can only be obtained through builder().
         */
        private StrBuilder() {
            // nothing
        }

        public static StrBuilder builder() {
            return new StrBuilder();
        }

        /**
         * Example: builder().withPlan().withUsage().build() returns "plan,usage". With no with
         * calls it returns an empty string. The list is not cleared, so calling build again after
         * more with calls also repeats the earlier entries.
         */
        public String build() {
            return String.join(",", scopes);
        }

        public StrBuilder withBanner() {
            scopes.add(MembershipScope.BANNER);
            return this;
        }

        public StrBuilder withFamilyPlan() {
            scopes.add(MembershipScope.FAMILY_PLAN);
            return this;
        }

        public StrBuilder withLevel() {
            scopes.add(MembershipScope.LEVEL);
            return this;
        }

        public StrBuilder withLevelPrivileges() {
            scopes.add(MembershipScope.LEVEL_PRIVILEGES);
            return this;
        }

        public StrBuilder withPlan() {
            scopes.add(MembershipScope.PLAN);
            return this;
        }

        public StrBuilder withPrivilegeDetail() {
            scopes.add(MembershipScope.PRIVILEGEDETAIL);
            return this;
        }

        public StrBuilder withPrivileges() {
            scopes.add(MembershipScope.PRIVILEGE);
            return this;
        }

        public StrBuilder withSubscription() {
            scopes.add(MembershipScope.SUBSCRIPTION);
            return this;
        }

        /**
         * This scope has no constant in the outer class, so the literal is appended directly.
         */
        public StrBuilder withSyncAppsUsageDetail() {
            scopes.add("syncAppsUsageDetail");
            return this;
        }

        public StrBuilder withUsage() {
            scopes.add(MembershipScope.USAGE);
            return this;
        }

        public StrBuilder withUsageDetail() {
            scopes.add(MembershipScope.USAGE_DETAIL);
            return this;
        }
    }


}
