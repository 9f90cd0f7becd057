/*
 * Records the APK install stage of a restore. assembleInstallAPk copies needInstallApk,
 * installType, installApkRet and the install times from AppRestoreReportBean into a new instance
 * and returns the GsonUtil string. getRestoreStep stores it in Step.installResult for every
 * appType except 1 and 2.
 */
package com.hihonor.hncloud.backup.report.restore.bean;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.utils.GsonUtil;

/**
 * 数据安装 xxx应用数据安装阶段
 */
@Keep
public class InstallApkStep {
    /**
     * 是否安装apk
     */
    public Boolean needInstallApk;

    /**
     * 安装方式 0:默认2: 新安装3: 覆盖安装
     */
    public Integer installType;

    /**
     * 安装阶段结果码
     */
    public Integer installApkRet;

    public Long startTime;
    public Long endTime;
    public Long consumeTime;

    /**
     * Values are copied as set, so bean fields that were never filled stay null here too.
     */
    public static String assembleInstallAPk(AppRestoreReportBean bean) {
        InstallApkStep installApkStep = new InstallApkStep();
        installApkStep.needInstallApk = bean.needInstallApk;
        installApkStep.installType = bean.installType;
        installApkStep.installApkRet = bean.installApkRet;
        installApkStep.startTime = bean.installStartTime;
        installApkStep.endTime = bean.installEndTime;
        installApkStep.consumeTime = bean.installConsumeTime;
        return GsonUtil.GsonStringByDisableHtml(installApkStep);
    }
}
