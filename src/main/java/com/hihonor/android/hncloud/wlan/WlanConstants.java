/*
 * Shared constants naming the wlan app and its data category, plus two integer codes.
 */
package com.hihonor.android.hncloud.wlan;

/**
 * wlan wlanConstants
 */
public class WlanConstants {
    public static final String APP_NAME = "wlan";

    public static final String DATA_CATEGORY = "wlan_config";

    public static final int HND_SYNC_FINISH_CATEGORY = 2001;

    public static final int HND_SYNC_END = 2002;
}
