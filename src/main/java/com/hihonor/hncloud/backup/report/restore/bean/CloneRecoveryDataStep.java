/*
 * Records the clone-data stage of a restore. assembleCloneRecoveryData copies cloneDataRetCode,
 * failRecordsNum and the cloneData times from AppRestoreReportBean and returns the GsonUtil
 * string. getRestoreStep puts that string in Step.cloneResult only for appType 1 and 2.
 */
package com.hihonor.hncloud.backup.report.restore.bean;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.utils.GsonUtil;

/**
 * 恢复第三方应用克隆数据阶段
 */
@Keep
public class CloneRecoveryDataStep {
    /**
     * 返回码
     */
    public Integer retCode;

    /**
     * 恢复失败的性能数据数量 notice : 暂定归属clone_data相关数据
     */
    public Integer failRecordsNum;

    public Long startTime;
    public Long endTime;
    public Long consumeTime;

    /**
     * Builds a new instance on every call, so repeated reports never share step state.
     */
    public static String assembleCloneRecoveryData(AppRestoreReportBean bean) {
        CloneRecoveryDataStep cloneRecoveryDataStep = new CloneRecoveryDataStep();
        cloneRecoveryDataStep.retCode = bean.cloneDataRetCode;
        cloneRecoveryDataStep.failRecordsNum = bean.failRecordsNum;
        cloneRecoveryDataStep.startTime = bean.cloneDataStartTime;
        cloneRecoveryDataStep.endTime = bean.cloneDataEndTime;
        cloneRecoveryDataStep.consumeTime = bean.cloneDataConsumeTime;
        return GsonUtil.GsonStringByDisableHtml(cloneRecoveryDataStep);
    }
}
