package com.hihonor.hncloud.base.common;

/**
 * Page names and event ids of the payment analytics.
 */
public final class StatisticsConstant {
    public static final class PayCode {
        public static final String PAGE_SET_PAY = "PayBottomView";
        public static final String CLICK_SET_AGREEMENT_BACKUP = "880702070107";
        public static final String CLICK_SET_AGREEMENT_RENEW = "880702070108";
    }
}
