/*
 * Supplies drive limits and thumbnail sizes from a client config that is parsed once, when the
 * class initialises, from the "client_config" entry of the "cloud_disk_sync_config" preferences.
 * Each getter reads clientConfig afresh, so assigning the public static field later changes every
 * following read. Count-style getters accept only values above 0. The large thumbnail getters
 * accept only values above 256, the small ones only above 0. getFreeSpace asks the file system and
 * does not use the config.
 */
package unnamed;

import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.drive.data.network.response.DriveClientConfig;
import com.hihonor.hncloud.drive.data.network.response.ThumbnailRuleBean;
import com.hihonor.hncloud.drive.data.network.response.ThumbnailSize;
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource;

/**
 * Drive limits read from the cached client config; a missing or non-positive value falls back to a default.
 */
public abstract class DriveConfigProvider {

    /**
     * May be null; every getter checks for that before reading it.
     */
    public static DriveClientConfig clientConfig;

    public static int getAutoCleanPeriod() {
        Integer valueOf = null;
        // Null only when there is no config, since the value is boxed from the config's int.
        // Example: config value 0 gives 1, 7 gives 7, and no config gives 1.
        Integer autoCleanPeriod = clientConfig == null ? null : Integer.valueOf(clientConfig.getAutoCleanPeriod());
        if (autoCleanPeriod != null && autoCleanPeriod.intValue() > 0) {
            valueOf = autoCleanPeriod;
        }
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return 1;
    }

    public static int getBatchFilesChangeCount() {
        Integer valueOf = null;
        // Same rule with default 100: a value of 250 is kept and -5 falls back to 100.
        Integer batchFilesChangeCount = clientConfig == null ? null : Integer.valueOf(clientConfig.getBatchFilesChangeCount());
        if (batchFilesChangeCount != null && batchFilesChangeCount.intValue() > 0) {
            valueOf = batchFilesChangeCount;
        }
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return 100;
    }

    public static int getLockRetryInterval() {
        Integer valueOf = null;
        Integer lockRetryInterval = clientConfig == null ? null : Integer.valueOf(clientConfig.getLockRetryInterval());
        if (lockRetryInterval != null && lockRetryInterval.intValue() > 0) {
            valueOf = lockRetryInterval;
        }
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return 2;
    }

    public static int getMaxDriveFileNameLength() {
        Integer valueOf = null;
        Integer maxDriveFileNameLength = clientConfig == null ? null : Integer.valueOf(clientConfig.getMaxDriveFileNameLength());
        if (maxDriveFileNameLength != null && maxDriveFileNameLength.intValue() > 0) {
            valueOf = maxDriveFileNameLength;
        }
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return 225;
    }

    public static int getMaxDriveFileUploadSize() {
        Integer valueOf = null;
        // Example: an upload size of 0 in the config yields 50; 120 yields 120.
        Integer maxDriveFileUploadSize = clientConfig == null ? null : Integer.valueOf(clientConfig.getMaxDriveFileUploadSize());
        if (maxDriveFileUploadSize != null && maxDriveFileUploadSize.intValue() > 0) {
            valueOf = maxDriveFileUploadSize;
        }
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return 50;
    }

    public static int getMaxFolderDepth() {
        Integer valueOf = null;
        Integer maxFolderDepth = clientConfig == null ? null : Integer.valueOf(clientConfig.getMaxFolderDepth());
        if (maxFolderDepth != null && maxFolderDepth.intValue() > 0) {
            valueOf = maxFolderDepth;
        }
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return 10;
    }

    public static int getMaxLockRetryCount() {
        Integer valueOf = null;
        Integer maxLockRetryCount = clientConfig == null ? null : Integer.valueOf(clientConfig.getMaxLockRetryCount());
        if (maxLockRetryCount != null && maxLockRetryCount.intValue() > 0) {
            valueOf = maxLockRetryCount;
        }
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return 3;
    }

    public static int getMaxSubFileCount() {
        Integer valueOf = null;
        // Default 5000 when there is no config or the value is not positive.
        Integer maxSubFileCount = clientConfig == null ? null : Integer.valueOf(clientConfig.getMaxSubFileCount());
        if (maxSubFileCount != null && maxSubFileCount.intValue() > 0) {
            valueOf = maxSubFileCount;
        }
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return 5000;
    }

    public static int getMaxUploadRetryCount() {
        Integer valueOf = null;
        Integer maxUploadRetryCount = clientConfig == null ? null : Integer.valueOf(clientConfig.getMaxUploadRetryCount());
        if (maxUploadRetryCount != null && maxUploadRetryCount.intValue() > 0) {
            valueOf = maxUploadRetryCount;
        }
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return 3;
    }

    public static int getThumbnailLargeHeight() {
        Integer valueOf = null;
        Integer height = null;
        ThumbnailSize thumbnailSize = null;
        // Each step of config, rule, large size and height may be null; any null ends the lookup
        // at the 1680 default.
        ThumbnailRuleBean thumbnailRule = clientConfig == null ? null : clientConfig.getThumbnailRule();
        if (thumbnailRule != null) {
            thumbnailSize = thumbnailRule.getLarge();
        }
        if (thumbnailSize != null) {
            height = thumbnailSize.getHeight();
        }
        // The floor here is above 256, not above 0: a height of 256 or 200 gives 1680, while a
        // height of 720 is kept.
        if (height != null && height.intValue() > 256) {
            valueOf = height;
        }
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return 1680;
    }

    public static int getThumbnailLargeWidth() {
        Integer valueOf = null;
        Integer width = null;
        ThumbnailSize thumbnailSize = null;
        ThumbnailRuleBean thumbnailRule = clientConfig == null ? null : clientConfig.getThumbnailRule();
        if (thumbnailRule != null) {
            thumbnailSize = thumbnailRule.getLarge();
        }
        if (thumbnailSize != null) {
            width = thumbnailSize.getWidth();
        }
        // Same floor as the height: a width of 300 is kept, while a width of 256 falls back to
        // 1920.
        if (width != null && width.intValue() > 256) {
            valueOf = width;
        }
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return 1920;
    }

    public static int getThumbnailSmallHeight() {
        Integer valueOf = null;
        Integer height = null;
        ThumbnailSize thumbnailSize = null;
        ThumbnailRuleBean thumbnailRule = clientConfig == null ? null : clientConfig.getThumbnailRule();
        if (thumbnailRule != null) {
            thumbnailSize = thumbnailRule.getSmall();
        }
        if (thumbnailSize != null) {
            height = thumbnailSize.getHeight();
        }
        // The small size only needs to be positive: a height of 1 is kept, while 0 or null gives
        // 256.
        if (height != null && height.intValue() > 0) {
            valueOf = height;
        }
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return 256;
    }

    public static int getThumbnailSmallWidth() {
        Integer valueOf = null;
        Integer width = null;
        ThumbnailSize thumbnailSize = null;
        ThumbnailRuleBean thumbnailRule = clientConfig == null ? null : clientConfig.getThumbnailRule();
        if (thumbnailRule != null) {
            thumbnailSize = thumbnailRule.getSmall();
        }
        if (thumbnailSize != null) {
            width = thumbnailSize.getWidth();
        }
        // Example: a rule with no small entry gives 256 here, as it does for the height.
        if (width != null && width.intValue() > 0) {
            valueOf = width;
        }
        if (valueOf != null) {
            return valueOf.intValue();
        }
        return 256;
    }

    static {
        // Runs once, on first use of the class; the result stays in clientConfig until something
        // reassigns it.
        String configJson = SpUtils.getString(DrivePreferencesDataSource.appContext, "cloud_disk_sync_config", "client_config");
        // The whole stored JSON string is written to the log at warning level.
        DriveConfigConverter.logWarn("DriveConfigProvider", "init: ClientConfig :".concat(configJson));
        // Whatever comes back, including null, is covered by the null checks in every getter.
        clientConfig = GsonUtil.GsonToBean(configJson, DriveClientConfig.class);
    }

    /** Bytes still free for the app on the storage holding its files dir. */
    public static long getFreeSpace() {
        // Queried on each call through File.getUsableSpace, so the value is current rather than
        // stored with the config.
        return DrivePreferencesDataSource.appContext.getFilesDir().getUsableSpace();
    }
}
