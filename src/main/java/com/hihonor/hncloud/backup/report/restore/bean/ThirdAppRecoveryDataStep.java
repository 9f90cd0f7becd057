package com.hihonor.hncloud.backup.report.restore.bean;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.utils.GsonUtil;

/**
 * A data recovery step of a third-party app (sandbox, scard or sdata).
 */
@Keep
public class ThirdAppRecoveryDataStep {
    /**
     * The Pms type.
     */
    public Integer pmsType;

    /**
     * The Ret.
     */
    public Integer ret;

    /**
     * The Tiny file count.
     */
    public Integer tinyFileCount;

    /**
     * The Tiny file size.
     */
    public Long tinyFileSize;

    /**
     * The Max common file size.
     */
    public Long maxCommonFileSize;

    /**
     * The Max common file name.
     */
    public String maxCommonFileName;

    /**
     * The Remaining size.
     */
    public Long remainingSize;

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
     * assemble sdata step
     *
     * @param restoreReport restore report bean
     * @return json string
     */
    public static String assembleRecoverySdata(AppRestoreReportBean restoreReport) {
        // Every field stays null unless the sdata start time is set. An sdata step that never
        // started is therefore still serialized, with nothing filled.
        ThirdAppRecoveryDataStep recoverySdataStep = new ThirdAppRecoveryDataStep();
        // The start time alone decides whether the step ran. The other source values are copied as
        // they are, nulls included.
        Long startTime = restoreReport.recoverySdataStartTime;
        if (startTime != null) {
            recoverySdataStep.pmsType = restoreReport.recoverySdataUsePmsType;
            recoverySdataStep.ret = restoreReport.recoverySdataRet;
            recoverySdataStep.tinyFileCount = restoreReport.sdataTinyFileCount;
            recoverySdataStep.tinyFileSize = restoreReport.sdataTinyFileSize;
            recoverySdataStep.maxCommonFileSize = restoreReport.sdataMaxCommonFileSize;
            // Of the three step kinds, only sdata carries the file name of the largest common
            // file.
            recoverySdataStep.maxCommonFileName = restoreReport.sdataMaxCommonFileName;
            recoverySdataStep.remainingSize = restoreReport.recoverySdataLeftSize;
            recoverySdataStep.startTime = startTime;
            recoverySdataStep.endTime = restoreReport.recoverySdataEndTime;
            recoverySdataStep.consumeTime = restoreReport.recoverySdataConsumeTime;
        }
        return GsonUtil.GsonStringByDisableHtml(recoverySdataStep);
    }

    /**
     * assemble sandbox step
     *
     * @param restoreReport restore report bean
     * @return json string
     */
    public static String assembleRecoverySandbox(AppRestoreReportBean restoreReport) {
        // This fills the same fields as the sdata step except maxCommonFileName, which stays null
        // for sandbox.
        ThirdAppRecoveryDataStep recoverySandboxStep = new ThirdAppRecoveryDataStep();
        Long startTime = restoreReport.recoverySandboxStartTime;
        if (startTime != null) {
            recoverySandboxStep.pmsType = restoreReport.recoverySandboxUsePmsType;
            recoverySandboxStep.ret = restoreReport.recoverySandboxRet;
            recoverySandboxStep.tinyFileCount = restoreReport.sandboxTinyFileCount;
            recoverySandboxStep.tinyFileSize = restoreReport.sandboxTinyFileSize;
            recoverySandboxStep.maxCommonFileSize = restoreReport.sandboxMaxCommonFileSize;
            recoverySandboxStep.remainingSize = restoreReport.recoverySandboxLeftSize;
            recoverySandboxStep.startTime = startTime;
            recoverySandboxStep.endTime = restoreReport.recoverySandboxEndTime;
            recoverySandboxStep.consumeTime = restoreReport.recoverySandboxConsumeTime;
        }
        return GsonUtil.GsonStringByDisableHtml(recoverySandboxStep);
    }

    /**
     * assemble scard step
     *
     * @param restoreReport restore report bean
     * @return json string
     */
    public static String assembleRecoveryScard(AppRestoreReportBean restoreReport) {
        // The scard step records only ret, the largest common file size and the timing. pmsType,
        // the tiny-file figures, maxCommonFileName and remainingSize always stay null here.
        ThirdAppRecoveryDataStep recoveryScardStep = new ThirdAppRecoveryDataStep();
        Long startTime = restoreReport.recoveryScardStartTime;
        if (startTime != null) {
            recoveryScardStep.ret = restoreReport.recoveryScardRet;
            recoveryScardStep.maxCommonFileSize = restoreReport.scardMaxCommonFileSize;
            recoveryScardStep.startTime = startTime;
            recoveryScardStep.endTime = restoreReport.recoveryScardEndTime;
            recoveryScardStep.consumeTime = restoreReport.recoveryScardConsumeTime;
        }
        return GsonUtil.GsonStringByDisableHtml(recoveryScardStep);
    }
}
