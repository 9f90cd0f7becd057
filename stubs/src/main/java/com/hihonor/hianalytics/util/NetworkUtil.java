// Stand-in for the HiAnalytics SDK network type: "WIFI", "2G", "3G", "4G" or "" when offline.
package com.hihonor.hianalytics.util;

public final class NetworkUtil {
    public static String getNetworkType() {
        switch (com.hihonor.framework.common.NetworkUtil.getNetworkType(com.hihonor.framework.common.NetworkUtil.getNetworkInfo(null))) {
            case 1: return "WIFI";
            case 2: return "2G";
            case 3: return "3G";
            case 4: return "4G";
            default: return "";
        }
    }
}
