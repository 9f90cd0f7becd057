/*
 * Records the third-party special-file recovery stage of a restore. assembleRestoreSpecialFile
 * copies eleven AppRestoreReportBean fields into a new instance, including the rename and brief
 * timings and the changed-file count and info. It returns the GsonUtil string, which
 * getRestoreStep stores in Step.recover3rdSpecialFiles only for appType values other than 1, 2 and
 * 4.
 */
package com.hihonor.hncloud.backup.report.restore.bean;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.utils.GsonUtil;

/**
 * 恢复第三方应用特殊文件目录
 */
@Keep
public class RecoverSpecialFileStep {
    /**
     * 返回码
     */
    public Integer ret;

    /**
     * 重试次数
     */
    public Integer retryNum;

    /**
     * 恢复的特殊文件数量
     */
    public Integer specialFileCount;

    /**
     * 恢复的特殊文件大小
     */
    public Long specialFileSize;

    //恢复特殊文件，文件重命名时间 notice : 暂定归属restore_special_file相关数据
    public Long renameConsumeTime;

    //get brief consume time notice : 暂定归属restore_special_file相关数据
    public Long getBriefStartTime;

    //get brief consume time notice : 暂定归属restore_special_file相关数据
    public Long getBriefConsumeTime;

    //特殊文件处理(平铺)后的数量 notice : 暂定归属restore_special_file相关数据
    public Integer specialFileChangedCount;

    //特殊文件平铺后，文件目录信息 notice : 暂定归属restore_special_file相关数据
    public String specialFileChangedInfo;

    /**
     * There is no end time here: only startTime and consumeTime are carried over, from
     * specialFileStartTime and specialFileConsumeTime.
     */
    public Long startTime;
    public Long consumeTime;

    /**
     * Several names change on the way in: ret comes from recoverSpecialFilesRet, retryNum from
     * specialFileRetryNum, getBriefStartTime from getSpecialFileBriefStartTime and
     * getBriefConsumeTime from getSpecialFileBriefConsumeTime. The remaining fields keep the
     * bean's names, so renaming a field on the bean means updating this mapping too.
     */
    public static String assembleRestoreSpecialFile(AppRestoreReportBean bean) {
        RecoverSpecialFileStep recoverSpecialFileStep = new RecoverSpecialFileStep();
        recoverSpecialFileStep.ret = bean.recoverSpecialFilesRet;
        recoverSpecialFileStep.retryNum = bean.specialFileRetryNum;
        recoverSpecialFileStep.specialFileCount = bean.specialFileCount;
        recoverSpecialFileStep.specialFileSize = bean.specialFileSize;
        recoverSpecialFileStep.renameConsumeTime = bean.renameConsumeTime;
        recoverSpecialFileStep.getBriefStartTime = bean.getSpecialFileBriefStartTime;
        recoverSpecialFileStep.getBriefConsumeTime = bean.getSpecialFileBriefConsumeTime;
        recoverSpecialFileStep.specialFileChangedCount = bean.specialFileChangedCount;
        recoverSpecialFileStep.specialFileChangedInfo = bean.specialFileChangedInfo;
        recoverSpecialFileStep.startTime = bean.specialFileStartTime;
        recoverSpecialFileStep.consumeTime = bean.specialFileConsumeTime;
        return GsonUtil.GsonStringByDisableHtml(recoverSpecialFileStep);
    }
}
