/*
 * Defines fixed string and int codes used when reporting restore events. They cover asset type
 * names, result codes for installing apps, restoring data and cleaning app data, the task type,
 * market status, and the storage area a system file is restored to.
 */
package com.hihonor.hncloud.backup.report.restore.bean;

/**
 * 恢复埋点静态常量类
 */
public interface RestoreReportConstants {
    /**
     * Asset type values are lowercase text and are matched as exact strings.
     */
    String ASSET_TYPE_APK = "apk";

    String ASSET_TYPE_INFO = "info";

    String ASSET_TYPE_SNAPSHOT = "snapshot";

    // 安装成功
    int INSTALL_APK_SUCCESS = 0;

    // 安装失败
    int INSTALL_APK_FAIL = 1;

    // 系统应用已安装
    int SYSTEM_APP_INSTALLED = 0;

    // 系统应用未安装
    int SYSTEM_APP_UNINSTALLED = 1;

    // 安装策略：克隆
    int INSTALL_APK_BY_CLONE = 1;

    // 安装策略：本地静默安装
    int INSTALL_APK_BY_LOCAL_SILENT = 2;

    // 恢复数据成功
    int RECOVERY_DATA_SUCCESS = 0;

    // 恢复数据失败
    int RECOVERY_DATA_FAIL = 1;

    // 恢复特殊文件成功
    int RECOVERY_SPECIAL_FILES_SUCCESS = 0;

    // 恢复特殊文件失败
    int RECOVERY_SPECIAL_FILES_FAIL = 1;

    // 任务类型:新建任务
    int RESTORE_TASK_NEW = 0;

    // 任务类型:继续任务
    int RESTORE_TASK_CONTINUE = 1;

    // 应用市场隐私协议已签署
    int HN_MARKET_AGREEMENT_SIGNED = 0;

    // 应用市场隐私协议未签署
    int HN_MARKET_AGREEMENT_UNSIGNED = 1;

    // 恢复时识别到未在架应用
    int NOT_SHELF_IN_MARKET = 1;

    /**
     * Many of these groups reuse 0 and 1 with different meanings, so an int value only makes sense
     * alongside the constant group it came from.
     */
    int CLEAN_APP_DATA_SUCCESS = 0;

    int CLEAN_APP_DATA_FAIL = 1;

    /**
     * The three recovery directory codes are distinct, running from 0 to 2, so all three can share
     * one field.
     */
    int SYSTEM_FILES_RECOVERY_DIR_SANDBOX = 0;

    int SYSTEM_FILES_RECOVERY_DIR_SDATA = 1;

    int SYSTEM_FILES_RECOVERY_DIR_SCARD = 2;

    int CLONE_DATA_SUCCESS = 0;

    int PMS_MOVE = 0;

    int PMS_RESTORE = 1;

    /**
     * This is the counterpart of NOT_SHELF_IN_MARKET, which is 1.
     */
    int SHELF_IN_MARKET = 0;
}
