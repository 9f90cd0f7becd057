// Stand-in for the HiAnalytics SDK registry. No instance is registered with the stand-in; the
// project's own analytics classes build and keep theirs.
package com.hihonor.hianalytics.process;

public final class HiAnalyticsManager {
    private static volatile String appId;

    public static HiAnalyticsInstance getInstanceByTag(String tag) {
        return null;
    }

    public static void setAppid(String id) {
        appId = id;
    }
}
