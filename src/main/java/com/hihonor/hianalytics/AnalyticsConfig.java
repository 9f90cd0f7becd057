package com.hihonor.hianalytics;

/** The analytics SDK's shared settings: haKey is the hex AES key its cached events are encrypted with. */
public final class AnalyticsConfig {
    private static final AnalyticsConfig INSTANCE = new AnalyticsConfig();
    private String haKey;

    public static AnalyticsConfig getInstance() {
        return INSTANCE;
    }

    public String getHaKey() {
        return haKey;
    }
}
