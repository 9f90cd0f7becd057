package com.hihonor.hncloud.backup.report.restore.bean;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.utils.GsonUtil;

/**
 * The type Un tar step.
 */
@Keep
public class UnTarStep {
    /**
     * The Tar count.
     */
    public Integer tarCount;

    /**
     * The Tar size.
     */
    public Long tarSize;

    /**
     * The Start time.
     */
    public Long startTime;

    /**
     * The End time.
     */
    public Long endTime;

    /**
     * The Consume time.
     */
    public Long consumeTime;

    /**
     * assemble untar step
     *
     * @param restoreReport restore report bean
     * @return json string
     */
    public static String assembleUnTar(AppRestoreReportBean restoreReport) {
        // Only a positive unTarCount fills the step. A null, zero or negative count leaves every
        // field null, so size and timing are dropped as well even when they were recorded.
        UnTarStep unTarStep = new UnTarStep();
        Integer unTarCount = restoreReport.unTarCount;
        if (unTarCount != null && unTarCount > 0) {
            unTarStep.tarCount = restoreReport.unTarCount;
            unTarStep.tarSize = restoreReport.tarSize;
            unTarStep.startTime = restoreReport.unTarStartTime;
            unTarStep.endTime = restoreReport.unTarEndTime;
            unTarStep.consumeTime = restoreReport.unTarConsumeTime;
        }
        return GsonUtil.GsonStringByDisableHtml(unTarStep);
    }
}
