/*
 * Records the asset-download stage of a restore, including APK counts, sizes and version codes.
 * assembleDownloadAsset builds a new instance from AppRestoreReportBean, joins the asset list into
 * one string and returns the GsonUtil string. getRestoreStep calls it in every appType branch, so
 * Step.downloadAssets is set on each report.
 */
package com.hihonor.hncloud.backup.report.restore.bean;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.utils.GsonUtil;

import unnamed.CollectionUtils;

/**
 * 恢复xxx应用下载资产文件阶段
 */
@Keep
public class DownloadAssetStep {
    // 应用资产文件个数
    public Integer assetCount;

    /**
     * The flattened form of the bean's List<String> assets, joined by assembleDownloadAsset, so
     * ["a", "b"] becomes "a, b". It stays null when CollectionUtils.isNotEmpty rejects the list.
     */
    public String assets;

    public Long snapshotSize;
    public Long infoSize;
    // 应用数据安装包个数
    public Integer apkCount;
    // 应用数据安装包大小
    public Long apkSize;

    /**
     * 本地应用版本
     */
    public String localApkVersionCode;

    public String serverApkVersionCode;

    public Boolean needDownloadApk;
    // 下载安装结果
    public Integer hnMarketInstallApkRet;
    public Long startTime;
    public Long endTime;
    public Long consumeTime;

    public static String assembleDownloadAsset(AppRestoreReportBean bean) {
        // A null bean yields null rather than a serialised step. getRestoreStep always passes its
        // own bean, so this guard matters only to other callers.
        if (bean == null) {
            return null;
        }

        DownloadAssetStep downloadAssetStep = new DownloadAssetStep();
        downloadAssetStep.assetCount = bean.assetCount;

        if (CollectionUtils.isNotEmpty(bean.assets)) {
            downloadAssetStep.assets = String.join(", ", bean.assets);
        }

        downloadAssetStep.snapshotSize = bean.snapshotSize;
        downloadAssetStep.infoSize = bean.infoSize;
        downloadAssetStep.apkCount = bean.apkCount;
        downloadAssetStep.apkSize = bean.apkSize;
        downloadAssetStep.localApkVersionCode = bean.localApkVersionCode;
        downloadAssetStep.serverApkVersionCode = bean.serverApkVersionCode;
        downloadAssetStep.needDownloadApk = bean.needDownloadApk;
        downloadAssetStep.hnMarketInstallApkRet = bean.hnMarketInstallApkRet;
        downloadAssetStep.startTime = bean.downloadAssetStartTime;
        downloadAssetStep.endTime = bean.downloadAssetEndTime;
        downloadAssetStep.consumeTime = bean.downloadAssetConsumeTime;
        return GsonUtil.GsonStringByDisableHtml(downloadAssetStep);
    }
}
