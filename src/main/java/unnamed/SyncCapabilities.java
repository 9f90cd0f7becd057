package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.hihonor.android.hncloud.manager.SyncStrategyManager;

/**
 * What the sync pages may offer: gallery apps have their own sync page, and the V2 gallery sync
 * runs only when the photos app declares GalleryFeatureVersion 1.
 */
public final class SyncCapabilities {
    private static volatile Boolean syncV2Enabled;

    private SyncCapabilities() {
    }

    public static boolean isGalleryApp(String appName) {
        return "gallery".equals(appName) || "testgallery".equals(appName);
    }

    public static boolean isSyncCapable(String appName) {
        return isGalleryApp(appName);
    }

    public static boolean isSyncSupported() {
        return isSyncV2Enabled();
    }

    public static boolean isSyncV2Enabled() {
        if (syncV2Enabled == null) {
            int version = 0;
            try {
                ApplicationInfo info = CommonUtils4.context.getPackageManager()
                    .getApplicationInfo("com.hihonor.photos", PackageManager.GET_META_DATA);
                version = info.metaData.getInt("GalleryFeatureVersion");
                ShareCloudTools.logInfo("SyncUtil", "gallery feature version: " + version);
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable("SyncUtil", "getGalleryFeatureVersion, " + e.getMessage(), e);
            }
            syncV2Enabled = version == 1;
        }
        return syncV2Enabled;
    }

    /**
     * Battery percentage below which sync pauses.
     */
    public static int getLowBatteryThreshold() {
        return SyncStrategyManager.BATTERY_LEVEL_TOO_LOW;
    }
}
