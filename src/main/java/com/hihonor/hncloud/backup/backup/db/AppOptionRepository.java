/*
 * Keeps an in-memory list of backup options, plus a map from app id to the same objects, and
 * persists them through BackupRepository. Options are built from system app configs and reconciled
 * against the current configs. Every read goes through getSafely. Off the main thread it first
 * runs updateDataIfNeed, the lazy loader. On the main thread with a callback it moves the work to
 * TaskExecutor and returns null. The supplier then runs while holding this instance's monitor,
 * which is the same lock updateDataIfNeed uses.
 */
package com.hihonor.hncloud.backup.backup.db;

import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo;
import com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.config.CloudConfigFetcher;
import com.hihonor.hncloud.backup.config.model.WhiteAppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import unnamed.AppLogger;
import unnamed.CollectionUtils;
import unnamed.LogHelper;
import unnamed.TaskExecutor;

/**
 * {@link BackupOptionsInfo} 和 {@link CbkSystemAppConfig} 转换处理
 */
public class AppOptionRepository {
    public static final AppOptionRepository INSTANCE = new AppOptionRepository();
    private static final String TAG = "AppOptionRepository";
    /**
     * Maps app id to the same BackupOptionsInfo objects held in optionList; both are changed
     * together by the methods below.
     */
    public final ArrayMap<String, BackupOptionsInfo> appOptionMap = new ArrayMap<>();
    public final ArrayList<BackupOptionsInfo> optionList = new ArrayList<>();
    public final BackupRepository backupRepository = BackupRepository.getInstance();
    /**
     * Stays false while optionList is empty, so updateDataIfNeed tries to load again on its next
     * call.
     */
    public boolean ready = false;

    public AppOptionRepository() {
        // The returned instance is discarded, so this call matters only for what getInstance does
        // on first use.
        CloudConfigFetcher.getInstance();
    }

    /**
     * On the main thread this returns at once and the callback runs later on TaskExecutor. Off the
     * main thread the callback runs on the caller's thread before this returns.
     */
    public final void loadOptionList(@NonNull Consumer<List<BackupOptionsInfo>> callback) {
        getSafely(this::getOptionList, callback);
    }

    public final List<BackupOptionsInfo> getOptionList() {
        // Returns a new ArrayList, so callers can iterate it while the repository keeps changing
        // its own list.
        return getSafely(() -> new ArrayList<>(optionList));
    }

    public final BackupOptionsInfo getOptionByAppId(String appId) {
        return getSafely(() -> appOptionMap.get(appId));
    }

    /**
     * Keeps options whose type matches any given type and that have no parent, or whose parent id
     * is not in the map. For example, with types {3,4}, an option of type 4 whose parent "x" has
     * no entry is returned. With no types given, anyMatch is false and the list is empty.
     */
    public final List<BackupOptionsInfo> getBackupOptionsByAppType(int... appType) {
        AppLogger.i(TAG, "getBackupOptionsByAppType appType:" + Arrays.toString(appType));
        return getSafely(() -> optionList.stream().filter(o -> {
            return Arrays.stream(appType).anyMatch(type -> type == o.getAppType())
                    && (TextUtils.isEmpty(o.getParent())
                    || appOptionMap.get(o.getParent()) == null);
        }).collect(Collectors.toList()));
    }

    /**
     * The list is replaced wholesale, but the map only gains or overwrites entries; ids missing
     * from infoList stay in the map. With duplicate ids, both stay in the list and the later one
     * wins in the map.
     */
    public final void updateBackupOptionList(List<BackupOptionsInfo> infoList) {
        AppLogger.i(TAG, "updateBackupOptionList");
        optionList.clear();
        optionList.addAll(infoList);
        optionList.forEach(item -> appOptionMap.put(item.getAppId(), item));
    }

    /**
     * buildOption returns null for child configs, and those are dropped. If no option is built,
     * neither memory nor the database is touched.
     */
    public final void prePopulate(List<CbkSystemAppConfig> appConfigList) {
        AppLogger.i(TAG, "prePopulate");
        ArrayList<BackupOptionsInfo> BackupOptionsInfoList = new ArrayList<>();
        for (CbkSystemAppConfig appConfig : appConfigList) {
            BackupOptionsInfo backupOptionsInfo = buildOption(appConfig);
            if (backupOptionsInfo != null) {
                BackupOptionsInfoList.add(backupOptionsInfo);
            }
        }
        if (!BackupOptionsInfoList.isEmpty()) {
            updateBackupOptionList(BackupOptionsInfoList);
            backupRepository.insertBackupOptions(BackupOptionsInfoList);
        }
    }

    /**
     * 向BackupOptionList增加新的内容
     *
     * @param appConfigList 这一版本变化的内容
     */
    public final void addCloudOptions(List<CbkSystemAppConfig> appConfigList) {
        // Changes are collected in these three lists and written to the database only after memory
        // has been reconciled.
        ArrayList<BackupOptionsInfo> updateInfos = new ArrayList<>();
        ArrayList<String> deleteAppIds = new ArrayList<>();
        ArrayList<BackupOptionsInfo> insertInfos = new ArrayList<>();
        AppConfigRepository appConfigRepository = AppConfigRepository.INSTANCE;
        Map<String, WhiteAppConfig> whiteAppMap = appConfigRepository.getSafely(() -> appConfigRepository.whiteAppMap);
        HashMap<String, CbkSystemAppConfig> cbkSystemAppNewMap = new HashMap<>();
        for (CbkSystemAppConfig appConfig : appConfigList) {
            // Records every incoming id; the second loop uses it to find stored options whose app
            // no longer appears.
            cbkSystemAppNewMap.put(appConfig.getAppId(), appConfig);
            WhiteAppConfig whiteAppConfig = whiteAppMap.get(appConfig.getAppId());
            int appType = appConfig.getAppType();
            LogHelper.logWithBoolean(new StringBuilder("addCloudOptions appId: ").append(appConfig.getAppId())
                    .append(" appType:").append(appType).append(" is whiteApp:"), whiteAppConfig != null, TAG);
            // 类型为3、4或与白名单类型一致的应用保留，其余应用从列表中移除
            if (appType == 3 || appType == 4
                    || (whiteAppConfig != null && appConfig.getAppType() == whiteAppConfig.getType())) {
                // An id not yet known is built and added to the list, the map and the insert
                // batch. Child configs yield null and are skipped.
                BackupOptionsInfo option = appOptionMap.get(appConfig.getAppId());
                if (option == null) {
                    BackupOptionsInfo newInfo = buildOption(appConfig);
                    if (newInfo != null) {
                        insertInfos.add(newInfo);
                        optionList.add(newInfo);
                        appOptionMap.put(newInfo.getAppId(), newInfo);
                    }
                } else {
                    // Only priority, icon and privilege are compared, so name, type and package of
                    // an existing option are never refreshed here.
                    boolean isNeedUpdateSql = false;
                    if (option.getPriority() != appConfig.getDisplayOrder() || isDifferent(option.getIcon(), appConfig.getIcon())
                            || isDifferent(option.getPrivilege(), appConfig.getPrivilege())) {
                        isNeedUpdateSql = true;
                    }
                    if(!isNeedUpdateSql){
                        // Unchanged options are skipped so they are not written back to the
                        // database.
                        continue;
                    }
                    if (option.getPriority() != appConfig.getDisplayOrder()) {
                        option.setPriority(appConfig.getDisplayOrder());
                    }
                    if (isDifferent(option.getIcon(), appConfig.getIcon())) {
                        option.setIcon(appConfig.getIcon());
                    }

                    if (isDifferent(option.getPrivilege(), appConfig.getPrivilege())) {
                        option.setPrivilege(appConfig.getPrivilege());
                    }

                    updateInfos.add(option);
                }
            } else {
                // Removing the entry from the map and rebuilding the list from the map's values
                // loses the list order until the priority sort at the end.
                BackupOptionsInfo backupOptionsInfo = appOptionMap.remove(appConfig.getAppId());
                if(backupOptionsInfo != null) {
                    deleteAppIds.add(backupOptionsInfo.getAppId());
                    optionList.clear();
                    optionList.addAll(appOptionMap.values());
                    AppLogger.i(TAG, "addCloudOptions isRemove: " + backupOptionsInfo.getAppId());
                }
            }
        }

        // 遍历键的副本，循环内会从appOptionMap中删除元素
        for (String key : new ArrayList<>(appOptionMap.keySet())) {
            AppLogger.i(TAG, "addCloudOptions mAppOptionMap: key:" + key);
            // Any stored id absent from this config list is deleted. For example, stored ids {a,b}
            // with configs {a} deletes b, and an empty config list deletes every option.
            CbkSystemAppConfig cbkSystemAppConfig = cbkSystemAppNewMap.get(key);
            if (cbkSystemAppConfig != null) {
                continue;
            }
            BackupOptionsInfo backupOptionsInfo = appOptionMap.get(key);
            if (backupOptionsInfo != null) {
                optionList.remove(backupOptionsInfo);
                appOptionMap.remove(backupOptionsInfo.getAppId());
                deleteAppIds.add(backupOptionsInfo.getAppId());
                AppLogger.i(TAG, "addCloudOptions mAppOptionMap: value:" + appOptionMap.get(key));
            }
        }

        // Writes run in the order insert, update, delete, and each runs only when its batch is
        // non-empty.
        if (!insertInfos.isEmpty()) {
            backupRepository.insertBackupOptions(insertInfos);
        }
        if (!updateInfos.isEmpty()) {
            backupRepository.updateBackupOptions(updateInfos);
        }
        if (!deleteAppIds.isEmpty()) {
            backupRepository.removeBackupOptions(deleteAppIds);
        }
        AppLogger.i(TAG, "mBackupOptionList size: " + optionList.size());
        if (CollectionUtils.isNotEmpty(optionList)) {
            // Sorts ascending by priority, which comes from the config's displayOrder.
            optionList.sort(Comparator.comparingInt(BackupOptionsInfo::getPriority));
        }
        AppLogger.i(TAG, "diffCloudOptions diffInfo:" + insertInfos);
    }

    /**
     * Synchronized on the same monitor as getSafely's read block, so a load never interleaves with
     * a supplier read.
     */
    public final synchronized void updateDataIfNeed() {
        if (!ready) {
            AppLogger.i(TAG, "updateDataIfNeed no ready");
            List<BackupOptionsInfo> infoList = backupRepository.queryBackupOptions();
            AppConfigRepository appConfigRepository = AppConfigRepository.INSTANCE;
            List<CbkSystemAppConfig> appConfigList =
                    appConfigRepository.getSafely(() -> appConfigRepository.appConfigs);
            AppLogger.i(TAG, "updateDataIfNeed infoList:" + infoList.size() + " appConfigList:" + appConfigList.size());
            // Stored rows are preferred. When none exist, options are built from the configs and
            // inserted. Either way addCloudOptions then reconciles them. After prePopulate it
            // finds every id present, so it only drops options whose type is not 3 or 4 and not
            // whitelisted.
            if (CollectionUtils.isEmpty(infoList)) {
                prePopulate(appConfigList);
            } else {
                updateBackupOptionList(infoList);
            }
            addCloudOptions(appConfigList);
            ready = !optionList.isEmpty();
        }
    }

    public static boolean isDifferent(String currentValue, String previewValue) {
        // Null-aware inequality: (null, null) gives false, (null, "a") gives true and ("a", null)
        // gives true.
        return currentValue == null ? previewValue != null : !currentValue.equals(previewValue);
    }

    public static BackupOptionsInfo buildOption(CbkSystemAppConfig o) {
        // Only top-level configs become options, so the parent set below is always null or empty.
        if (!TextUtils.isEmpty(o.getParent())) {
            return null;
        }
        @Nullable CbkAppFileRule fileRule = AppConfigRepository.INSTANCE.getAppFileRule(o.getAppId());
        BackupOptionsInfo backupOptionsInfo = new BackupOptionsInfo();
        backupOptionsInfo.setAppType(o.getAppType());
        backupOptionsInfo.setAppName(o.getDisplayName());
        backupOptionsInfo.setParent(o.getParent());
        backupOptionsInfo.setAppId(o.getAppId());
        String pkgName = o.getPkgName();
        if (TextUtils.isEmpty(pkgName)) {
            // Falls back to the app id when the config has no package name.
            pkgName = o.getAppId();
            LogHelper.logWithValue("buildOption packageName is null set appId:", pkgName, TAG);
        }
        backupOptionsInfo.setPkgName(pkgName);
        // Without a file rule, the switch state keeps BackupOptionsInfo's default.
        if (fileRule != null) {
            backupOptionsInfo.setSwitchState(fileRule.getSwitchState());
        }
        backupOptionsInfo.setPriority(o.getDisplayOrder());
        backupOptionsInfo.setIcon(o.getIcon());
        backupOptionsInfo.setPrivilege(o.getPrivilege());
        return backupOptionsInfo;
    }

    public static boolean isAppEnabled(int appType, @Nullable String pkgName) {
        AppConfigRepository appConfigRepository = AppConfigRepository.INSTANCE;
        // Delegates to AppConfigRepository and runs under that repository's own getSafely.
        return appConfigRepository.getSafely(() -> appConfigRepository.isAppEnabled(appType, pkgName));
    }

    @Keep
    private <T> T getSafely(@NonNull Supplier<T> supplier) {
        // No callback, so this always returns the supplier's result on the calling thread.
        return getSafely(supplier, null);
    }

    /**
     * 非主线程先加载数据；主线程且有回调时转到后台执行并通过回调返回结果
     */
    @Keep
    private <T> T getSafely(@NonNull Supplier<T> supplier, @Nullable Consumer<T> consumer) {
        // Off the main thread the data is loaded first. With a callback, the recursive call calls
        // updateDataIfNeed again, which is a no-op once ready, then reads under the lock. On the
        // main thread without a callback no load happens, so the read sees whatever is in memory,
        // possibly an empty list.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            updateDataIfNeed();
            if (consumer != null) {
                T result = getSafely(supplier);
                consumer.accept(result);
                return result;
            }
        } else if(consumer != null){
            // The task calls getSafely on the executor thread, which loads data there if that
            // thread is not the main thread.
            TaskExecutor.INSTANCE.execute(() -> consumer.accept(getSafely(supplier)), false);
            return null;
        }
        synchronized (this) {
            return supplier.get();
        }
    }
}
