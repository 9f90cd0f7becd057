/*
 * Builds the backup JSON config from a cached file in the app's files directory and merges in the
 * auto-backup switch state. updateCloudConfig calls readConfigFromFilesDir, which parses
 * backup_app_config.json or falls back to an empty model and reports the outcome through
 * ConfigOpsReport. Every model it returns passes through updateAutoBackupSwitchState, which takes
 * the switch from the database config or else from shared preferences. The update flag from the
 * config_sp preferences is then set on the model.
 */
package com.hihonor.hncloud.backup.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.hihonor.hncloud.backup.backup.db.entity.CbkOmConfig;
import com.hihonor.hncloud.backup.config.model.BackupDbConfigModel;
import com.hihonor.hncloud.backup.config.model.BackupJsonConfigModel;
import com.hihonor.hncloud.backup.config.model.OmConfig;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.config.report.ConfigOpsReport;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;

import unnamed.ContextHolder;
import unnamed.SpUtils;
import unnamed.CommonUtils4;
import unnamed.AppLogger;
import unnamed.CollectionUtils;
import unnamed.FileUtil;

/**
 * 云端配置拉取器
 */
@Keep
public class CloudConfigFetcher {
    private static final String TAG = "CloudConfigFetcher";
    /**
     * Created eagerly when the class loads, so CommonUtils4.context must already be set by then. The
     * context captured here is never refreshed.
     */
    private static final CloudConfigFetcher INSTANCE = new CloudConfigFetcher();
    private final Context mAppContext;

    private CloudConfigFetcher() {
        // Used only for the files directory; the switch lookup reads CommonUtils4.context again at
        // call time, and the update flag uses ContextHolder.appContext.
        mAppContext = CommonUtils4.context;
    }

    /**
     * 在配置列表中查找自动备份开关配置
     *
     * @param omConfigs 配置列表
     * @return 自动备份开关配置，未找到时返回 null
     */
    private CbkOmConfig findAutoBackupSwitch(List<CbkOmConfig> omConfigs) {
        // A null or empty list returns null, which sends the caller to the shared-preferences
        // fallback.
        if (CollectionUtils.isEmpty(omConfigs)) {
            return null;
        }
        for (CbkOmConfig config : omConfigs) {
            // The first entry with this exact name wins; its own value is not read, since the
            // caller takes the state from the whole database config.
            if ("autoBackupSwitchState".equals(config.getName())) {
                return config;
            }
        }
        return null;
    }

    /**
     * 获取拉取器单例实例
     *
     * @return 配置拉取器单例实例
     */
    public static CloudConfigFetcher getInstance() {
        return INSTANCE;
    }

    /**
     * 从文件目录下读取配置文件内容
     *
     * @param rawConfig 数据库配置，用于确定自动备份开关状态
     * @return 从文件目录下读取到的配置文件内容
     */
    private BackupJsonConfigModel readConfigFromFilesDir(@NonNull BackupDbConfigModel rawConfig) {
        File file = new File(mAppContext.getFilesDir(), "backup_app_config.json");
        // A missing file is reported as a failed cache load with the same code as the exception
        // path, and an empty model still goes through the switch merge.
        if (!file.exists()) {
            AppLogger.info(TAG, "readConfigFromFilesDir file not exist");
            ConfigOpsReport.reportEvent(
                    "880703120008",
                    "Config_LoadCache",
                    2,
                    ConfigOpsReport.CacheType.JSON,
                    "0",
                    "202404101440",
                    "File not exist");
            return updateAutoBackupSwitchState(new BackupJsonConfigModel(), rawConfig);
        }
        try {
            // Decoded with the platform default charset.
            String configJsonString = FileUtil.readString(file, Charset.defaultCharset());
            BackupJsonConfigModel jsonConfigModel =
                    GsonUtil.gsonToBeanWithStrategy(configJsonString, BackupJsonConfigModel.class);
            jsonConfigModel.setLastModified(file.lastModified());
            // A model that fails its availability check logs the raw JSON and falls through to the
            // empty model below without reporting an event.
            if (jsonConfigModel.checkAvailability()) {
                ConfigOpsReport.reportEvent(
                        "880703120008",
                        "Config_LoadCache",
                        2,
                        ConfigOpsReport.CacheType.JSON,
                        "1",
                        "", "");
                return updateAutoBackupSwitchState(jsonConfigModel, rawConfig);
            } else {
                AppLogger.info(TAG, "readConfigFromFilesDir illegal json:" + configJsonString);
            }
        } catch (Exception e) {
            // Any exception while reading, parsing or stamping the model is reported with its text
            // and also ends in the empty model.
            ConfigOpsReport.reportEvent(
                    "880703120008",
                    "Config_LoadCache",
                    2,
                    ConfigOpsReport.CacheType.JSON,
                    "0",
                    "202404101440",
                    e.toString());
            AppLogger.error(TAG, "readConfigFromFilesDir error:" + e.getMessage(), null);
        }
        return updateAutoBackupSwitchState(new BackupJsonConfigModel(), rawConfig);
    }

    /**
     * 更新配置中的自动备份开关状态
     *
     * @param model     从文件读取的配置
     * @param rawConfig 数据库中的配置
     * @return 更新了自动备份开关状态的配置
     */
    private BackupJsonConfigModel updateAutoBackupSwitchState(BackupJsonConfigModel model, BackupDbConfigModel rawConfig) {
        OmConfig config = model.getLocalOmConfig();
        // Without a local OmConfig there is nowhere to store the switch, so the model is returned
        // unchanged.
        if (config == null) {
            return model;
        }
        CbkOmConfig autoBackupSwitch = findAutoBackupSwitch(rawConfig.getKeyValueList());
        if (null == autoBackupSwitch) {
            // No database entry: a stored AUTO_BACKUP preference wins, true giving 1 and false
            // giving 0; e.g. a saved true sets the state to 1.
            if (SpUtils.getSharedPreferences(CommonUtils4.context, "backup_sp")
                    .contains("AUTO_BACKUP")) {
                SharedPreferences sp = SpUtils.getSharedPreferences(
                        CommonUtils4.context, "backup_sp");
                int value = sp != null && sp.getBoolean("AUTO_BACKUP", false) ? 1 : 0;
                config.setAutoBackupSwitchState(value);
            } else {
                // With no preference either, the value from the JSON file is written back
                // unchanged.
                config.setAutoBackupSwitchState(config.getAutoBackupSwitchState());
            }
        } else {
            config.setAutoBackupSwitchState(rawConfig.getAutoBackupSwitchState());
        }
        return model;
    }

    /**
     * 更新云端配置
     *
     * @param rawConfig 数据库中的云端配置
     * @return 加载到的配置文件里的内容
     */
    @NonNull
    public BackupJsonConfigModel updateCloudConfig(@NonNull BackupDbConfigModel rawConfig) {
        // 读取本地配置
        BackupJsonConfigModel backupJsonConfigModel = readConfigFromFilesDir(rawConfig);
        // The flag defaults to false and is set on whatever model came back, parsed or empty.
        boolean isUpdate = SpUtils.getBoolean(
                ContextHolder.appContext,
                "config_sp",
                "config_update_backup", false);
        backupJsonConfigModel.setHasUpdate(isUpdate);
        return backupJsonConfigModel;
    }
}
