package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** App and device facts for request headers, and the duration text of analytics tasks. */
public final class AppInfoUtil {
    public static String getAppVersionName(Context context) {
        return DeviceUtils.getAppVersionName(context);
    }

    public static String getDeviceAliasName(Context context) {
        return DeviceUtils.getDeviceName(context);
    }

    public static String getUiVersion() {
        return DeviceUtils.regionInfo.getUiVersion();
    }

    /** Seconds as text to milliseconds; empty or non-numeric text gives -1. */
    public static long parseDuration(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return -1;
        }
        try {
            return Long.parseLong(seconds) * 1000;
        } catch (NumberFormatException e) {
            AnalyticsLogger.warn("V1LifeCycleAdapter", "failed to bisdk convertDuration.");
            return -1;
        }
    }
}
