/*
 * Records the file-download stage of a restore: download counts and sizes, merge failures,
 * incomplete files and the batch count. assembleDownloadFile copies the matching
 * AppRestoreReportBean fields into a new instance and returns the GsonUtil string. That string is
 * stored in Step.downloadFiles for every appType except 4.
 */
package com.hihonor.hncloud.backup.report.restore.bean;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.utils.GsonUtil;

/**
 * 恢复xxx应用下载文件阶段
 */
@Keep
public class DownloadFileStep {
    public Integer cfsDownloadCount;

    public Integer downloadFileCount;

    public Long downloadFileSize;

    public Integer cfsMergeFailCount;

    public String cfsMergeFailMsg;

    public Integer unCompleteCount;

    public Long unCompleteSize;

    // 下载总批次
    public Integer batchNum;

    public Long startTime;

    public Long endTime;

    public Long consumeTime;

    public static String assembleDownloadFile(AppRestoreReportBean bean) {
        DownloadFileStep downloadFileStep = new DownloadFileStep();
        downloadFileStep.cfsDownloadCount = bean.cfsDownloadCount;
        downloadFileStep.downloadFileCount = bean.downloadFileCount;
        downloadFileStep.downloadFileSize = bean.downloadFileSize;
        downloadFileStep.cfsMergeFailCount = bean.cfsMergeFailCount;
        downloadFileStep.cfsMergeFailMsg = bean.cfsMergeFailMsg;
        downloadFileStep.unCompleteCount = bean.unCompleteCount;
        downloadFileStep.unCompleteSize = bean.unCompleteSize;
        // batchNum comes from downloadFileBatchNum and the times come from the downloadFile time
        // fields; the other fields keep the bean's names.
        downloadFileStep.batchNum = bean.downloadFileBatchNum;
        downloadFileStep.startTime = bean.downloadFileStartTime;
        downloadFileStep.endTime = bean.downloadFileEndTime;
        downloadFileStep.consumeTime = bean.downloadFileConsumeTime;
        return GsonUtil.GsonStringByDisableHtml(downloadFileStep);
    }
}
