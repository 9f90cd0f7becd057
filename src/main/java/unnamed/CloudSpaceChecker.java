/*
 * Decides whether a backup of a list of apps fits in local storage and in cloud quota. doWork
 * first loads the per-app sizes already recorded in the cloud for this device. It then estimates
 * each app's size by its app type, using clone module info, package sizes and the market shelf
 * status, and sums the local and cloud increases. Next it checks local space and then fetches
 * quota usage. On any shortfall or lookup failure it pauses the current backup task with an error
 * code and throws CException. The static size helpers are also usable on their own.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Pair;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.bean.AppOnlineResult;
import com.hihonor.hncloud.backup.bean.BackupRecordDetail;
import com.hihonor.hncloud.backup.bean.CloudSpace;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.system.clone.CloneManager;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.bean.Usage;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class CloudSpaceChecker extends AbstractWorkTask {
    /**
     * Quota usage taken from the upgrade info in the last doWork that got that far; null until
     * then.
     */
    public Usage usage;

    public CloudSpaceChecker(AbstractCancellable backupTask) {
        super(backupTask);
    }

    /**
     * Passes backupId as both arguments of the detail lookup.
     */
    public static BackupRecordDetail getBackupRecord(String backupId) throws CException {
        LogUtils.logInfo("getBackupRecord start, backupId: ", backupId, "SpaceCheck");
        BackupRecordDetail detail;
        try {
            detail = BackupNetRepository.getBackupRecordDetail(backupId, backupId);
        } catch (CException e) {
            // Code 11016 is rethrown with the current network error code and the original message;
            // every other code is rethrown unchanged.
            if (e.getCode() == 11016) {
                ShareCloudTools.logError("SpaceCheck", "parse CException: " + e);
                throw new CException(SpUtils.getNetworkErrorCode(), e.getMessage());
            }
            throw e;
        }
        // A null detail pauses the current backup task with the network error code before
        // throwing, so the caller gets both a paused task and an exception.
        if (detail == null) {
            ShareCloudTools.logError("SpaceCheck", "getBackupRecordDetail exception errorCode: 11032");
            int errorCode = SpUtils.getNetworkErrorCode();
            BackupTaskManager.taskQueue.getBackupTask().pauseWithCode(errorCode);
            throw new CException(errorCode, "getNewestBackupRecordId network is error, backupRecordDetail is null");
        }
        return detail;
    }

    /**
     * Returns (module count, module size) from clone module info and, as a side effect, stores the
     * bundle it used in bundleMap under appName. Returns (0, 0) and leaves the map untouched when
     * the info, its extras or the app's bundle is missing.
     */
    public static Pair<Integer, Long> getSystemAppSize(String appName, Map<String, Bundle> bundleMap) {
        long moduleSize = 0L;
        int count = 0;
        BundleHolder infoResult = CloneManager.getInstance().getModuleInfoFromClone(appName);
        if (infoResult == null || infoResult.extras == null) {
            ShareCloudTools.logWarning("SpaceCheck", "getSystemAppSize infoResult is null:" + appName);
            return new Pair(0, 0L);
        }
        Bundle bundle = infoResult.extras.getBundle(appName);
        ShareCloudTools.logInfo("SpaceCheck", "getSystemAppSize bundle: " + bundle);
        if (bundle == null) {
            return new Pair(0, 0L);
        }
        boolean isSupportClone = false;
        // For contacts, each sub-bundle is checked and only those whose AccountName is "Phone"
        // count; if several match, the last one iterated wins. The whole contact bundle, not the
        // sub-bundle, goes into the map.
        if ("contact".equals(appName)) {
            Set<String> keySet = bundle.keySet();
            for (String key : keySet) {
                BaseBundle item = bundle.getBundle(key);
                if (item == null || !"Phone".equals(item.getString("AccountName"))) continue;
                count = item.getInt("ModuleCount");
                moduleSize = item.getLong("ModuleSize");
                bundleMap.put(appName, bundle);
                isSupportClone = true;
            }
        } else {
            // Bundle getters return 0 or false for missing keys, so an incomplete bundle yields
            // (0, 0) but is still stored in the map.
            count = bundle.getInt("ModuleCount");
            moduleSize = bundle.getLong("ModuleSize");
            isSupportClone = bundle.getBoolean("isSupportClone");
            bundleMap.put(appName, bundle);
        }
        ShareCloudTools.logInfo("SpaceCheck", "getSystemAppSize, appId: " + appName + " isSupportClone:" + isSupportClone + ", count: " + count + ", data size: " + moduleSize);
        return new Pair(count, moduleSize);
    }

    /**
     * Example: apkSize 30 and dataSize 70 return 100 when isDataSize is true, or 30 when it is
     * false. Missing info returns 0.
     */
    public static long getThirdAppSize(String packageName, boolean isDataSize) {
        BundleHolder infoResult = CloneManager.getInstance().getModuleSize(packageName);
        if (infoResult == null || infoResult.extras == null) {
            ShareCloudTools.logWarning("SpaceCheck", "getThirdAppSize infoResult is null");
            return 0L;
        }
        ShareCloudTools.logInfo("SpaceCheck", "getThirdAppSize infoResult.bundle: " + infoResult.extras);
        long apkSize = infoResult.extras.getLong("apkSize");
        long dataSize = infoResult.extras.getLong("dataSize");
        long totalSize = apkSize + dataSize;
        Bundle detail = new Bundle();
        detail.putLong("ModuleSize", totalSize);
        ShareCloudTools.logInfo("SpaceCheck", "getThirdAppSize apkSize: " + apkSize + ", dataSize: " + dataSize);
        if (isDataSize) {
            return totalSize;
        }
        return apkSize;
    }

    @Override
    public final Object doWork(Object obj) {
        try {
            // obj must be a SpaceCheckParams; a failed cast, like any other throwable here,
            // reaches the caller unchanged through sneakyThrow.
            SpaceCheckParams params = (SpaceCheckParams) obj;
            List<BackupAppInfo> backupApps = params.apps;
            Map<String, Bundle> bundleMap = params.bundles;

            ShareCloudTools.logInfo("SpaceCheck", "execute start, size = " + backupApps.size());

            long cloudAvailableSize = 0;
            long localIncreasedSize = 0;
            long cloudIncreasedSize = 0;
            long cloudRecordSize = 0;

            AccountLoginManager accountState = AccountLoginState.manager;
            String deviceId = AccountSpUtil.getString(CommonUtils4.context, "deviceId");
            Map<String, Long> appCloudSizeMap = new HashMap<>();

            // A failed cloud record lookup is only logged, so the map stays empty, every app's
            // cloud record size counts as 0 and each estimate is the app's full size.
            try {
                List<BackupRecordDetail.AppDetail> appDetails = BackupNetRepository.getDeviceBackupRecordDetail2(deviceId);
                long totalCloudSize = 0;
                for (BackupRecordDetail.AppDetail detail : appDetails) {
                    ShareCloudTools.logInfo("SpaceCheck", "getCloudRecordSize(), appId=" + detail.getAppId() + ", size=" + detail.getSize());
                    appCloudSizeMap.put(detail.getAppId(), detail.getSize());
                    totalCloudSize += detail.getSize();
                }
                ShareCloudTools.logInfo("SpaceCheck", "getCloudRecordSize totalCloudSize: " + totalCloudSize);
            } catch (CException e) {
                ShareCloudTools.logInfo("SpaceCheck", "getCloudRecordSize() error=" + e.getMessage());
            }
            ShareCloudTools.logInfo("SpaceCheck", "getCloudRecordSize appCloudSizeMap: " + appCloudSizeMap.entrySet());

            for (BackupAppInfo item : backupApps) {
                ensureActive();
                long appSize = 0L;
                String appId = item.getAppId();
                int backupState = item.getAppType();

                // Apps at stage 10 or higher reuse their stored cloud size, or their size if the
                // cloud size is not positive, and add nothing to the local increase.
                if (item.getStage() >= 10) {
                    appSize = item.getCloudSize() > 0 ? item.getCloudSize() : item.getSize();
                } else if (backupState == 2 || backupState == 1) {
                    Pair<Integer, Long> appTypePair = getSystemAppSize(appId, bundleMap);
                    // A zero count triggers one retry, except for baiduInput and sogouInput, whose
                    // count is forced to 1 in any case.
                    if (appTypePair.first == 0 && !"baiduInput".equals(appId) && !"sogouInput".equals(appId)) {
                        appTypePair = getSystemAppSize(appId, bundleMap);
                    }
                    item.setCount(("baiduInput".equals(appId) || "sogouInput".equals(appId)) ? 1 : appTypePair.first);
                    appSize = appTypePair.second;
                    item.setSize(appTypePair.second);
                    localIncreasedSize += appTypePair.second;
                } else if (backupState == 4) {
                    item.setCount(1);
                    appSize = getThirdAppSize(appId, false);
                    AppListRepository repository = AppListRepository.instance;
                    ArrayMap shelfApps = repository.shelfApps;
                    // The shelfApps lock is held for the whole online query, with the
                    // appSignatures lock nested inside it; code that takes both must keep this
                    // order.
                    synchronized (shelfApps) {
                        // The query runs only when appId has no entry yet; once true or false is
                        // stored, it is reused.
                        if (!repository.shelfApps.containsKey(appId)) {
                            ArrayList batches;
                            synchronized (repository.appSignatures) {
                                // Each signature is computed once and cached. Batches are then
                                // built from all cached signatures, so every query resends every
                                // known app.
                                if (!repository.appSignatures.containsKey(appId)) {
                                    String signature = AppCacheUtil.getAppSignature(repository.context, appId, true, false);
                                    repository.appSignatures.put(appId, signature);
                                }
                                batches = AppListRepository.splitIntoBatches(repository.appSignatures);
                            }
                            boolean allQueried = true;
                            for (Object batch : batches) {
                                AppOnlineResult result = AppListRepository.queryOnlineResult(repository.context, (Map) batch);
                                // A null result ends the batch loop. Apps already reported stay
                                // true, but no false entries are written, so unresolved apps are
                                // queried again on a later call.
                                if (result == null) {
                                    ShareCloudTools.logInfo("AppListRepository", "checkOnlineApps appOnlineResult is null");
                                    allQueried = false;
                                    break;
                                }
                                result.onlineApps.forEach((onlineAppId, onlineApp) -> repository.shelfApps.put(onlineAppId, Boolean.TRUE));
                            }
                            // Apps not reported as online are marked as not on the shelf
                            if (allQueried) {
                                synchronized (repository.appSignatures) {
                                    for (String key : (Set<String>) repository.appSignatures.keySet()) {
                                        // putIfAbsent keeps the true entries that the batches
                                        // wrote.
                                        repository.shelfApps.putIfAbsent(key, Boolean.FALSE);
                                    }
                                }
                                ShareCloudTools.logInfo("AppListRepository", "checkOnlineApps mShelfApps:" + repository.shelfApps);
                            }
                        }
                    }
                    boolean shelfInMarket;
                    synchronized (repository.shelfApps) {
                        // A missing entry, for example after a failed query, counts as not on the
                        // shelf.
                        shelfInMarket = Boolean.TRUE.equals(repository.shelfApps.get(appId));
                    }
                    item.setShelfInMarket(shelfInMarket);
                    item.setSize(appSize);
                    if (item.isShelfInMarket()) {
                        long downloadSize = 50 * 1024L;
                        localIncreasedSize += downloadSize;
                        item.setCloudSize(downloadSize);
                    } else {
                        localIncreasedSize += (appSize + 50 * 1024L);
                        item.setCloudSize(appSize + 50 * 1024L);
                    }
                } else if (backupState == 3) {
                    item.setCount(1);
                    appSize = getThirdAppSize(appId, true);
                    item.setSize(appSize);
                }

                long cloudRecordSize1 = Optional.ofNullable(appCloudSizeMap.get(appId)).orElse(0L);
                cloudRecordSize += cloudRecordSize1;
                long uncompletedSize = item.getUncompletedSize();
                // When the item has a positive cloud size, its uncompleted size is used instead of
                // appSize. The size already in the cloud is then subtracted and the result is
                // clamped at 0. Example: appSize 500 with cloud record 200 gives 300; with record
                // 800 it gives 0.
                long uncompletedSize1 = item.getCloudSize() > 0 ? uncompletedSize : appSize;
                long roughCloudSize = Math.max(0L, uncompletedSize1 - cloudRecordSize1);
                String message = "backupSpaceCheck increasedSize, appId = " + appId + ", appSize = " + appSize
                        + ", uncompletedSize = " + uncompletedSize + ", roughCloudSize = " + roughCloudSize + ", cloudRecordSize=" + cloudRecordSize1;
                ShareCloudTools.logInfo("SpaceCheck", message);
                cloudIncreasedSize += roughCloudSize;

            }
            AnalyticsManager.getInstance();
            AnalyticsManager.reportSpaceState(false);
            // Local space is checked before any network call for usage, so a local shortfall
            // pauses the task with 11021 without contacting the server.
            if (!DeviceUtils.checkLocalSize2(localIncreasedSize)) {
                ShareCloudTools.logWarning("SpaceCheck", "backupSpaceCheck backupSpaceCheck localSpace not enough");
                BackupTaskManager.taskQueue.getBackupTask().pauseWithCode(11021);
                throw new CException(11021, "backupSpaceCheck space not enough, local size:" + DeviceUtils.getAvailableStorage() + ", local increased size:" + localIncreasedSize);
            }
            UpgradeBean upgradeBean = BackupNetRepository.getUpgradeInfo("usage,level");
            // Null upgrade info gives 11068, with the init status as the message, when account
            // state is not initialized; otherwise it gives the network error code.
            if (upgradeBean == null) {
                if (!AccountLoginState.isInitialized()) {
                    BackupTaskManager.taskQueue.getBackupTask().pauseWithMessage(11068, "" + AccountLoginState.getInitStatus());
                    throw new CException(11068, "" + AccountLoginState.getInitStatus());
                }
                int errorCode = SpUtils.getNetworkErrorCode();
                BackupTaskManager.taskQueue.getBackupTask().pauseWithCode(errorCode);
                throw new CException(errorCode, "getUpgradeInfo exception");
            }
            usage = upgradeBean.getUsage();
            if (upgradeBean.getLevel() == 0) {
                AutoBackupManager.updateAutoBackupJobTask(7, false);
            }
            // Stores the full upgrade info as JSON under "cloud_space_size".
            AccountSpUtil.putString(CommonUtils4.context, "cloud_space_size", GsonUtil.GsonString(upgradeBean));
            AnalyticsManager.getInstance();
            AnalyticsManager.reportCloudLimit(upgradeBean.getUsage().getLimit());
            cloudAvailableSize = upgradeBean.getUsage().getLimit() - upgradeBean.getUsage().getUsed();
            ShareCloudTools.logInfo("SpaceCheck", "getCloudAvailableSpace end, cloudFreeSize: " + cloudAvailableSize);
            ShareCloudTools.logInfo("SpaceCheck", "backupSpaceCheck cloudAvailableSize:" + cloudAvailableSize + " cloudIncreasedSize:" + cloudIncreasedSize);
            // Requires a 5% margin: a cloud increase of 1,000,000 needs at least 1,050,000
            // available. The product is a float, so the comparison is done in float.
            if (cloudAvailableSize < cloudIncreasedSize * 1.05F) {
                BackupTaskManager.taskQueue.getBackupTask().pauseWithCode(11020);
                throw new CException(11020, "backupSpaceCheck space not enough, cloud increased size:" + cloudIncreasedSize + ", cloud available size:" + cloudAvailableSize);
            }
            // The result carries the usage, the cloud record sizes summed over all listed apps,
            // and the estimated cloud increase.
            CloudSpace cloudSpace = new CloudSpace();
            cloudSpace.setUsage(usage);
            cloudSpace.setCloudRecordSize(cloudRecordSize);
            cloudSpace.setCloudIncreasedSize(cloudIncreasedSize);
            return cloudSpace;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String getModule() {
        return "SpaceCheck";
    }

    // Rethrows checked exceptions such as CException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
