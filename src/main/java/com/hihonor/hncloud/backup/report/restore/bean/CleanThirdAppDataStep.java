/*
 * Records the third-party app clean-up stage of a restore for reporting. assembleCleanThirdApp
 * copies the bean's clean times, cleanRet and the available-space readings from before and after
 * into a new instance, then returns the GsonUtil string. AppRestoreReportBean.getRestoreStep
 * stores that string in Step.clean3rdAppData for appType values other than 1, 2 and 4.
 */
package com.hihonor.hncloud.backup.report.restore.bean;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.utils.GsonUtil;

/**
 * 第三方应用清理阶段
 */
@Keep
public class CleanThirdAppDataStep {
    // 临时快照可用空间包括（卡的可用空间，存储空间，缓存），二者其一
    public Long localAvailableSizeBeforeClean;

    // 释放空间
    public Long cleanUpFreedSize;

    // 清理结束后真实的可用空间
    public Long localAvailableSizeAfterClean;
    // 返回码
    public Integer cleanRet;

    /**
     * Taken from cleanStartTime, cleanEndTime and cleanConsumeTime as set; consumeTime is not
     * derived from the other two.
     */
    public Long startTime;
    public Long endTime;
    public Long consumeTime;

    public static String assembleCleanThirdApp(AppRestoreReportBean bean) {
        CleanThirdAppDataStep cleanThirdAppDataStep = new CleanThirdAppDataStep();
        cleanThirdAppDataStep.localAvailableSizeBeforeClean = bean.localAvailableSizeBeforeClean;
        cleanThirdAppDataStep.cleanUpFreedSize = bean.cleanUpFreedSize;
        cleanThirdAppDataStep.localAvailableSizeAfterClean = bean.localAvailableSizeAfterClean;
        cleanThirdAppDataStep.cleanRet = bean.cleanRet;
        cleanThirdAppDataStep.startTime = bean.cleanStartTime;
        cleanThirdAppDataStep.endTime = bean.cleanEndTime;
        cleanThirdAppDataStep.consumeTime = bean.cleanConsumeTime;
        return GsonUtil.GsonStringByDisableHtml(cleanThirdAppDataStep);
    }
}
