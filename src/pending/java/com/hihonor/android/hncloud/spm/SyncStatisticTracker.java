package com.hihonor.android.hncloud.spm;

import android.content.Context;

import com.google.gson.JsonObject;
import com.hihonor.hncloud.spm.bean.SyncRecord;
import com.hihonor.hncloud.spm.bean.SyncStatisticRecord;

import unnamed.DownloadStatisticEvent;
import unnamed.SyncStatisticEvent;
import unnamed.SeparateStatisticEvent;
import unnamed.TaskDispatcher;
import com.hihonor.hncloud.base.utils.GsonUtil;
import unnamed.SyncRecordManager;
import unnamed.ObjectUtil;

/**
 * 同步追踪统计
 * 本类只提供追踪和数据记录
 */

public class SyncStatisticTracker {
    private static final String TAG = "SyncStatisticTracker";
    private Context context;

    private String appName;

    private int businessScene;

    private int businessType;

    private String traceId;

    private String version;

    /**
     * SyncStatisticTracker construct method
     *
     * @param context context
     * @param appName app name
     */
    public SyncStatisticTracker(Context context, String appName) {
        // Keeps only the application context, so a tracker that outlives an Activity does not hold
        // on to it.
        this.context = context.getApplicationContext();
        initCommonData(appName);
    }

    private void initCommonData(String appName) {
        // For example, "GallerySingleDownload" is stored as "Gallery". The record lookup below
        // still uses the unchanged argument.
        if (appName.contains("SingleDownload")) {
            this.appName = appName.replace("SingleDownload", "");
        } else {
            this.appName = appName;
        }
        SyncRecord syncRecord =
            SyncRecordManager.getInstance(context.getApplicationContext()).getRecord(appName);
        // Without a valid record, traceId stays null and the type and scene stay 0, so every
        // record method below does nothing.
        if (ObjectUtil.isValid(syncRecord)) {
            traceId = syncRecord.getTraceId();
            version = syncRecord.getVersion();
            businessType = syncRecord.getBusinessType();
            businessScene = syncRecord.getBusinessScene();
        }
    }

    /**
     * The timestamp is taken when this is called, not when the dispatched event is written.
     */
    public void recordDownloadStatistic() {
        // traceId为空时，不进行上报
        if (ObjectUtil.isValid(traceId)) {
            SyncStatisticRecord syncStatisticRecord = new SyncStatisticRecord();
            syncStatisticRecord.setAppName(appName);
            syncStatisticRecord.setTraceId(traceId);
            syncStatisticRecord.setVersion(version);
            syncStatisticRecord.setBusinessType(businessType);
            syncStatisticRecord.setBusinessScene(businessScene);
            syncStatisticRecord.setTimestamp(System.currentTimeMillis());

            SyncRecordManager catalog = SyncRecordManager.getInstance(context);
            // While the manager is disabled, the record is built and then dropped without being
            // queued.
            if (catalog.enabled) {
                TaskDispatcher.getInstance().dispatch(new DownloadStatisticEvent(catalog.dao, syncStatisticRecord));
            }
        }
    }

    /**
     * Same as recordSyncStatistic, except that the SyncRecord passed in travels with the event.
     */
    public void recordSeparateStatistic(SyncRecord record, String syncResult) {
        // traceId为空时，不进行上报
        if (ObjectUtil.isValid(traceId)) {
            SyncStatisticRecord syncStatisticRecord = new SyncStatisticRecord();
            syncStatisticRecord.setAppName(appName);
            syncStatisticRecord.setTraceId(traceId);
            syncStatisticRecord.setVersion(version);
            syncStatisticRecord.setBusinessType(businessType);
            syncStatisticRecord.setBusinessScene(businessScene);
            syncStatisticRecord.setTimestamp(System.currentTimeMillis());
            // syncResult is expected to be a JSON object string. It is stored as the record's
            // result.
            JsonObject resultJson = GsonUtil.fromJson(syncResult, JsonObject.class);
            syncStatisticRecord.setResult(resultJson);

            SyncRecordManager catalog = SyncRecordManager.getInstance(context);
            if (catalog.enabled) {
                TaskDispatcher.getInstance()
                    .dispatch(new SeparateStatisticEvent(catalog.dao, record, syncStatisticRecord));
            }
        }
    }

    /**
     * The record is stored asynchronously through TaskDispatcher, so it may not be persisted yet
     * when this returns.
     */
    public void recordSyncStatistic(String syncResult) {
        // traceId为空时，不进行上报
        if (ObjectUtil.isValid(traceId)) {
            SyncStatisticRecord syncStatisticRecord = new SyncStatisticRecord();
            syncStatisticRecord.setAppName(appName);
            syncStatisticRecord.setTraceId(traceId);
            syncStatisticRecord.setVersion(version);
            syncStatisticRecord.setBusinessType(businessType);
            syncStatisticRecord.setBusinessScene(businessScene);
            syncStatisticRecord.setTimestamp(System.currentTimeMillis());
            JsonObject resultJson = GsonUtil.fromJson(syncResult, JsonObject.class);
            syncStatisticRecord.setResult(resultJson);

            SyncRecordManager catalog = SyncRecordManager.getInstance(context);
            if (catalog.enabled) {
                TaskDispatcher.getInstance().dispatch(new SyncStatisticEvent(catalog.dao, syncStatisticRecord));
            }
        }
    }
}
