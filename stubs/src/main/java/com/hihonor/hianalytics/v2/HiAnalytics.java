// Stand-in for the HiAnalytics SDK entry: the stand-in SDK is never initialised.
package com.hihonor.hianalytics.v2;

public final class HiAnalytics {
    public static boolean getInitFlag() {
        return false;
    }
}
