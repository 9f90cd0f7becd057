/*
 * Collects per-app backup report values in public nullable fields and flattens them into an
 * ordered string map through trans2ReportMap. Each scalar field is added on its own, and only when
 * CollectionUtils.isNotEmpty accepts it. The nested stage objects, such as CloneResult and
 * GetAssets, are first turned into strings on the shared backupSteps holder by convertBackupSteps.
 * That holder is then serialized into one backupSteps entry. appType decides which stages are
 * included and which scalar counts are left out, so it has to be set before trans2ReportMap is
 * called.
 */
package com.hihonor.hncloud.backup.report.backup.bean;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.utils.GsonUtil;

import java.util.LinkedHashMap;

import unnamed.CollectionUtils;

/**
 * app备份上报字段
 *
 */
@Keep
public class AppBackupReportBean {

    /**
     * Boxed types with null defaults let an unset value be told apart from a real zero.
     */
    public String backupId = null;
    public Integer backupType = null;
    public Integer isTaskRetry = null;
    public Long retryNum = null;
    public Integer innerRetryNum = null;
    public String appId;
    public Integer appType = null;
    public Long size = null;
    public Boolean shelfInMarket = null;
    public Integer count = null;
    public Long cSize = null;
    public Long unCompletedSize = null;
    public String startStage = null;
    public String endStage = null;
    public Float progress = null;
    public Long startTime = null;
    public Long duration = null;
    public Long cloneFileSize = null;
    public Integer cloneFileCount = null;
    public Integer apkCount = null;
    public Long sdataFileSize = null;
    public Long sdataFileCount = null;
    public Long sandboxFileSize = null;
    public Long sandboxFileCount = null;
    public Long sdcardFileSize = null;
    public Long sdcardFileCount = null;
    public Integer errorCode = null;

    public Integer originalCode = null;
    public String errorMsg = null;
    public String appVersion = null;
    /**
     * Created once per bean and reused, because convertBackupSteps writes into this same instance
     * on every call. If appType changes to a type that does not set some stage, the string written
     * earlier for that stage stays in place.
     */
    public Step backupSteps = new Step();

    // 阶段汇总字段
    public CloneResult cloneResult = null;
    /**
     * The stage objects are never put into the report directly. Only their serialized form, copied
     * into backupSteps, reaches it.
     */
    public GetAssets getAssets = null;
    public PmsCopyBrief pmsCopyBrief = null;
    public Insert2SnapShot insert2SnapShot = null;
    public PmsFileInfo pmsData = null;
    public PmsFileInfo pmsSandbox = null;
    public UnCompletedCopyFile unCompletedCopyFile = null;
    public ReusedTar reusedTar = null;
    public NewTar newTar = null;
    public UploadFiles uploadFiles = null;
    public UploadAssets uploadAssets = null;
    public PmsCopySpecialFiles pmsCopySpecialFiles = null;

    /**
     * Serializes the stages that match appType into the String fields of backupSteps and returns
     * that same shared instance. Type 4 gets three stages: cloneResult, getAssets and
     * uploadAssets. Types 1 and 2 add insert2SnapShot and uploadFiles, for five. Type 3 fills all
     * twelve. Any other appType leaves backupSteps untouched. appType is unboxed in these
     * comparisons, so it must be non-null.
     */
    private Step convertBackupSteps() {
        // For example, with appType 4 a filled insert2SnapShot is ignored. Step.insert2SnapShot
        // keeps its earlier value, which is null on a fresh bean.
        if (appType == 4) {
            backupSteps.cloneResult = GsonUtil.GsonStringByDisableHtml(cloneResult);
            backupSteps.getAssets = GsonUtil.GsonStringByDisableHtml(getAssets);
            backupSteps.uploadAssets = GsonUtil.GsonStringByDisableHtml(uploadAssets);
        } else if (appType == 1 || appType == 2) {
            backupSteps.cloneResult = GsonUtil.GsonStringByDisableHtml(cloneResult);
            backupSteps.getAssets = GsonUtil.GsonStringByDisableHtml(getAssets);
            backupSteps.insert2SnapShot = GsonUtil.GsonStringByDisableHtml(insert2SnapShot);
            backupSteps.uploadFiles = GsonUtil.GsonStringByDisableHtml(uploadFiles);
            backupSteps.uploadAssets = GsonUtil.GsonStringByDisableHtml(uploadAssets);
        } else if (appType == 3) {
            backupSteps.cloneResult = GsonUtil.GsonStringByDisableHtml(cloneResult);
            backupSteps.getAssets = GsonUtil.GsonStringByDisableHtml(getAssets);
            backupSteps.pmsCopyBrief = GsonUtil.GsonStringByDisableHtml(pmsCopyBrief);
            backupSteps.insert2SnapShot = GsonUtil.GsonStringByDisableHtml(insert2SnapShot);
            backupSteps.pmsData = GsonUtil.GsonStringByDisableHtml(pmsData);
            backupSteps.pmsSandbox = GsonUtil.GsonStringByDisableHtml(pmsSandbox);
            backupSteps.unCompletedCopyFile = GsonUtil.GsonStringByDisableHtml(unCompletedCopyFile);
            backupSteps.reusedTar = GsonUtil.GsonStringByDisableHtml(reusedTar);
            backupSteps.newTar = GsonUtil.GsonStringByDisableHtml(newTar);
            backupSteps.uploadFiles = GsonUtil.GsonStringByDisableHtml(uploadFiles);
            backupSteps.uploadAssets = GsonUtil.GsonStringByDisableHtml(uploadAssets);
            backupSteps.pmsCopySpecialFiles = GsonUtil.GsonStringByDisableHtml(pmsCopySpecialFiles);
        }
        return backupSteps;
    }

    /**
     * True for appType 3 or 4, and trans2ReportMap uses it to drop cloneFileCount for those two
     * types. appType is unboxed here as in convertBackupSteps, so it must be non-null.
     */
    private boolean isAppType() {
        return appType == 4 || appType == 3;
    }

    @Keep
    public static class Step {
        public String cloneResult = null;

        public String getAssets = null;

        public String pmsCopyBrief = null;

        public String insert2SnapShot = null;

        public String pmsData = null;

        public String pmsSandbox = null;

        public String unCompletedCopyFile = null;

        public String reusedTar = null;

        public String newTar = null;

        public String uploadFiles = null;

        public String uploadAssets = null;

        public String pmsCopySpecialFiles = null;
    }

    /**
     * consumeTime is a separate field and is not computed here from startTime and endTime. Callers
     * set all three themselves.
     */
    @Keep
    public static class CloneResult {
        public Integer retCode;
        public Long cloneNum;

        public Long startTime;

        public Long endTime;

        public Long consumeTime;
    }

    @Keep
    public static class GetAssets {
        public Long startTime;

        public Long endTime;

        public Long consumeTime;
        public String assets;
        public Integer assetCount;
        public Long assetSize;
    }

    @Keep
    public static class PmsCopyBrief {
        public Long startTime;

        public Long endTime;

        public Long consumeTime;
        public Long sdataScannerConsumeTime;
        public Long sandboxScannerConsumeTime;

    }

    @Keep
    public static class Insert2SnapShot {

        /**
         * Holds a start time and a consume time for each source (clone, sdata, sandbox, sdcard),
         * then tiny, normal and folder counts for each source. Callers fill everything.
         */
        public Long cloneStartTime;
        public Long cloneConsumeTime;
        public Long sdataStartTime;
        public Long sdataConsumeTime;
        public Long sandboxStartTime;
        public Long sandboxConsumeTime;
        public Long sdcardStartTime;
        public Long sdcardConsumeTime;
        // sdata 文件落库信息
        public Long sdataTinyFileSize = null;
        public Long sdataTinyFileCount = null;
        public Long sdataNormalFileSize = null;
        public Long sdataNormalFileCount = null;
        public Long sdataFolderCount = null;

        // sandbox 文件落库信息
        public Long sandboxTinyFileSize = null;
        public Long sandboxTinyFileCount = null;
        public Long sandboxNormalFileSize = null;
        public Long sandboxNormalFileCount = null;
        public Long sandboxFolderCount = null;

        // sdcard 文件落库信息
        public Long sdcardTinyFileSize = null;
        public Long sdcardTinyFileCount = null;
        public Long sdcardNormalFileSize = null;
        public Long sdcardNormalFileCount = null;
        public Long sdcardFolderCount = null;

        /**
         * Unlike the other sizes, this is a String, so it is serialized as text.
         */
        public String dbSize = null;

        public Integer filesToPackMin;
        // pms配置批次上传阈值
        public Long filesToPackThreshold;

        // 各类型文件的落库批次个数
        public Integer sdataBatchNum;
        public Integer sdcardBatchNum;
        public Integer sandboxBatchNum;
    }

    @Keep
    public static class PmsFileInfo {
        public Long startTime = null;
        public Long endTime = null;
        public Long tinyFileSize = null;
        public Long tinyFileCount = null;
        public Long normalFileSize = null;
        public Long normalFileCount = null;
        public Long pmsBatchCount = null;

        // PMS分批次数
        public Long pmsBatchNum = null;
        // 快照删除的文件名
        public String deleteNames = null;
        // 快照删除的文件id
        public String deleteIds = null;
    }

    @Keep
    public static class UnCompletedCopyFile {

        public Long tinyFileSize = null;
        public Long tinyFileCount = null;
        public Long normalFileSize = null;
        public Long normalFileCount = null;
        public Long startTime = null;
        public Long consumeTime = null;
        public Long endTime = null;
    }

    @Keep
    public static class ReusedTar {

        public Integer repeatFile;
        public Integer repeatTar;
        public Integer recentTarSize;
        public Integer oldTinyFileCount;
        public Long startTime;
        public Long consumeTime;

        public String errMsg;

        public Long endTime;
    }

    @Keep
    public static class NewTar {

        public Integer newTar;
        public Long startTime;
        public Long endTime;

        public Long tarConsumeTime;

        public Long consumeTime;

        public Integer tinyFile;

        public Integer cacheTar;
    }

    @Keep
    public static class UploadFiles {
        public Integer retCode = null;
        public Long startTime;

        public Long endTime;

        public Long consumeTime;
        public Integer cfsUploadCount = null;
        public Integer uploadFileCount = null;
        /**
         * These sizes are Integer, so they hold at most 2147483647, while tarSize and tarCount
         * below are Long.
         */
        public Integer uploadFileSize = null;
        public Integer unCompleteCount = null;
        public Integer unCompleteSize = null;
        public Long tarCount = null;
        public Long tarSize = null;
        public Integer batchNum = null;
    }

    @Keep
    public static class UploadAssets {
        public Long startTime;

        public Long endTime;

        public Long consumeTime;
        public String assets = null;
        public Long snapshotSize = null;
        public Integer apkCount = null;
        public Integer assetCount = null;
        public Long apkSize = null;
        public Long uploadAssetSize = null;
    }

    /**
     * Splits the stage into a scan part and a copy part, each with its own start, end and consume
     * time, next to the stage-wide times.
     */
    @Keep
    public static class PmsCopySpecialFiles {
        public Long startTime;

        public Long endTime;

        public Long consumeTime;

        public Integer retryNum = null;

        public Long scanConsumeTime = null;

        public Long scanStartTime = null;

        public Long scanEndTime = null;

        public Long copyConsumeTime = null;

        public Long copyStartTime = null;

        public Long copyEndTime = null;

        public Integer specialFilesCount = null;

        public Integer copiedSpecialFilesCount = null;

        public Long specialFilesSize = null;

        public String changedFilesName = null;

        public String changedFilesSize = null;
    }

    /**
     * Builds the report map in a fixed key order, since LinkedHashMap keeps insertion order.
     * Numbers are converted with String.valueOf, so Long 1024 becomes "1024" and Float 0.5f
     * becomes "0.5". backupSteps is the only key put unconditionally, and it is always last.
     */
    public LinkedHashMap<String, String> trans2ReportMap() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        if (CollectionUtils.isNotEmpty(backupId))
            params.put("backupId", backupId);
        if (CollectionUtils.isNotEmpty(backupType))
            params.put("backupType", String.valueOf(backupType));
        if (CollectionUtils.isNotEmpty(isTaskRetry))
            params.put("isTaskRetry", String.valueOf(isTaskRetry));
        if (CollectionUtils.isNotEmpty(retryNum))
            params.put("retryNum", String.valueOf(retryNum));
        if (CollectionUtils.isNotEmpty(innerRetryNum))
            params.put("innerRetryNum", String.valueOf(innerRetryNum));
        if (CollectionUtils.isNotEmpty(appId))
            params.put("appId", appId);
        if (CollectionUtils.isNotEmpty(appType))
            params.put("appType", String.valueOf(appType));
        if (CollectionUtils.isNotEmpty(size))
            params.put("size", String.valueOf(size));
        // The value is inverted on the way out: true is written as "0" and false as "1".
        if (CollectionUtils.isNotEmpty(shelfInMarket))
            params.put("shelfInMarket", (shelfInMarket ? "0" : "1"));
        // count and cSize are left out for appType 4 even when set. The unboxed appType is only
        // compared once count or cSize passes the check, so appType must be set whenever they are.
        if (CollectionUtils.isNotEmpty(count) && appType != 4)
            params.put("count", String.valueOf(count));
        if (CollectionUtils.isNotEmpty(cSize) && appType != 4)
            params.put("cSize", String.valueOf(cSize));
        if (CollectionUtils.isNotEmpty(unCompletedSize))
            params.put("unCompletedSize", String.valueOf(unCompletedSize));
        if (CollectionUtils.isNotEmpty(startStage))
            params.put("startStage", startStage);
        if (CollectionUtils.isNotEmpty(endStage))
            params.put("endStage", endStage);
        if (CollectionUtils.isNotEmpty(progress))
            params.put("progress", String.valueOf(progress));
        if (CollectionUtils.isNotEmpty(startTime))
            params.put("startTime", String.valueOf(startTime));
        if (CollectionUtils.isNotEmpty(duration))
            params.put("duration", String.valueOf(duration));
        // cloneFileCount is skipped for appTypes 3 and 4 through isAppType, while cloneFileSize
        // just below is kept for every type.
        if (CollectionUtils.isNotEmpty(cloneFileCount) && !isAppType())
            params.put("cloneFileCount", String.valueOf(cloneFileCount));
        if (CollectionUtils.isNotEmpty(cloneFileSize))
            params.put("cloneFileSize", String.valueOf(cloneFileSize));
        if (CollectionUtils.isNotEmpty(apkCount))
            params.put("apkCount", String.valueOf(apkCount));
        if (CollectionUtils.isNotEmpty(sdataFileCount))
            params.put("sdataFileCount", String.valueOf(sdataFileCount));
        if (CollectionUtils.isNotEmpty(sdataFileSize))
            params.put("sdataFileSize", String.valueOf(sdataFileSize));
        if (CollectionUtils.isNotEmpty(sandboxFileCount))
            params.put("sandboxFileCount", String.valueOf(sandboxFileCount));
        if (CollectionUtils.isNotEmpty(sandboxFileSize))
            params.put("sandboxFileSize", String.valueOf(sandboxFileSize));
        if (CollectionUtils.isNotEmpty(sdcardFileCount))
            params.put("sdcardFileCount", String.valueOf(sdcardFileCount));
        if (CollectionUtils.isNotEmpty(sdcardFileSize))
            params.put("sdcardFileSize", String.valueOf(sdcardFileSize));
        if (CollectionUtils.isNotEmpty(errorCode))
            params.put("errorCode", String.valueOf(errorCode));
        if (CollectionUtils.isNotEmpty(originalCode))
            params.put("originalCode", String.valueOf(originalCode));
        if (CollectionUtils.isNotEmpty(errorMsg))
            params.put("errorMsg", errorMsg);
        if (CollectionUtils.isNotEmpty(appVersion))
            params.put("appVersion", appVersion);
        // Calls convertBackupSteps, which also updates the backupSteps field, and serializes the
        // Step it returns. This runs for every appType, including types that fill no stage.
        params.put("backupSteps", GsonUtil.GsonStringByDisableHtml(convertBackupSteps()));
        return params;
    }
}
