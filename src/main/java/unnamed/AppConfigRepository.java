/*
 * Holds the backup app configuration in memory and loads it lazily from the config database and,
 * when needed, from a JSON config file. Getters go through getSafely or getSafelyOr, which first
 * run the synchronized updateDataIfNeed on any thread other than the main one. That load reads the
 * stored model, migrates the auto-backup preference, may convert a fresher JSON config and queue
 * it for the database, then fills the list, maps and omConfig. Loading repeats on each
 * off-main-thread access until it yields a non-empty app list; main-thread reads see only what an
 * earlier load stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.hihonor.hncloud.backup.backup.db.dao.BackupRecordInfoDao;
import com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule;
import com.hihonor.hncloud.backup.backup.db.entity.CbkOmConfig;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.config.model.BackupAppConfig;
import com.hihonor.hncloud.backup.config.model.BackupDbConfigModel;
import com.hihonor.hncloud.backup.config.model.BackupJsonConfigModel;
import com.hihonor.hncloud.backup.config.model.OmConfig;
import com.hihonor.hncloud.backup.config.model.WhiteAppConfig;
import com.hihonor.hncloud.backup.recover.db.dao.RecoverRecordInfoDao;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.config.ConfigManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class AppConfigRepository {
    public static final AppConfigRepository INSTANCE = new AppConfigRepository();

    public final ConfigDaoHolder backupConfigRepo;
    public final BackupRepository backupRepository;
    public final ArrayMap whiteAppMap;
    public final Context context;
    /**
     * Set only by updateDataIfNeed, to true once a load produced at least one app config; while it
     * is false, every off-main-thread getter reloads.
     */
    public boolean ready;
    public final RecoverDbRepository recoverRepository;
    public final CloudConfigFetcher jsonConfigSource;
    public final ArrayList appConfigList;
    /**
     * Maps app id to display name, and the next field maps app id to the full config.
     * updateAppConfigList overwrites both per id and never clears them, so ids missing from a
     * newer list keep their old entries.
     */
    public final ArrayMap appDisplayNames;
    public final ArrayMap appConfigMap;
    /**
     * Maps app id to file rule, filled the same add-or-overwrite way from the model's rule list.
     */
    public final ArrayMap appFileRules;
    /**
     * Taken from the JSON model's local config when JSON was read, otherwise from the database
     * key-value config; getOmConfig substitutes a fresh OmConfig while it is null.
     */
    public OmConfig omConfig;

    public AppConfigRepository() {
        this.appConfigList = new ArrayList();
        this.appConfigMap = new ArrayMap();
        this.appDisplayNames = new ArrayMap();
        this.appFileRules = new ArrayMap();
        this.whiteAppMap = new ArrayMap();
        this.backupConfigRepo = ConfigDaoHolder.INSTANCE;
        this.backupRepository = BackupRepository.INSTANCE;
        this.recoverRepository = RecoverDbRepository.INSTANCE;
        this.jsonConfigSource = CloudConfigFetcher.INSTANCE;
        this.context = CommonUtils4.context;
    }

    /**
     * Converts a JSON config into the database model. Each app yields one CbkSystemAppConfig and
     * one CbkAppFileRule at the same list position, and the key-value list gets version,
     * updateTime, an optional whiteAppList and then the JSON's own entries.
     */
    public final BackupDbConfigModel toDbConfigModel(BackupJsonConfigModel jsonModel) {
        ArrayList dbApps = new ArrayList();
        ArrayList dbRules = new ArrayList();
        for (BackupAppConfig appConfig : jsonModel.getBackupAppConfig()) {
            CbkSystemAppConfig systemApp = new CbkSystemAppConfig();
            systemApp.setAppId(appConfig.getAppId());
            systemApp.setDisplayName(appConfig.getDisplayName());
            systemApp.setParent(appConfig.getParent());
            String pkgName = appConfig.getPkgName();
            // An empty or null package name falls back to the app id, so an app with id "x" and no
            // package is stored with package "x".
            if (TextUtils.isEmpty(pkgName)) {
                pkgName = appConfig.getAppId();
            }
            systemApp.setPkgName(pkgName);
            systemApp.setAppType(appConfig.getType());
            systemApp.setDisplayOrder(appConfig.getDisplayOrder());
            systemApp.setIcon(appConfig.getIconUrl());
            systemApp.setPrivilege(appConfig.getPrivilege());
            systemApp.setPackType(appConfig.getPackType());
            dbApps.add(systemApp);

            CbkAppFileRule fileRule = new CbkAppFileRule();
            fileRule.setAppId(appConfig.getAppId());
            fileRule.setAppType(appConfig.getType());
            fileRule.setBackupRule(appConfig.getBackupRule());
            fileRule.setPriority(appConfig.getPriority());
            fileRule.setSwitchState(appConfig.getSwitchState());
            // The special rule is stored as a JSON string in data1 only when present; otherwise
            // data1 is left unset.
            if (appConfig.getSpecialFileRule() != null) {
                fileRule.setData1(GsonUtil.GsonString(appConfig.getSpecialFileRule()));
            }
            dbRules.add(fileRule);
        }

        ArrayList dbOmConfigs = new ArrayList();
        int value = jsonModel.getVersion();
        CbkOmConfig omVersion = new CbkOmConfig();
        omVersion.setName("version");
        omVersion.setValue(String.valueOf(value));
        dbOmConfigs.add(omVersion);

        long lastModified = jsonModel.getLastModified();
        CbkOmConfig updateTime = new CbkOmConfig();
        updateTime.setName("updateTime");
        updateTime.setValue(String.valueOf(lastModified));
        dbOmConfigs.add(updateTime);

        String whiteJson;
        try {
            InputStream is = this.context.getAssets().open("white_app_config.json");
            try {
                int size = is.available();
                byte[] buffer = new byte[size];
                int bytesRead = is.read(buffer);
                ShareCloudTools.logInfo("AppConfigRepository", "readWhiteListFromAssertDir size:" + size + " read:" + bytesRead);
                whiteJson = new String(buffer, StandardCharsets.UTF_8);
            } catch (Throwable th) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            is.close();
        } catch (IOException e) {
            ShareCloudTools.logWarning("AppConfigRepository", "readWhiteListFromAssertDir error:" + e.getMessage());
            // A missing or unreadable asset leaves whiteJson null, so no whiteAppList entry is
            // added.
            whiteJson = null;
        }
        if (!TextUtils.isEmpty(whiteJson)) {
            Preconditions2.checkNotNull(whiteJson, "whiteList");
            CbkOmConfig normal = new CbkOmConfig();
            normal.setName("whiteAppList");
            normal.setValue(whiteJson);
            dbOmConfigs.add(normal);
        }
        List<CbkOmConfig> omConfigList = jsonModel.getCbkOmConfigList();
        if (omConfigList != null) {
            dbOmConfigs.addAll(omConfigList);
        }
        return new BackupDbConfigModel(dbApps, dbRules, dbOmConfigs);
    }

    public final CbkSystemAppConfig getAppConfig(String appId) {
        return (CbkSystemAppConfig) getSafely(() -> appConfigMap.get(appId));
    }

    public final CbkAppFileRule getAppFileRule(String appId) {
        return (CbkAppFileRule) getSafely(() -> appFileRules.get(appId));
    }

    public final OmConfig getOmConfig() {
        return (OmConfig) getSafelyOr(() -> omConfig, new OmConfig());
    }

    public final String getAppDisplayName(String appId) {
        return (String) getSafely(() -> appDisplayNames.get(appId));
    }

    /**
     * On the main thread no load runs, so the supplier sees only data an earlier load stored, and
     * map lookups may return null. On other threads the call waits on updateDataIfNeed's lock and
     * database reads. Any exception from the supplier is logged and yields null.
     */
    public final Object getSafely(Supplier<Object> supplier) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            updateDataIfNeed();
        }
        try {
            return supplier.get();
        } catch (Exception e) {
            ShareCloudTools.logWarning("AppConfigRepository", "getSafely exception:" + e.getMessage());
            return null;
        }
    }

    public final Object getSafelyOr(Supplier<Object> supplier, Object defaultValue) {
        Object result;
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            updateDataIfNeed();
        }
        try {
            result = supplier.get();
        } catch (Exception e) {
            ShareCloudTools.logWarning("AppConfigRepository", "getSafely exception:" + e.getMessage());
            result = null;
        }
        // A null result, whether from the supplier or from an exception, gives defaultValue.
        return result != null ? result : defaultValue;
    }

    public final boolean isAutoBackupOn() {
        return (Boolean) getSafelyOr(() -> {
            SharedPreferences sp = AppCacheUtil.getPreferences(CommonUtils4.context, "backup_sp");
            // A missing key counts as on, while missing preferences or an exception count as off.
            return sp == null ? false : sp.getBoolean("AUTO_BACKUP_SWITCH", true);
        }, false);
    }

    public final void prePopulate(BackupDbConfigModel configModel) {
        ShareCloudTools.logInfo("AppConfigRepository", "prePopulate configModel:" + configModel);
        List cbkApps = configModel.getAppConfigList();
        List cbkRuleList = configModel.getAppRuleList();
        List cbkKvList = configModel.getKeyValueList();
        ConfigDaoHolder dao = this.backupConfigRepo;
        DbWriteTask task = new DbWriteTask(dao, cbkApps, cbkRuleList, cbkKvList, 0);
        // The three lists are handed to the config DAO's worker through safeWrite, wrapped in a
        // CallableTask with code 3.
        dao.worker.safeWrite(new CallableTask(3, dao, task));
    }

    public final void setAutoBackupSwitch(String source, boolean state) {
        SharedPreferences sp = AppCacheUtil.getPreferences(CommonUtils4.context, "backup_sp");
        boolean ret = false;
        if (sp != null) {
            // commit() writes synchronously and reports success; only a successful write submits
            // the UpgradeLevelTask with the new state and source.
            ret = sp.edit().putBoolean("AUTO_BACKUP_SWITCH", state).commit();
        }
        ShareCloudTools.logInfo("AppConfigRepository", "setAutoBackupSwitchValue autoBackupSwitch: " + state + ",ret: " + ret);
        if (ret) {
            AsyncExecutor.INSTANCE.submit(new UpgradeLevelTask(this, state, source), true);
        }
    }

    /**
     * Replaces the ordered list as a whole; a null argument fails at addAll after the list has
     * already been cleared.
     */
    public final void updateAppConfigList(List apps) {
        ShareCloudTools.logInfo("AppConfigRepository", "updateAppConfigList");
        appConfigList.clear();
        appConfigList.addAll(apps);
        for (Object app : appConfigList) {
            CbkSystemAppConfig sysApp = (CbkSystemAppConfig) app;
            appConfigMap.put(sysApp.getAppId(), sysApp);
            appDisplayNames.put(sysApp.getAppId(), sysApp.getDisplayName());
        }
    }

    /**
     * Settles the auto-backup preference from the legacy key, the current key and the database. If
     * the current key exists, the legacy key is only removed. Otherwise a legacy true is copied
     * over and ends the method, and a legacy false is simply removed. After that, a stored
     * autoBackupSwitchState of 1 means on and any other stored value means off. With neither key
     * nor stored state, nothing is written here.
     */
    public final void updateAutoBackupSwitch(BackupDbConfigModel dbConfigModel) {
        Context context = CommonUtils4.context;
        boolean hasLegacyKey = AppCacheUtil.getPreferences(context, "backup_sp").contains("AUTO_BACKUP");
        boolean hasModernKey = AppCacheUtil.getPreferences(context, "backup_sp").contains("AUTO_BACKUP_SWITCH");
        ShareCloudTools.logInfo("AppConfigRepository", "updateAutoBackupSwitch hasOldKey:" + hasLegacyKey + ",hasNewKey:" + hasModernKey);
        if (hasModernKey) {
            if (hasLegacyKey) {
                BackupSwitchUtil.removeOldSwitch(context);
            }
        } else {
            if (hasLegacyKey) {
                SharedPreferences sp = AppCacheUtil.getPreferences(context, "backup_sp");
                boolean legacyVal = sp != null && sp.getBoolean("AUTO_BACKUP", false);
                LogUtil2.logFlag("updateAutoBackupSwitch old autoSwitch:", "AppConfigRepository", legacyVal);
                if (legacyVal) {
                    setAutoBackupSwitch("2", legacyVal);
                    BackupSwitchUtil.removeOldSwitch(context);
                    return;
                }
                BackupSwitchUtil.removeOldSwitch(context);
            }

            if (dbConfigModel.omConfigIsExist("autoBackupSwitchState")) {
                boolean dbVal = dbConfigModel.getAutoBackupSwitchState() == 1;
                LogUtil2.logFlag("db autoBackupSwitch exist autoSwitch: ", "AppConfigRepository", dbVal);
                setAutoBackupSwitch("2", dbVal);
            }
        }
    }

    /**
     * Loads everything once per successful run; it is synchronized, so concurrent callers wait and
     * then find ready already true.
     */
    public final synchronized void updateDataIfNeed() {
        BackupDbConfigModel dbModel;
        BackupJsonConfigModel jsonModel = null;
        if (!ready) {
            ShareCloudTools.logInfo("AppConfigRepository", "updateDataIfNeed no ready");
            ConfigDaoHolder dao = this.backupConfigRepo;
            ShareCloudTools.logInfo("BackupConfigRepository", "queryOmConfig");
            BackgroundTask task = new BackgroundTask(dao, 0);
            dbModel = (BackupDbConfigModel) dao.worker.safeRead(new CallableTask(2, dao, task));
            updateAutoBackupSwitch(dbModel);
            // The json config is only loaded when no backup or recovery is still unfinished.
            boolean needsLoad = true;
            // Unfinished work is checked only for an available database model. For example, 3
            // unfinished backup records set needsLoad to false, so the JSON is not read and memory
            // is filled from the database alone. The recovery count is queried only when the
            // backup count is zero.
            if (dbModel.checkAvailability()) {
                BackupRepository backup = this.backupRepository;
                DelegatingCallback executor = backup.dbExecutor;
                BackupRecordInfoDao dao2 = backup.recordInfoDao;
                int pending = (Integer) executor.safeRead(new BackupRecordSupplier(dao2, 2));
                LogUtil2.logValue(pending, "queryUnFinishCount count:", "BackupRepository");
                if (pending > 0) {
                    needsLoad = false;
                } else {
                    RecoverDbRepository recover = this.recoverRepository;
                    DelegatingCallback executor2 = recover.executor;
                    RecoverRecordInfoDao dao3 = recover.recordDao;
                    int pending2 = (Integer) executor2.safeRead(dao3::queryUnFinishCount);
                    LogUtil2.logValue(pending2, "queryUnFinishCount count:", "RecoverDbRepository");
                    if (pending2 > 0) {
                        needsLoad = false;
                    }
                }
            }
            if (needsLoad) {
                jsonModel = this.jsonConfigSource.readConfigFromFilesDir();
                // The JSON replaces the database model when it reports an update or the stored
                // model is unavailable. The converted model is queued for writing, used directly
                // below, and the config_update_backup flag is reset to false.
                if (jsonModel.hasUpdate() || !dbModel.checkAvailability()) {
                    dbModel = toDbConfigModel(jsonModel);
                    prePopulate(dbModel);
                    AppCacheUtil.putBoolean(ConfigVersionManager.getInstance().context, "config_sp", "config_update_backup", false);
                }
            }

            updateAppConfigList(dbModel.getAppConfigList());

            List whiteApps = dbModel.getWhiteAppList();
            ArrayMap whiteMap = this.whiteAppMap;
            ShareCloudTools.logInfo("AppConfigRepository", "updateAppWhiteList");
            // A null white list leaves the previous white map as it is instead of clearing it.
            if (whiteApps == null) {
                ShareCloudTools.logInfo("AppConfigRepository", "updateAppConfigList appConfigList is null");
            } else {
                whiteMap.clear();
                for (Object whiteApp : whiteApps) {
                    WhiteAppConfig wApp = (WhiteAppConfig) whiteApp;
                    whiteMap.put(wApp.getAppId(), wApp);
                }
            }
            List rules = dbModel.getAppRuleList();
            ShareCloudTools.logInfo("AppConfigRepository", "updateAppFileRuleList");
            for (Object rule : rules) {
                CbkAppFileRule fileRule = (CbkAppFileRule) rule;
                appFileRules.put(fileRule.getAppId(), fileRule);
            }
            // A JSON model read in this call wins even if its local config is null, and the
            // database key-value config is then the fallback; without JSON, a value kept from an
            // earlier run stays.
            if (jsonModel != null) {
                omConfig = jsonModel.getLocalOmConfig();
            }
            if (omConfig == null) {
                omConfig = dbModel.getKvConfig();
            }

            SharedPreferences sp_ = AppCacheUtil.getPreferences(CommonUtils4.context, "backup_sp");
            // The default comes from omConfig, with state 1 meaning on, only when the key is still
            // absent after the migration above.
            if (!sp_.contains("AUTO_BACKUP_SWITCH")) {
                setAutoBackupSwitch("3", omConfig.getAutoBackupSwitchState() == 1);
            }

            ShareCloudTools.logInfo("AppConfigRepository", "updateDataIfNeed mKeyValueConfig:" + omConfig);
            // An empty app list leaves ready false, so the next off-main-thread getter repeats the
            // whole load.
            ready = !appConfigList.isEmpty();

            Context context_ = CommonUtils4.context;
            if (BackupSwitchUtil.isAvailable(context_)) {
                ConfigManager.getInstance();
                // When backup sync is available but its app switch reads off, the switch state for
                // "backup" is updated with 1.
                if (!SyncConfigHelper.isAppSwitchOn("backup")) {
                    ConfigManager.getInstance();
                    SyncConfigHelper.updateSwitchState(1, "backup");
                }
            }
        }
    }
}
