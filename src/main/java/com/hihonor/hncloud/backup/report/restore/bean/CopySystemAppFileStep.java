/*
 * Records the system default app stage of a restore for reporting. assembleCopySystemAppFile
 * copies nine values from AppRestoreReportBean into a new instance and returns the GsonUtil
 * string. getRestoreStep stores it in Step.copyFileResult for appType 1 and 2 only.
 */
package com.hihonor.hncloud.backup.report.restore.bean;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.utils.GsonUtil;

/**
 * 恢复系统默认应用数据阶段
 */
@Keep
public class CopySystemAppFileStep {
    // 恢复系默认应用过程，应用是否卸载（0 未卸载, 1是卸载）
    public Integer systemAppUninstalled;

    // 确定前缀表示预置数据复制源文件地址，0:预置目录,1:补丁包目录
    public Integer fileSource;

    // 确定前缀表示应用恢复路径，标识新增“/data/data”和“assets/file/”目录的判断
    public Integer recoveryDir;

    // 恢复系默认应用阶段，文件个数多少
    public Integer fileCount;

    // 恢复系统默认应用阶段返回码
    public Integer retCode;

    // crs恢复的性能数据大小是否超过1M notice : 暂定归属copy_system_file相关数据
    public Integer restoreSoundRecorderThreshold;

    public Long startTime;
    public Long endTime;
    public Long consumeTime;

    /**
     * The bean's names differ from the step's here: systemFileSource becomes fileSource,
     * systemFileRecoveryDir becomes recoveryDir, systemDataFileCount becomes fileCount and
     * copySystemFileRetCode becomes retCode. Renaming a field on either side needs both updated.
     */
    public static String assembleCopySystemAppFile(AppRestoreReportBean bean) {
        CopySystemAppFileStep copySystemAppFileStep = new CopySystemAppFileStep();
        copySystemAppFileStep.systemAppUninstalled = bean.systemAppUninstalled;
        copySystemAppFileStep.fileSource = bean.systemFileSource;
        copySystemAppFileStep.recoveryDir = bean.systemFileRecoveryDir;
        copySystemAppFileStep.fileCount = bean.systemDataFileCount;
        copySystemAppFileStep.retCode = bean.copySystemFileRetCode;
        copySystemAppFileStep.restoreSoundRecorderThreshold = bean.restoreSoundRecorderThreshold;
        copySystemAppFileStep.startTime = bean.copySystemFileStartTime;
        copySystemAppFileStep.endTime = bean.copySystemFileEndTime;
        copySystemAppFileStep.consumeTime = bean.copySystemFileConsumeTime;
        return GsonUtil.GsonStringByDisableHtml(copySystemAppFileStep);
    }
}
