/*
 * A plain data holder for one restore task's report: callers fill the public fields, then
 * transReportMap flattens them into an ordered string map. Each field is written under a key
 * matching its name, mostly only when CollectionUtils.isValid accepts it. The error code and the
 * old restore record are the exceptions, as they are always present.
 */
package com.hihonor.hncloud.backup.report.restore.bean;

import androidx.annotation.Keep;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.CollectionUtils;

@Keep
public class RestoreTaskReportBean {
    /**
     * When this passes the isValid check, it is reported together with originalCode and errorMsg;
     * otherwise the report carries "0" and those two are left out.
     */
    public String errorCode;

    public String originalCode;

    public String errorMsg;

    public String backupId;

    public String backupUuid;

    public Integer isTaskRetry;

    public Integer retryNum;

    public String oldRestoreRecord;

    /**
     * Gates the systemAppNum and systemAppSize entries, which are copied as set and never computed
     * from this list.
     */
    public List<String> systemAppList;

    public Integer systemAppNum;

    public Long systemAppSize;

    public List<String> thirdAppList;

    public Integer thirdAppNum;

    public Long thirdAppSize;

    public List<String> thirdAppWithDataList;

    public Integer thirdAppWithDataNum;

    public Long thirdAppWithDataSize;

    public Long selectBackupAppsSize;

    public Long backupRecordSize;

    public Long localNeedSize;

    public Long localAvailableSize;

    public Boolean supportPmsMove;

    public Integer requestRestoreLock;

    public Integer releaseRestoreLock;

    public String progress;

    public Long startTime;

    public Long endTime;

    public Long duration;

    public String restoreStatus;

    /**
     * Primitive, so it starts as false and is never null, unlike the boxed fields above.
     */
    public boolean isCellularData;

    /**
     * trans report map
     *
     * @return report string map
     */
    public LinkedHashMap<String, String> transReportMap() {
        // LinkedHashMap keeps insertion order, so the keys come out in exactly the order of the
        // puts below; reordering those puts changes the report's key order.
        LinkedHashMap<String, String> taskReportMap = new LinkedHashMap<>();
        if (CollectionUtils.isValid(errorCode)) {
            taskReportMap.put("errorCode", errorCode);
            // Both values go in even when null, so the map may hold null values under these keys.
            taskReportMap.put("originalCode", originalCode);
            taskReportMap.put("errorMsg", errorMsg);
        } else {
            // A missing or rejected error code is reported as "0" rather than omitted, so
            // errorCode is the one key written on both branches.
            taskReportMap.put("errorCode", "0");
        }
        if (CollectionUtils.isValid(backupId)) {
            taskReportMap.put("backupId", backupId);
        }
        if (CollectionUtils.isValid(backupUuid)) {
            taskReportMap.put("backupUuid", backupUuid);
        }
        if (CollectionUtils.isValid(isTaskRetry)) {
            taskReportMap.put("isTaskRetry", String.valueOf(isTaskRetry));
        }
        if (CollectionUtils.isValid(retryNum)) {
            taskReportMap.put("retryNum", String.valueOf(retryNum));
        }
        // Always written: the stored record when it passes the check, otherwise an empty string.
        taskReportMap.put("oldRestoreRecord",
            CollectionUtils.isValid(oldRestoreRecord) ? oldRestoreRecord : "");
        if (CollectionUtils.isValid(systemAppList)) {
            // Names are joined with a comma and a space, so a list of "a" and "b" becomes "a, b".
            taskReportMap.put("systemAppList", String.join(", ", systemAppList));
            // String.valueOf on a null Integer yields the text "null", so an unset count still
            // produces an entry here.
            taskReportMap.put("systemAppNum", String.valueOf(systemAppNum));
            taskReportMap.put("systemAppSize", String.valueOf(systemAppSize));
        }
        if (CollectionUtils.isValid(thirdAppList)) {
            taskReportMap.put("thirdAppList", String.join(", ", thirdAppList));
            taskReportMap.put("thirdAppNum", String.valueOf(thirdAppNum));
            taskReportMap.put("thirdAppSize", String.valueOf(thirdAppSize));
        }
        if (CollectionUtils.isValid(thirdAppWithDataList)) {
            taskReportMap.put("thirdAppWithDataList", String.join(", ", thirdAppWithDataList));
            taskReportMap.put("thirdAppWithDataNum", String.valueOf(thirdAppWithDataNum));
            taskReportMap.put("thirdAppWithDataSize", String.valueOf(thirdAppWithDataSize));
        }
        if (CollectionUtils.isValid(selectBackupAppsSize)) {
            taskReportMap.put("selectBackupAppsSize", String.valueOf(selectBackupAppsSize));
        }
        if (CollectionUtils.isValid(backupRecordSize)) {
            taskReportMap.put("backupRecordSize", String.valueOf(backupRecordSize));
        }
        if (CollectionUtils.isValid(localNeedSize)) {
            taskReportMap.put("localNeedSize", String.valueOf(localNeedSize));
        }
        if (CollectionUtils.isValid(localAvailableSize)) {
            taskReportMap.put("localAvailableSize", String.valueOf(localAvailableSize));
        }
        if (CollectionUtils.isValid(supportPmsMove)) {
            taskReportMap.put("supportPmsMove", String.valueOf(supportPmsMove));
        }
        if (CollectionUtils.isValid(requestRestoreLock)) {
            taskReportMap.put("requestRestoreLock", String.valueOf(requestRestoreLock));
        }
        if (CollectionUtils.isValid(releaseRestoreLock)) {
            taskReportMap.put("releaseRestoreLock", String.valueOf(releaseRestoreLock));
        }
        if (CollectionUtils.isValid(progress)) {
            taskReportMap.put("progress", progress);
        }
        if (CollectionUtils.isValid(startTime)) {
            taskReportMap.put("startTime", String.valueOf(startTime));
        }
        if (CollectionUtils.isValid(endTime)) {
            taskReportMap.put("endTime", String.valueOf(endTime));
        }
        if (CollectionUtils.isValid(duration)) {
            taskReportMap.put("duration", String.valueOf(duration));
        }
        if (CollectionUtils.isValid(restoreStatus)) {
            taskReportMap.put("restoreStatus", restoreStatus);
        }
        // The check is applied to the primitive boolean value.
        if (CollectionUtils.isValid(isCellularData)) {
            taskReportMap.put("isCellularData", String.valueOf(isCellularData));
        }
        // A fresh map is built on every call; later changes to the fields do not affect maps
        // already returned.
        return taskReportMap;
    }
}
