/*
 * Holds task-level backup report values and flattens them into an ordered string map for
 * reporting. trans2ReportMap adds each scalar only when CollectionUtils.isNotEmpty accepts it. For
 * each app group, it emits the count, the joined name list and the size together, based only on
 * whether that group's list passes the check.
 */
package com.hihonor.hncloud.backup.report.backup.bean;

import androidx.annotation.Keep;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.CollectionUtils;

/**
 * 备份任务上报字段
 *
 */
@Keep
public class BackupTaskReportBean {

    public Integer errorCode;
    public Integer originalCode;
    public String errorMsg;
    public String backupId;
    public Integer backupType;
    public Integer isTaskRetry;
    public Long retryNum;
    /**
     * Primitive, so it is false unless set, and it is boxed when passed to
     * CollectionUtils.isNotEmpty.
     */
    public boolean isCellularData;
    /**
     * The Num and Size fields are reported only alongside their list and are not checked
     * themselves. String.valueOf turns a null into the text "null".
     */
    public Integer systemAppNum;
    public List<String> systemAppList;
    public Long systemAppSize;
    public Integer thirdAppNum;
    public List<String> thirdAppList;
    public Long thirdAppSize;
    public Integer thirdAppWithDataNum;
    public List<String> thirdAppWithDataList;
    public Long thirdAppWithDataSize;
    public Long localAvailableSize;
    public Long cloudAvailableSize;
    public Float progress;
    public Long startTime;
    public Long endTime;
    public Long duration;
    public String backupStatus;

    /**
     * Key order follows the order of the puts because of LinkedHashMap, with isCellularData last.
     */
    public LinkedHashMap<String, String> trans2ReportMap() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (CollectionUtils.isNotEmpty(errorCode))
            params.put("errorCode", String.valueOf(errorCode));
        if (CollectionUtils.isNotEmpty(originalCode))
            params.put("originalCode", String.valueOf(originalCode));
        if (CollectionUtils.isNotEmpty(errorMsg))
            params.put("errorMsg", errorMsg);
        if (CollectionUtils.isNotEmpty(backupId))
            params.put("backupId", backupId);
        if (CollectionUtils.isNotEmpty(backupType))
            params.put("backupType", String.valueOf(backupType));
        if (CollectionUtils.isNotEmpty(isTaskRetry))
            params.put("isTaskRetry", String.valueOf(isTaskRetry));
        if (CollectionUtils.isNotEmpty(retryNum))
            params.put("retryNum", String.valueOf(retryNum));
        // Example: systemAppList ["a", "b"] with systemAppNum 2 and systemAppSize 300 adds
        // systemAppNum "2", systemAppList "a, b" and systemAppSize "300". The count comes from
        // systemAppNum, not from the list's size.
        if (CollectionUtils.isNotEmpty(systemAppList)) {
            params.put("systemAppNum", String.valueOf(systemAppNum));
            params.put("systemAppList", String.join(", ", systemAppList));
            params.put("systemAppSize", String.valueOf(systemAppSize));
        }
        if (CollectionUtils.isNotEmpty(thirdAppList)) {
            params.put("thirdAppNum", String.valueOf(thirdAppNum));
            params.put("thirdAppList", String.join(", ", thirdAppList));
            params.put("thirdAppSize", String.valueOf(thirdAppSize));
        }
        if (CollectionUtils.isNotEmpty(thirdAppWithDataList)) {
            params.put("thirdAppWithDataNum", String.valueOf(thirdAppWithDataNum));
            params.put("thirdAppWithDataList", String.join(", ", thirdAppWithDataList));
            params.put("thirdAppWithDataSize", String.valueOf(thirdAppWithDataSize));
        }

        if (CollectionUtils.isNotEmpty(localAvailableSize))
            params.put("localAvailableSize", String.valueOf(localAvailableSize));
        if (CollectionUtils.isNotEmpty(cloudAvailableSize))
            params.put("cloudAvailableSize", String.valueOf(cloudAvailableSize));
        if (CollectionUtils.isNotEmpty(progress))
            params.put("progress", String.valueOf(progress));
        if (CollectionUtils.isNotEmpty(startTime))
            params.put("startTime", String.valueOf(startTime));
        if (CollectionUtils.isNotEmpty(endTime))
            params.put("endTime", String.valueOf(endTime));
        if (CollectionUtils.isNotEmpty(duration))
            params.put("duration", String.valueOf(duration));
        if (CollectionUtils.isNotEmpty(backupStatus))
            params.put("backupStatus", backupStatus);
        if (CollectionUtils.isNotEmpty(isCellularData))
            params.put("isCellularData", String.valueOf(isCellularData));
        return params;
    }
}
