/*
 * Records the snapshot-parsing stage of a restore. assembleParseSnapshot copies needReparse,
 * tarCount, commonFileCount, the meta-data batch count and the parseSnapshot times into a new
 * instance and returns the GsonUtil string. getRestoreStep stores it in Step.parseSnapshot for
 * every appType except 4.
 */
package com.hihonor.hncloud.backup.report.restore.bean;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.utils.GsonUtil;

/**
 * 恢复xxx应用解析快照文件阶段
 */
@Keep
public class ParseSnapshotStep {
    /**
     * 是否需要重新解析快照原文件
     */
    public Boolean needReparse;

    // tar数量
    public Integer tarCount;

    // 公共文件数量
    public Integer commonFileCount;

    // 解析快照文件时解析meta_data文件的总批次
    public Integer batchNum;

    public Long startTime;
    public Long endTime;
    public Long consumeTime;

    public static String assembleParseSnapshot(AppRestoreReportBean bean) {
        ParseSnapshotStep parseSnapshotStep = new ParseSnapshotStep();
        parseSnapshotStep.needReparse = bean.needReparse;
        parseSnapshotStep.tarCount = bean.tarCount;
        parseSnapshotStep.commonFileCount = bean.commonFileCount;
        // batchNum is read from parseMetaDataBatchNum, not from the download batch count.
        parseSnapshotStep.batchNum = bean.parseMetaDataBatchNum;
        parseSnapshotStep.startTime = bean.parseSnapshotStartTime;
        parseSnapshotStep.endTime = bean.parseSnapshotEndTime;
        parseSnapshotStep.consumeTime = bean.parseSnapshotConsumeTime;
        return GsonUtil.GsonStringByDisableHtml(parseSnapshotStep);
    }
}
