/*
 * Keeps an in-memory cache of backup app configs, file rules, whitelist entries and key-value
 * settings, loaded from the local database and, when no backup or recovery task is unfinished,
 * refreshed from the cloud. updateDataIfNeed is the loading path: it reads the stored model, may
 * fetch cloud JSON, convert it through convertToDbModel and persist it, and then fills the maps
 * and the OM config. The getters go through getSafely, which runs that load when called off the
 * main thread and turns exceptions from the lookup into null or a default. Callers share the
 * singleton INSTANCE, and a later load is skipped once ready is true.
 */
package com.hihonor.hncloud.backup.backup.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule;
import com.hihonor.hncloud.backup.backup.db.entity.CbkOmConfig;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.config.CloudConfigFetcher;
import com.hihonor.hncloud.backup.config.model.BackupAppConfig;
import com.hihonor.hncloud.backup.config.model.BackupDbConfigModel;
import com.hihonor.hncloud.backup.config.model.BackupJsonConfigModel;
import com.hihonor.hncloud.backup.config.model.OmConfig;
import com.hihonor.hncloud.backup.config.model.WhiteAppConfig;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverRecordInfoDao;
import com.hihonor.hncloud.base.utils.GsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import unnamed.SyncConfigHelper;
import unnamed.SpUtils;
import unnamed.AppLogger;
import unnamed.RecoverDbRepository;
import unnamed.CommonUtils4;
import unnamed.ContextHolder;
import unnamed.LogHelper;

public class AppConfigRepository {
    public static final AppConfigRepository INSTANCE = new AppConfigRepository();
    public final BackupConfigRepository backupConfigRepository;
    public final BackupRepository backupRepository;
    public final RecoverDbRepository recoverDbRepository;
    public final CloudConfigFetcher cloudConfigFetcher;
    public final ArrayList<CbkSystemAppConfig> appConfigs = new ArrayList<>(); // 应用配置列表
    public final ArrayMap<String, CbkSystemAppConfig> appConfigMap = new ArrayMap<>(); // appId为key的应用配置map
    public final ArrayMap<String, String> displayNameMap = new ArrayMap<>(); // appId为key的应用名称map
    public final ArrayMap<String, CbkAppFileRule> appRuleMap = new ArrayMap<>(); // 文件规则映射表
    public final ArrayMap<String, WhiteAppConfig> whiteAppMap = new ArrayMap<>(); // 白名单应用
    public final Context context;
    /**
     * Stays null until a load fills it; getOmConfig then hands out a fresh OmConfig, and
     * isBackupEnabled returns false.
     */
    public OmConfig keyValueConfig; // 配置项
    /**
     * Becomes true only when a load leaves at least one app config cached; while it is false,
     * every getter called off the main thread runs the whole load again.
     */
    public boolean ready;

    /**
     * The context is read from CommonUtils4.context once, when INSTANCE is built, so a null there
     * stays null and later breaks the asset read in convertToDbModel.
     */
    public AppConfigRepository() {
        this.ready = false;
        this.backupConfigRepository = BackupConfigRepository.getInstance();
        this.backupRepository = BackupRepository.getInstance();
        this.recoverDbRepository = RecoverDbRepository.INSTANCE;
        this.cloudConfigFetcher = CloudConfigFetcher.getInstance();
        this.context = CommonUtils4.context;
    }

    /**
     * Off the main thread the load runs first; on the main thread only what is already cached is
     * read, which may be empty. Any exception from the supplier is logged and yields null.
     */
    @Keep
    public <T> T getSafely(@NonNull Supplier<T> supplier) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            updateDataIfNeed();
        }
        T result = null;
        try {
            result = supplier.get();
        } catch (Exception e) {
            AppLogger.error("AppConfigRepository", "getSafely exception:" + e.getMessage(), null);
        }
        return result;
    }

    /**
     * A null result, whether returned by the supplier or left by a caught exception, becomes
     * defaultValue; for example, isBackupEnabled before any load hits a null keyValueConfig, the
     * exception is caught and false is returned.
     */
    @Keep
    public <T> T getSafely(@NonNull Supplier<T> supplier, T defaultValue) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            updateDataIfNeed();
        }
        T result = null;
        try {
            result = supplier.get();
        } catch (Exception e) {
            AppLogger.error("AppConfigRepository", "getSafely exception:" + e.getMessage(), null);
        }
        if (Objects.nonNull(result)) {
            return result;
        }
        return defaultValue;
    }

    /**
     * Each BackupAppConfig gives one CbkSystemAppConfig and one CbkAppFileRule, so both lists keep
     * the cloud order and length. The key-value list then gets version, updateTime, the asset
     * whitelist when it is non-empty, and after those the cloud OM entries.
     */
    public final BackupDbConfigModel convertToDbModel(BackupJsonConfigModel model) {
        ArrayList<CbkSystemAppConfig> appConfigList = new ArrayList<>();
        ArrayList<CbkAppFileRule> appRuleList = new ArrayList<>();

        for (BackupAppConfig config : model.getBackupAppConfig()) {
            CbkSystemAppConfig cbkSystemAppConfig = new CbkSystemAppConfig();
            cbkSystemAppConfig.setAppId(config.getAppId());
            cbkSystemAppConfig.setDisplayName(config.getDisplayName());
            cbkSystemAppConfig.setParent(config.getParent());
            String pkgName = config.getPkgName();
            // An empty or null package name falls back to the appId, so an entry with appId "x"
            // and no pkgName is stored with pkgName "x".
            if (TextUtils.isEmpty(pkgName)) {
                pkgName = config.getAppId();
            }
            cbkSystemAppConfig.setPkgName(pkgName);
            cbkSystemAppConfig.setAppType(config.getType());
            cbkSystemAppConfig.setDisplayOrder(config.getDisplayOrder());
            cbkSystemAppConfig.setIcon(config.getIconUrl());
            cbkSystemAppConfig.setPrivilege(config.getPrivilege());
            cbkSystemAppConfig.setPackType(config.getPackType());
            appConfigList.add(cbkSystemAppConfig);

            CbkAppFileRule cbkAppFileRule = new CbkAppFileRule();
            cbkAppFileRule.setAppId(config.getAppId());
            cbkAppFileRule.setAppType(config.getType());
            cbkAppFileRule.setBackupRule(config.getBackupRule());
            cbkAppFileRule.setPriority(config.getPriority());
            cbkAppFileRule.setSwitchState(config.getSwitchState());
            // The special rule is stored as JSON in data1 only when present; otherwise data1 is
            // left unset.
            if (config.getSpecialFileRule() != null) {
                String specialFileRule = GsonUtil.GsonString(config.getSpecialFileRule());
                cbkAppFileRule.setData1(specialFileRule);
            }
            appRuleList.add(cbkAppFileRule);
        }

        ArrayList<CbkOmConfig> keyValueList = new ArrayList<>();
        int version = model.getVersion();
        CbkOmConfig cbkOmConfig = new CbkOmConfig();
        cbkOmConfig.setName("version");
        cbkOmConfig.setValue(String.valueOf(version));
        keyValueList.add(cbkOmConfig);
        // 配置更新时间
        long lastModified = model.getLastModified();
        cbkOmConfig = new CbkOmConfig();
        cbkOmConfig.setName("updateTime");
        cbkOmConfig.setValue(String.valueOf(lastModified));
        keyValueList.add(cbkOmConfig);

        // 从assets配置读取白名单列表
        String whiteList = null;
        String WHITE_CONFIG = "white_app_config.json";
        try (InputStream inputStream = context.getAssets().open(WHITE_CONFIG)) {
            // The buffer is sized from available() and filled by a single read call, and the log
            // records both the buffer length and the count actually read.
            byte[] buffer = new byte[inputStream.available()];
            int size = inputStream.read(buffer);
            AppLogger.info("AppConfigRepository", "readWhiteListFromAssertDir size:" + buffer.length + " read:" + size);
            whiteList = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            AppLogger.error("AppConfigRepository", "readWhiteListFromAssertDir error:" + e.getMessage(), null);
        }
        // On an IOException whiteList stays null, so no whiteAppList entry is added and the model
        // carries only version, updateTime and any cloud entries.
        if (!TextUtils.isEmpty(whiteList)) {
            CbkOmConfig cbkOmConfigWhiteList = new CbkOmConfig();
            cbkOmConfigWhiteList.setName("whiteAppList");
            cbkOmConfigWhiteList.setValue(whiteList);
            keyValueList.add(cbkOmConfigWhiteList);
        }

        // Cloud entries are appended after the local ones as they are; entries with a name already
        // used above are not merged or removed here.
        List<CbkOmConfig> cbkCloudOmConfigList = model.getCbkOmConfigList();
        if (cbkCloudOmConfigList != null) {
            keyValueList.addAll(cbkCloudOmConfigList);
        }

        return new BackupDbConfigModel(appConfigList, appRuleList, keyValueList);
    }

    /**
     * Returns null for any appId that the cache does not hold, including before the first
     * successful load.
     */
    public final CbkSystemAppConfig getSystemAppConfig(String appId) {
        return getSafely(() -> appConfigMap.get(appId));
    }

    public final CbkAppFileRule getAppFileRule(String appId) {
        return getSafely(() -> appRuleMap.get(appId));
    }

    public final OmConfig getOmConfig() {
        return getSafely(() -> keyValueConfig, new OmConfig());
    }

    public final String getAppDisplayName(String appId) {
        return getSafely(() -> displayNameMap.get(appId));
    }
    /**
     * True only when the cached switch state is exactly 1.
     */
    public final boolean isBackupEnabled() {
        return getSafely(() -> keyValueConfig.getAutoBackupSwitchState() == 1, false);
    }

    /**
     * 更新内存中的缓存数据
     *
     * @param appConfigList 最新的应用列表
     */
    public final void updateAppConfigList(List<CbkSystemAppConfig> appConfigList) {
        // Only the list is cleared, not the maps, so apps missing from the new list keep their old
        // map entries; for a repeated appId the later entry wins.
        AppLogger.info("AppConfigRepository", "updateAppConfigList");
        appConfigs.clear();
        appConfigs.addAll(appConfigList);
        for (CbkSystemAppConfig appConfig : appConfigs) {
            appConfigMap.put(appConfig.getAppId(), appConfig);
            displayNameMap.put(appConfig.getAppId(), appConfig.getDisplayName());
        }
    }

    /**
     * Synchronized so that concurrent background callers wait for one load, and those that find
     * ready set return at once.
     */
    public final synchronized void updateDataIfNeed() {
        if (ready) {
            return;
        }
        AppLogger.info("AppConfigRepository", "updateDataIfNeed no ready");
        // 1. 优先使用数据库中的配置
        List<CbkSystemAppConfig> appConfigList;
        List<CbkAppFileRule> appRuleList;
        List<CbkOmConfig> keyValueList;

        BackupDbConfigModel configModel = backupConfigRepository.queryOmConfig();
        BackupJsonConfigModel cloudConfig = null;
        // 数据库配置可用且存在未完成的备份或恢复任务时，不请求云端配置
        boolean hasUnfinishedTask = false;
        // The unfinished-task checks run only when the stored config is usable; an unusable one
        // always leads to a cloud request.
        if (configModel.checkAvailability()) {
            hasUnfinishedTask = backupRepository.queryUnFinishCount() > 0;
            if (!hasUnfinishedTask) {
                RecoverDbRepository recoverDb = this.recoverDbRepository;
                RecoverRecordInfoDao recoverRecordInfoDao = recoverDb.recordDao;
                Objects.requireNonNull(recoverRecordInfoDao);
                // The recovery count is read through the executor's safeRead, and the recovery
                // count is queried only if no backup task is unfinished.
                int recoverCount = (Integer) recoverDb.executor.safeRead(recoverRecordInfoDao::queryUnFinishCount);
                LogHelper.logInt(recoverCount, "queryUnFinishCount count:", "RecoverDbRepository");
                hasUnfinishedTask = recoverCount > 0;
            }
        }
        // Example: a usable stored config and two unfinished backups skip the cloud request, leave
        // cloudConfig null and fill the cache from the database model alone.
        if (!hasUnfinishedTask) {

            // 2. 请求云端的配置
            cloudConfig = cloudConfigFetcher.updateCloudConfig(configModel);
            // The cloud result replaces the stored config when it reports an update, or when the
            // stored one is unusable even without an update; the config_update_backup flag in
            // config_sp is then reset to false.
            if (cloudConfig.hasUpdate() || !configModel.checkAvailability()) {
                // 3. 更新应用配置数据
                configModel = convertToDbModel(cloudConfig);
                AppLogger.info("AppConfigRepository", "prePopulate configModel:" + configModel);
                appConfigList = configModel.getAppConfigList();
                appRuleList = configModel.getAppRuleList();
                keyValueList = configModel.getKeyValueList();
                backupConfigRepository.insertOmConfig(appConfigList, appRuleList, keyValueList);
                SpUtils.putBoolean(ContextHolder.getInstance().context, "config_sp", "config_update_backup", false);
            }
        }

        // 4. 更新内存中的应用配置
        appConfigList = configModel.getAppConfigList();
        // configModel is now either the stored model or the freshly converted cloud model, and
        // steps 4 to 8 read from that one.
        updateAppConfigList(appConfigList);
        // 5. 更新白名单应用列表
        List<WhiteAppConfig> whiteAppList = configModel.getWhiteAppList();
        // A null whitelist leaves the previous whiteAppMap in place.
        updateAppWhiteList(whiteAppList);
        // 6. 更新应用文件规则
        appRuleList = configModel.getAppRuleList();
        updateAppFileRuleList(appRuleList);
        // 7. 更新内存缓存的OM配置
        if (cloudConfig != null) {
            keyValueConfig = cloudConfig.getLocalOmConfig();
        }
        if (keyValueConfig == null) {
            keyValueConfig = configModel.getKvConfig();
        }
        AppLogger.info("AppConfigRepository", "updateDataIfNeed mKeyValueConfig:" + keyValueConfig);

        // An empty result leaves ready false, so the next background getter repeats the load,
        // including the cloud request.
        ready = !appConfigs.isEmpty();

        // 8. 更新老旧的备份状态开关
        int dbSwitchState = configModel.getAutoBackupSwitchState();
        updateOldAutoBackupSwitch(dbSwitchState);
    }

    /**
     * State 1 is copied into the cache and the backup sync switch is turned on if it is off.
     * Otherwise the older AUTO_BACKUP flag is checked. Example: state 0 with AUTO_BACKUP true sets
     * the cache and the database row autoBackupSwitchState to 1 and clears the flag, so the next
     * load reads 1 and takes the first branch.
     */
    public final void updateOldAutoBackupSwitch(int dbAutoBackupSwitch) {
        LogHelper.logInt(dbAutoBackupSwitch, "updateOldAutoBackupSwitch dbAutoBackupSwitch:", "AppConfigRepository");
        keyValueConfig.setAutoBackupSwitchState(dbAutoBackupSwitch);
        if (dbAutoBackupSwitch == 1) {
            if (!SyncConfigHelper.isAppSwitchOn("backup")) {
                SyncConfigHelper.updateSwitchState(1, "backup");
            }
            return;
        }

        Context context = CommonUtils4.context;
        SharedPreferences sp = SpUtils.getSharedPreferences(context, "backup_sp");
        boolean autoBackupState = false;
        if (sp != null) {
            autoBackupState = sp.getBoolean("AUTO_BACKUP", false);
        } // 备份开关缓存
        LogHelper.logBoolean("updateOldAutoBackupSwitch autoSwitch:", "AppConfigRepository", autoBackupState);
        if (autoBackupState) {
            keyValueConfig.setAutoBackupSwitchState(1); // 开启自动备份开关
            // A failed database write is only logged; the cache keeps 1 and the flag below is
            // still cleared.
            try {
                CbkOmConfig c = new CbkOmConfig();
                c.setName("autoBackupSwitchState");
                c.setValue("1");
                backupConfigRepository.updateOmConfig(c);
            } catch (Exception e) {
                AppLogger.error("AppConfigRepository", "updateOldAutoBackupSwitch exception:" + e.getMessage(), null);
            }
            sp = SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp");

            if (sp != null) {
                // commit writes synchronously, so the cleared flag is on disk before this method
                // returns.
                sp.edit().putBoolean("AUTO_BACKUP", false).commit();
            }
        }
    }

    /**
     * 更新白名单应用列表
     *
     * @param appList 最新的白名单应用列表
     */
    private void updateAppWhiteList(List<WhiteAppConfig> appList) {
        // 白名单应用列表
        AppLogger.info("AppConfigRepository", "updateAppWhiteList");
        // Null keeps the previous map; a non-null list replaces the map completely.
        if (appList == null) {
            AppLogger.info("AppConfigRepository", "updateAppConfigList appConfigList is null");
            return;
        }
        whiteAppMap.clear();
        for (WhiteAppConfig appConfig : appList) {
            whiteAppMap.put(appConfig.getAppId(), appConfig);
        }
    }

    /**
     * 更新云端的应用文件规则
     *
     * @param fileRuleList 最新的应用文件规则
     */
    private void updateAppFileRuleList(List<CbkAppFileRule> fileRuleList) {
        // 应用文件规则列表
        AppLogger.info("AppConfigRepository", "updateAppFileRuleList");
        // The map is not cleared first, so rules of apps no longer listed stay cached; the list
        // must be non-null.
        for (CbkAppFileRule fileRule : fileRuleList) {
            appRuleMap.put(fileRule.getAppId(), fileRule);
        }
    }

    /**
     * Reads appConfigMap directly rather than through getSafely, so no load is started; true only
     * when the app is cached and its type equals appType.
     */
    public final boolean isAppEnabled(int appType, String appId) {
        CbkSystemAppConfig config = appConfigMap.get(appId);
        return config != null && config.getAppType() == appType;
    }
}
