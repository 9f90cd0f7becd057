/*
 * Collects the measurements of one app's restore in public fields, then flattens them into an
 * ordered string map for reporting. Callers set the fields as the stages run; transReportMap
 * writes the base fields, adds the optional ones only when CollectionUtils.isNotEmpty accepts
 * them, and ends with restoreSteps. That last entry comes from getRestoreStep, which picks the
 * stages by appType and hands this bean to each step class's static assemble method. Each assemble
 * method copies its stage's fields and returns a string from GsonUtil. The Step held in
 * restoreSteps is reused, and its fields are overwritten on each call.
 */
package com.hihonor.hncloud.backup.report.restore.bean;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.utils.GsonUtil;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.CollectionUtils;

/**
 * 云空间恢复应用日志上报实体
 */
@Keep
public class AppRestoreReportBean {

    // ================基础信息================

    /**
     * 备份ID
     */
    public String backupId;

    /**
     * 原始备份uuid
     */
    public String backupUuid;

    /**
     * （0:第一次恢复，1：第二次及后续重试）
     */
    public int isTaskRetry;

    /**
     * 重试次数（上层）
     */
    public int retryNum;

    /**
     * 本轮内部重试次数（自己）
     */
    public int innerRetryNum;

    /**
     * 结果码,默认0成功
     */
    public String errorCode;

    /**
     * 原始下载错误码
     */
    public String originalCode;

    /**
     * 错误信息
     */
    public String errorMsg;

    /**
     * 应用包名
     */
    public String appId;

    /**
     * 应用类型
     */
    public int appType;

    /**
     * 总文件个数
     */
    public int count;

    /**
     * 待恢复总大小(单位：byte)
     */
    public long size;

    /**
     * true、流量环境 false、wifi环境
     */
    public boolean isCellularData;

    // ================总结top信息================

    /**
     * 恢复开始时间
     */
    public Long startTime = null;

    /**
     * 恢复流程总耗时
     */
    public Long duration = null;

    /**
     * 应用是否以神盾V3签名上架到应用市场（1是，0否）
     */
    public Integer shelfInMarket;

    /**
     * 应用市场协议签署状态（1签署协议，2未签署协议）
     */
    public Integer hnMarketSignAgreementStatus;

    /**
     * 应用apk来源 1-应用市场，2-云空间
     */
    public Integer apkSource;


    /**
     * 流程打点
     * start a: 阶段标识 a=
     * 1 DOWNLOAD_ASSETS 下载资产文件
     * 2 PARSE_SNAPSHOT 解析快照文件
     * 3 DOWNLOAD_FILES 下载文件
     * 4 UNTAR_ASSETS 解压缩
     * 5 RESTORE_COPY_TO_PATH 恢复第三方APP完整数据
     * 6 INSTALL_APP_AND_DATA 安装应用和数据
     * <p>
     * 上面标准阶段流程还有几个分支阶段：
     * a1 CLEAN_THIRD_APP_DATA-清理第三方应用包整体
     * a2 RECOVERY_THIRD_APP_SDATA_PRIVATE/RECOVERY_THIRD_APP_SDATA_ALL-恢复第三方应用包整体数据
     * a3 RECOVERY_THIRD_APP_ANDROID_DATA_PRIVATE/RECOVERY_THIRD_APP_ANDROID_DATA_ALL-恢复第三方外部私有数据
     * a4 RECOVERY_THIRD_APP_SCARD_DATA-恢复第三方外部公共数据
     * a5 RECOVERY_THIRD_APP_SPECIAL_FILE_PRIVATE/RECOVERY_THIRD_APP_SPECIAL_FILE_ALL-恢复第三方应用特殊目录
     * a6 RESTORE_COPY_SYSTEM_APP -1 恢复系统默认应用
     * a7 RESTORE_CRS_DATA-2-3 恢复系统默认应用克隆数据
     */
    public String startStage;
    /**
     * Paired with startStage. It is added to the report only when CollectionUtils.isNotEmpty
     * accepts it; otherwise the key is absent rather than mapped to null.
     */
    public String endStage;
    /**
     * A primitive float that starts at 0. It is boxed for the isNotEmpty check in transReportMap
     * and, if kept, written with String.valueOf, so 0.5f becomes "0.5".
     */
    public float progress;

    /**
     * An optional top-level key that follows the same isNotEmpty rule as startStage.
     */
    public String appVersion;

    // ================步骤详情step================
    public Step restoreSteps = new Step();

    /**
     * Holds one string per restore stage. Every field starts null, and getRestoreStep sets only
     * the stages that match appType, so on a fresh bean with appType 4 only downloadAssets and
     * installResult are set.
     */
    @Keep
    public static class Step {
        public String downloadAssets = null;
        public String parseSnapshot = null;
        public String downloadFiles = null;
        public String unTarFile = null;

        /**
         * These two are set only for appType 1 and 2.
         */
        public String copyFileResult = null;
        public String cloneResult = null;

        /**
         * Set for appType 4 and for every appType outside 1, 2 and 4.
         */
        public String installResult = null;

        /**
         * These five are set only in the default branch, that is, when appType is not 1, 2 or 4.
         */
        public String clean3rdAppData = null;
        public String recover3rdDataData = null;
        public String recover3rdAndroidData = null;
        public String recover3rdScard = null;
        public String recover3rdSpecialFiles = null;
    }

    // 下载资产文件
    public Long downloadAssetStartTime;
    /**
     * The start, end and consume times are copied into DownloadAssetStep exactly as set; none is
     * computed from the others, so each must be filled separately.
     */
    public Long downloadAssetEndTime;
    public Long downloadAssetConsumeTime;
    public Integer assetCount;
    /**
     * Kept as a list here; DownloadAssetStep joins it into one comma-separated string.
     */
    public List<String> assets;
    public Long snapshotSize;
    public Long infoSize;

    /**
     * apkCount, apkSize, both version codes, needDownloadApk and hnMarketInstallApkRet below are
     * reported in the download-asset step, not in the install step.
     */
    public Integer apkCount;
    public Long apkSize;
    public String localApkVersionCode;
    public String localApkVersionName;
    public String serverApkVersionCode;
    public Boolean needDownloadApk;
    // 应用市场安装结果
    public Integer hnMarketInstallApkRet;

    // 解析快照文件
    public Long parseSnapshotStartTime;
    public Long parseSnapshotEndTime;
    public Long parseSnapshotConsumeTime;
    public Boolean needReparse;
    public Integer tarCount;
    public Integer commonFileCount;
    /**
     * Reported as ParseSnapshotStep.batchNum.
     */
    public Integer parseMetaDataBatchNum;

    // 下载文件
    public Long downloadFileStartTime;
    public Long downloadFileEndTime;
    public Long downloadFileConsumeTime;
    public Integer downloadFileCount;
    public Long downloadFileSize;
    public Integer cfsDownloadCount;
    public Integer cfsMergeFailCount;
    public String cfsMergeFailMsg;
    public Integer unCompleteCount;
    public Long unCompleteSize;
    /**
     * Reported as DownloadFileStep.batchNum. It is kept apart from parseMetaDataBatchNum because
     * both step classes use the name batchNum.
     */
    public Integer downloadFileBatchNum;

    // 解压缩
    public Long unTarStartTime;
    public Long unTarEndTime;
    public Long unTarConsumeTime;
    public Integer unTarCount;
    public Long tarSize;

    // 0:默认2:新安装3：覆盖安装
    public Integer installType;
    // 安装阶段的结果码
    public Integer installApkRet;
    /**
     * needInstallApk and the install times go to InstallApkStep, together with installType and
     * installApkRet above.
     */
    public Boolean needInstallApk;
    public Long installStartTime;
    public Long installEndTime;
    public Long installConsumeTime;

    // 恢复第三方应用克隆数据阶段
    public Long cloneDataStartTime;
    public Long cloneDataEndTime;
    public Long cloneDataConsumeTime;
    /**
     * failRecordsNum and cloneDataRetCode feed CloneRecoveryDataStep, which is reported only for
     * appType 1 and 2.
     */
    public Integer failRecordsNum;
    public Integer cloneDataRetCode;

    // 恢复系统默认应用阶段
    public Long copySystemFileStartTime;
    public Long copySystemFileEndTime;
    public Long copySystemFileConsumeTime;
    public Integer systemAppUninstalled;
    /**
     * Reported as CopySystemAppFileStep.fileSource, so a rename on either side must be matched on
     * the other.
     */
    public Integer systemFileSource;
    public Integer systemFileRecoveryDir;
    public Integer restoreSoundRecorderThreshold;
    public Integer systemDataFileCount;
    public Integer copySystemFileRetCode;

    // 清理第三方应用数据阶段
    public Long localAvailableSizeBeforeClean;
    public Long cleanUpFreedSize;
    public Long localAvailableSizeAfterClean;
    public Integer cleanRet;
    public Long cleanStartTime;
    public Long cleanEndTime;
    public Long cleanConsumeTime;

    // 恢复第三方应用数据阶段
    public Long recoverySdataStartTime;
    public Long recoverySdataEndTime;
    public Long recoverySdataConsumeTime;
    public Integer recoverySdataUsePmsType;
    public Long sdataMaxCommonFileSize;
    public String sdataMaxCommonFileName;
    /**
     * sdataFileSize and sdataFileCount are also written as their own top-level keys by
     * transReportMap when non-empty.
     */
    public Long sdataFileSize;
    public Integer sdataFileCount;
    public Long sdataTinyFileSize;
    public Integer sdataTinyFileCount;
    public Long recoverySdataLeftSize;
    public Integer recoverySdataRet;

    //恢复第三方应用android 私有目录数据阶段
    public Long recoverySandboxStartTime;
    public Long recoverySandboxEndTime;
    public Long recoverySandboxConsumeTime;
    public Integer recoverySandboxUsePmsType;
    public Long sandboxMaxCommonFileSize;
    /**
     * sandboxFileSize and sandboxFileCount are also written as top-level keys by transReportMap
     * when non-empty.
     */
    public Long sandboxFileSize;
    public Integer sandboxFileCount;
    public Long sandboxTinyFileSize;
    public Integer sandboxTinyFileCount;
    public Long recoverySandboxLeftSize;
    public Integer recoverySandboxRet;

    //恢复第三方应用 公共目录数据阶段
    public Long recoveryScardStartTime;
    public Long recoveryScardEndTime;
    public Long recoveryScardConsumeTime;
    public Long scardMaxCommonFileSize;
    /**
     * Also written as the top-level keys sdcardFileSize and sdcardFileCount when non-empty.
     */
    public Long sdcardFileSize;
    public Integer sdcardFileCount;
    public Integer recoveryScardRet;

    // 恢复第三方应用特殊文件目录阶段
    public Long specialFileStartTime;
    public Long specialFileConsumeTime;
    public Long specialFileSize;
    public Integer specialFileCount;
    /**
     * Reported as RecoverSpecialFileStep.retryNum.
     */
    public Integer specialFileRetryNum;
    public Integer recoverSpecialFilesRet;
    //还原应用过程中特殊文件被移动的个数 notice : 暂定归属restore_special_file相关数据
    public Integer specialFileChangedCount;
    // 还原应用过程中特殊文件被移动的信息列表，示例assets\www,miAsset_BPush 2
    public String specialFileChangedInfo;
    //恢复特殊文件，文件重命名时间 notice : 暂定归属restore_special_file相关数据
    public Long renameConsumeTime;
    //get brief consume time notice : 暂定归属restore_special_file相关数据
    public Long getSpecialFileBriefStartTime;
    //get brief consume time notice : 暂定归属restore_special_file相关数据
    public Long getSpecialFileBriefConsumeTime;

    /**
     * Builds the report map in a fixed key order, because LinkedHashMap keeps insertion order.
     * Twelve keys are always present: the eleven base fields plus restoreSteps. Base fields such
     * as backupId are put even when null, since LinkedHashMap accepts null values. Each call also
     * rewrites restoreSteps through getRestoreStep.
     */
    public LinkedHashMap<String, String> transReportMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("backupId", backupId);
        map.put("backupUuid", backupUuid);
        // Primitive ints and booleans are always put. With their defaults they read "0" and
        // "false", so an unset retry count looks the same as zero.
        map.put("isTaskRetry", String.valueOf(isTaskRetry));
        map.put("retryNum", String.valueOf(retryNum));
        map.put("innerRetryNum", String.valueOf(innerRetryNum));
        // errorCode is never omitted. When CollectionUtils.isEmpty reports it empty the map gets
        // "0"; otherwise it gets the code as set.
        map.put("errorCode", CollectionUtils.isEmpty(errorCode) ? "0" : errorCode);
        // From here on, each optional key is added only when CollectionUtils.isNotEmpty accepts
        // the value. A rejected value leaves the key out entirely rather than writing "null".
        if (CollectionUtils.isNotEmpty(originalCode)) {
            map.put("originalCode", originalCode);
        }
        if (CollectionUtils.isNotEmpty(errorMsg)) {
            map.put("errorMsg", errorMsg);
        }
        map.put("appId", appId);
        map.put("appType", String.valueOf(appType));
        map.put("count", String.valueOf(count));
        map.put("size", String.valueOf(size));
        map.put("isCellularData", String.valueOf(isCellularData));
        if (CollectionUtils.isNotEmpty(startTime)) {
            map.put("startTime", String.valueOf(startTime));
        }
        if (CollectionUtils.isNotEmpty(duration)) {
            map.put("duration", String.valueOf(duration));
        }
        if (CollectionUtils.isNotEmpty(shelfInMarket)) {
            map.put("shelfInMarket", String.valueOf(shelfInMarket));
        }
        if (CollectionUtils.isNotEmpty(hnMarketSignAgreementStatus)) {
            map.put("hnMarketSignAgreementStatus", String.valueOf(hnMarketSignAgreementStatus));
        }
        if (CollectionUtils.isNotEmpty(apkSource)) {
            map.put("apkSource", String.valueOf(apkSource));
        }
        if (CollectionUtils.isNotEmpty(startStage)) {
            map.put("startStage", String.valueOf(startStage));
        }
        if (CollectionUtils.isNotEmpty(endStage)) {
            map.put("endStage", String.valueOf(endStage));
        }
        if (CollectionUtils.isNotEmpty(progress)) {
            map.put("progress", String.valueOf(progress));
        }
        if (CollectionUtils.isNotEmpty(appVersion)) {
            map.put("appVersion", String.valueOf(appVersion));
        }
        // Only these six stage metrics are lifted to top-level keys; any other stage field reaches
        // the report, if at all, only through restoreSteps.
        if (CollectionUtils.isNotEmpty(sdataFileSize)) {
            map.put("sdataFileSize", String.valueOf(sdataFileSize));
        }
        if (CollectionUtils.isNotEmpty(sdataFileCount)) {
            map.put("sdataFileCount", String.valueOf(sdataFileCount));
        }
        if (CollectionUtils.isNotEmpty(sandboxFileSize)) {
            map.put("sandboxFileSize", String.valueOf(sandboxFileSize));
        }
        if (CollectionUtils.isNotEmpty(sandboxFileCount)) {
            map.put("sandboxFileCount", String.valueOf(sandboxFileCount));
        }
        if (CollectionUtils.isNotEmpty(sdcardFileSize)) {
            map.put("sdcardFileSize", String.valueOf(sdcardFileSize));
        }
        if (CollectionUtils.isNotEmpty(sdcardFileCount)) {
            map.put("sdcardFileCount", String.valueOf(sdcardFileCount));
        }
        // Added last, so it is always the final key. getRestoreStep overwrites the Step fields
        // before GsonUtil turns the Step into one string. Because each stage entry is already a
        // string, the stage details sit inside it as string values.
        map.put("restoreSteps", GsonUtil.GsonStringByDisableHtml(getRestoreStep()));
        return map;
    }

    /**
     * Fills the shared restoreSteps according to appType and returns that same object. Fields the
     * chosen branch does not touch keep their earlier values: on a fresh bean they stay null, but
     * after a call with another appType they still hold that call's strings.
     */
    private Step getRestoreStep() {
        switch (appType) {
            // appType 1 or 2 gets five stages: downloadAssets, parseSnapshot, downloadFiles,
            // copyFileResult and cloneResult. It gets no install, untar or third-party data
            // stages.
            case 1:
            case 2:
                restoreSteps.downloadAssets = DownloadAssetStep.assembleDownloadAsset(this);
                restoreSteps.parseSnapshot = ParseSnapshotStep.assembleParseSnapshot(this);
                restoreSteps.downloadFiles = DownloadFileStep.assembleDownloadFile(this);
                restoreSteps.copyFileResult = CopySystemAppFileStep.assembleCopySystemAppFile(this);
                restoreSteps.cloneResult = CloneRecoveryDataStep.assembleCloneRecoveryData(this);
                break;
            // appType 4 gets only the asset-download and install stages.
            case 4:
                restoreSteps.downloadAssets = DownloadAssetStep.assembleDownloadAsset(this);
                restoreSteps.installResult = InstallApkStep.assembleInstallAPk(this);
                break;
            // Any other appType, for example 0 or 3, takes this path: the download-to-install
            // chain plus the five third-party clean and recovery stages, ten entries in all.
            default:
                restoreSteps.downloadAssets = DownloadAssetStep.assembleDownloadAsset(this);
                restoreSteps.parseSnapshot = ParseSnapshotStep.assembleParseSnapshot(this);
                restoreSteps.downloadFiles = DownloadFileStep.assembleDownloadFile(this);
                restoreSteps.unTarFile = UnTarStep.assembleUnTar(this);
                restoreSteps.installResult = InstallApkStep.assembleInstallAPk(this);

                restoreSteps.clean3rdAppData = CleanThirdAppDataStep.assembleCleanThirdApp(this);
                restoreSteps.recover3rdDataData = ThirdAppRecoveryDataStep.assembleRecoverySdata(this);
                restoreSteps.recover3rdAndroidData = ThirdAppRecoveryDataStep.assembleRecoverySandbox(this);
                restoreSteps.recover3rdScard = ThirdAppRecoveryDataStep.assembleRecoveryScard(this);
                restoreSteps.recover3rdSpecialFiles = RecoverSpecialFileStep.assembleRestoreSpecialFile(this);
                break;
        }

        return restoreSteps;
    }
}
