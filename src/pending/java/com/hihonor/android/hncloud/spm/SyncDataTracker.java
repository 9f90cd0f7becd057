/*
 * Builds sync-tracking records for one app and stores them through SyncRecordManager. Each record
 * method looks up the app's current SyncRecord and, except refreshRecordStartTime, works on a
 * clone of it. It then wraps a request/result pair as JSON in a KeyPointDetail under a key-point
 * name, stores that JSON as the stage result with a scene stage and end time, and saves it. The
 * save happens inline, in a Runnable, or in a task submitted to the manager. Before any of this,
 * initDataTackRecord must seed the app's entry in the manager's recordMap; otherwise every record
 * method returns early. Separate downloads use their own record keyed by appName plus
 * "SingleDownload", and a bounded queue in queueMap that recordGalleryDownload fills and
 * flushDownloadRecord drains.
 */
package com.hihonor.android.hncloud.spm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hihonor.android.hncloud.aidl.CategoryTag;
import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.bean.AppDataPageBean;
import com.hihonor.android.hncloud.bean.DataUploadBean;
import com.hihonor.hncloud.cfs.bean.FileUploadInfo;
import com.hihonor.hncloud.spm.bean.DownloadRecord;
import com.hihonor.hncloud.spm.bean.KeyPointDetail;
import com.hihonor.hncloud.spm.bean.SyncRecord;
import com.hihonor.hncloud.spm.bean.request.CtagRequest;
import com.hihonor.hncloud.spm.bean.request.DownloadStructRequest;
import com.hihonor.hncloud.spm.bean.request.DownloadUnStructRequest;
import com.hihonor.hncloud.spm.bean.request.EtagRequest;
import com.hihonor.hncloud.spm.bean.request.UploadStructRequest;
import com.hihonor.hncloud.spm.bean.result.CompareResult;
import com.hihonor.hncloud.spm.bean.result.DownloadCompareResult;
import com.hihonor.hncloud.spm.bean.result.DownloadUnStructResult;
import com.hihonor.hncloud.spm.bean.result.ResultBean;
import com.hihonor.hncloud.spm.bean.result.StartSyncResult;
import com.hihonor.hncloud.spm.bean.result.TotalEtagBean;
import com.hihonor.hncloud.spm.bean.result.UploadCompareResult;
import com.hihonor.hncloud.spm.bean.result.UploadEndResult;
import com.hihonor.hncloud.spm.bean.result.UploadStartResult;
import com.hihonor.hncloud.spm.bean.result.UploadStructResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppLogger;
import unnamed.EndOfUploadRecordTask;
import com.hihonor.hncloud.base.utils.GsonUtil;
import unnamed.ObjectUtil;
import unnamed.SaveDownloadRecordTask;
import unnamed.SyncRecordManager;
import unnamed.TaskDispatcher;
import unnamed.UnStructUploadRecordTask;
import unnamed.UploadStartRecordTask;

/**
 * 数据上报跟踪类
 */
public class SyncDataTracker {
    private static final String TAG = "SyncDataTracker";

    private Context context;

    /**
     * Holds the first category passed to the constructor; any further category arguments are
     * ignored.
     */
    private String category;

    /**
     * Copied from the stored record once, at construction, and sent as the SDK version in the
     * CTag, ETag and struct-download requests. Later changes to the stored record's version are
     * not seen here.
     */
    private String version;

    /**
     * Lookup key for the live record on every call. Records under appName plus "SingleDownload"
     * are read only by the download-queue methods, which take their app name from an argument or
     * from the DownloadRecord.
     */
    private String appName;

    /**
     * SyncDataTracker
     *
     * @param context context
     * @param appName appName
     * @param category category
     */
    public SyncDataTracker(Context context, String appName, String... category) {
        // Keeping the application context, not the caller's, means that trackers held by submitted
        // tasks do not keep a shorter-lived context such as an Activity alive.
        this.context = context.getApplicationContext();
        if (ObjectUtil.isValid(category)) {
            this.category = category[0];
        }
        // This must run after category is assigned, because initCommonData copies that field into
        // the stored record.
        initCommonData(appName);
    }

    /**
     * doRecordEndOfUpload
     *
     * @param tracker tracker
     * @param requestAdd requestAdd
     * @param requestMod requestMod
     * @param requestDel requestDel
     * @param code code
     * @param des des
     * @param record record
     */
    public static void runEndOfUploadRecord(SyncDataTracker tracker, List requestAdd, List requestMod,
            List requestDel, int code, String des, SyncRecord record) {
        // The run* helpers forward to the private do* builders for callers that hold a tracker
        // reference. The public upload methods pass this tracker, with matching arguments, to the
        // task objects they submit.
        tracker.doRecordEndOfUpload(requestAdd, requestMod, requestDel, code, des, record);
    }

    /**
     * doRecordStartOfUpload
     *
     * @param tracker tracker
     * @param requestAdd requestAdd
     * @param requestMod requestMod
     * @param requestDel requestDel
     * @param record record
     */
    public static void runStartOfUploadRecord(SyncDataTracker tracker, List requestAdd, List requestMod,
            List requestDel, SyncRecord record) {
        tracker.doRecordStartOfUpload(requestAdd, requestMod, requestDel, record);
    }

    /**
     * doRecordUnStructOfUpload
     *
     * @param tracker tracker
     * @param requestDel requestDel
     * @param record record
     */
    public static void runUnStructOfUploadRecord(SyncDataTracker tracker, List requestDel, SyncRecord record) {
        tracker.doRecordUnStructOfUpload(requestDel, record);
    }

    /**
     * Builds the deduplication key used when draining download queues, joining uud and name with
     * an underscore. For example, uud "a1" and name "x.jpg" give "a1_x.jpg". Within one drain, a
     * later record with the same key replaces an earlier one in the same map.
     */
    public static String getDownloadInfoId(DownloadRecord download) {
        return download.getUud() + "_" + download.getName();
    }

    /**
     * Marks business scene 1 on the record returned by the manager before handing it back. Callers
     * clone this result before changing stage fields; getRecordOfSeparateDownload then switches
     * its clone to scene 2.
     */
    private SyncRecord getRecord(String appname) {
        SyncRecord record = SyncRecordManager.getInstance(context.getApplicationContext()).getRecord(appname);
        if (ObjectUtil.isValid(record)) {
            record.setBusinessScene(1);
        }
        return record;
    }

    private void initCommonData(String appname) {
        this.appName = appname;
        SyncRecord record = SyncRecordManager.getInstance(context.getApplicationContext()).getRecord(appname);
        if (ObjectUtil.isValid(record)) {
            // When a category was given, it is pushed into the stored record, so clones taken
            // later by any tracker for this app carry it.
            if (ObjectUtil.isValid(category)) {
                record.setCategory(category);
            }
            this.version = record.getVersion();
        }
    }

    /**
     * initDataTackRecord
     *
     * @param context context
     * @param appname appname
     * @param traceId traceId
     * @param version version
     * @param businessType businessType
     */
    public static void initDataTackRecord(Context context, String appname, String traceId, String version,
            int businessType) {
        // Nothing is seeded while the manager is not ready, so records for this app stay absent
        // and later tracker calls return early.
        SyncRecordManager manager = SyncRecordManager.getInstance(context);
        if (!manager.ready) {
            return;
        }
        ConcurrentHashMap<String, SyncRecord> map = manager.recordMap;
        SyncRecord old = map.get(appname);
        // Business type 3 is the separate-download path. Its record goes under the key appname
        // plus "SingleDownload", so the regular record under appname is left as it is.
        if (businessType == 3) {
            // 单独下载的上报执行内容
            SyncRecord record = new SyncRecord();
            record.setAppName(appname);
            record.setVersion(version);
            record.setBusinessType(businessType);
            // The traceId argument is ignored on this path. The trace id is the current time in
            // milliseconds as a decimal string, and the queue flushes stamp it onto every
            // DownloadRecord.
            record.setTraceId(System.currentTimeMillis() + "");
            // Each call replaces any earlier single-download record for the app, giving it a fresh
            // trace id.
            map.put(appname + "SingleDownload", record);

            ConcurrentHashMap<String, ArrayBlockingQueue<DownloadRecord>> downloadSingleRecordMap =
                    manager.queueMap;
            ArrayBlockingQueue<DownloadRecord> downloadSingleRecordQueue = downloadSingleRecordMap.get(appname);
            // The queue holds up to 150 DownloadRecords. An existing queue is cleared rather than
            // replaced, so records not yet flushed from an earlier session are dropped.
            if (ObjectUtil.isNull(downloadSingleRecordQueue)) {
                downloadSingleRecordMap.put(appname, new ArrayBlockingQueue<>(150));
            } else {
                downloadSingleRecordQueue.clear();
            }
        } else {
            // An existing record is updated in place rather than replaced. Only these four fields
            // change; any other state already on that object, such as category or start time, is
            // kept.
            if (ObjectUtil.isNull(old)) {
                SyncRecord record = new SyncRecord();
                record.setAppName(appname);
                record.setVersion(version);
                record.setBusinessType(businessType);
                record.setTraceId(traceId);
                map.put(appname, record);
            } else {
                old.setAppName(appname);
                old.setVersion(version);
                old.setBusinessType(businessType);
                old.setTraceId(traceId);
            }
        }
    }

    /**
     * Builds the batchUploadEnd stage. Add and modify lists go through a JSON round trip into tree
     * form, while the delete list is stored as given. On code 0 the lists become the result
     * content; otherwise only the description is kept. The passed record is changed and then
     * saved. Any Throwable is only logged, so a failed build saves nothing.
     */
    private void doRecordEndOfUpload(List requestAdd, List requestMod, List requestDel, int code, String des,
            SyncRecord record) {
        try {
            UploadEndResult endResult = new UploadEndResult();
            if (ObjectUtil.isValid(requestAdd)) {
                endResult.setcAdd(GsonUtil.parseJson(GsonUtil.toJson(requestAdd)));
            }
            if (ObjectUtil.isValid(requestMod)) {
                endResult.setcMod(GsonUtil.parseJson(GsonUtil.toJson(requestMod)));
            }
            if (ObjectUtil.isValid(requestDel)) {
                // Unlike add and modify, the delete list is not converted to a JSON tree here.
                endResult.setcDel(requestDel);
            }

            ResultBean resultBean = new ResultBean();
            resultBean.setCode(code);
            // Code 0 means success. On failure the upload lists are dropped from the record and
            // only des is kept.
            if (code == 0) {
                resultBean.setContent(GsonUtil.fromJson(GsonUtil.toJson(endResult), JsonObject.class));
            } else {
                resultBean.setDes(des);
            }

            KeyPointDetail.Detail detail = new KeyPointDetail.Detail();
            detail.setResult(GsonUtil.fromJson(GsonUtil.toJson(resultBean), JsonObject.class));

            KeyPointDetail point = new KeyPointDetail();
            point.setKeyPoint("batchUploadEnd");
            point.setPointDetail(detail);

            record.setSceneStage("upload_stage");
            record.setStageResult(GsonUtil.toJson(point));
            record.setEndTime(System.currentTimeMillis());
            SyncRecordManager.getInstance(context).saveRecord(record);
        } catch (Throwable e) {
            AppLogger.e(TAG, " recordEndOfUpload ", e);
        }
    }

    /**
     * Builds the batchUploadStart stage. All three lists are converted to JSON trees, and there is
     * no result code: the record only logs what is about to be sent.
     */
    private void doRecordStartOfUpload(List requestAdd, List requestMod, List requestDel, SyncRecord record) {
        try {
            UploadStartResult startResult = new UploadStartResult();
            if (ObjectUtil.isValid(requestAdd)) {
                startResult.setAddDataList(GsonUtil.parseJson(GsonUtil.toJson(requestAdd)));
            }
            if (ObjectUtil.isValid(requestMod)) {
                startResult.setModifyDataList(GsonUtil.parseJson(GsonUtil.toJson(requestMod)));
            }
            if (ObjectUtil.isValid(requestDel)) {
                startResult.setDeleteList(GsonUtil.parseJson(GsonUtil.toJson(requestDel)));
            }

            KeyPointDetail.Detail detail = new KeyPointDetail.Detail();
            detail.setResult(GsonUtil.fromJson(GsonUtil.toJson(startResult), JsonObject.class));

            KeyPointDetail point = new KeyPointDetail();
            point.setKeyPoint("batchUploadStart");
            point.setPointDetail(detail);

            record.setSceneStage("upload_stage");
            record.setStageResult(GsonUtil.toJson(point));
            record.setEndTime(System.currentTimeMillis());
            SyncRecordManager.getInstance(context).saveRecord(record);
        } catch (Throwable e) {
            AppLogger.e(TAG, " recordStartOfUpload ", e);
        }
    }

    /**
     * Builds the uploadUnStructData stage. The list goes into the detail's results field, not the
     * result field the other stages fill.
     */
    private void doRecordUnStructOfUpload(List requestDel, SyncRecord record) {
        try {
            KeyPointDetail.Detail detail = new KeyPointDetail.Detail();
            detail.setResults(GsonUtil.parseJson(GsonUtil.toJson(requestDel)));

            KeyPointDetail point = new KeyPointDetail();
            point.setKeyPoint("uploadUnStructData");
            point.setPointDetail(detail);

            record.setSceneStage("upload_stage");
            record.setStageResult(GsonUtil.toJson(point));
            record.setEndTime(System.currentTimeMillis());
            SyncRecordManager.getInstance(context).saveRecord(record);
        } catch (Throwable e) {
            AppLogger.e(TAG, " recordUnStructOfUpload ", e);
        }
    }

    /**
     * removeRecord
     *
     * @param context context
     * @param appname appname
     */
    public static void removeRecord(Context context, String appname) {
        // Only the entry under the plain app name is removed. An appname plus "SingleDownload"
        // entry and the app's download queue are left in place.
        SyncRecordManager manager = SyncRecordManager.getInstance(context);
        if (!manager.ready) {
            return;
        }
        ConcurrentHashMap<String, SyncRecord> map = manager.recordMap;
        map.remove(appname);
    }

    /**
     * flushDownloadRecord
     *
     * @param downloadAppName downloadAppName
     */
    public void flushDownloadRecord(String downloadAppName) {
        // Drains everything left in the app's download queue and hands it to
        // SaveDownloadRecordTask in two batches. This is the same drain that recordGalleryDownload
        // runs once the queue passes 100 entries.
        SyncRecordManager manager = SyncRecordManager.getInstance(context);
        ArrayBlockingQueue<DownloadRecord> recordQueue =
                !manager.ready ? null : manager.queueMap.get(downloadAppName);
        SyncRecord record = SyncRecordManager.getInstance(
                context.getApplicationContext()).getRecord(downloadAppName + "SingleDownload");
        // Both are needed: the queue supplies the records, and the single-download record supplies
        // the trace id and version stamped onto each one.
        if (recordQueue == null || record == null) {
            return;
        }
        Map<String, DownloadRecord> map = new HashMap<>();
        Map<String, DownloadRecord> mapSingle = new HashMap<>();
        try {
            // poll() returns null on an empty queue, so the loop ends once the queue is drained
            // instead of blocking.
            DownloadRecord downloadRecord;
            while ((downloadRecord = recordQueue.poll()) != null) {
                downloadRecord.setTraceId(record.getTraceId());
                downloadRecord.setVersion(record.getVersion());

                // An action-1 record goes to the single batch unless its key is already in the
                // main map. For example, suppose the queue holds A (action 1, key k) and then B
                // (action 2, key k). A lands in mapSingle and B in map, so key k appears in both
                // batches. In the order B then A, B goes to map and A then replaces B there.
                if (downloadRecord.getAction() == 1 && !map.containsKey(getDownloadInfoId(downloadRecord))) {
                    mapSingle.put(getDownloadInfoId(downloadRecord), downloadRecord);
                } else {
                    map.put(getDownloadInfoId(downloadRecord), downloadRecord);
                }
            }
            SyncRecordManager recordManager = SyncRecordManager.getInstance(context);
            // The main map is saved with type 0 and the single map with type 1. Each batch is
            // dispatched even when empty, but only while the manager is ready.
            ArrayList<DownloadRecord> records = new ArrayList<>(map.values());
            if (recordManager.ready) {
                TaskDispatcher.getInstance().dispatch(
                        new SaveDownloadRecordTask(recordManager.recordStore, 0, records));
            }
            SyncRecordManager singleManager = SyncRecordManager.getInstance(context);
            ArrayList<DownloadRecord> singleRecords = new ArrayList<>(mapSingle.values());
            if (singleManager.ready) {
                TaskDispatcher.getInstance().dispatch(
                        new SaveDownloadRecordTask(singleManager.recordStore, 1, singleRecords));
            }
        } catch (Exception e) {
            // Draining and building the batches share this handler. A failure here logs a warning,
            // and the records already polled are not returned to the queue.
            AppLogger.w(TAG, "put queue err", e);
        }
    }

    /**
     * getRecordOfSeparateDownload
     *
     * @param category category
     * @param startRsp startRsp
     * @param structDataResRsp structDataResRsp
     * @param unstruRes unstruRes
     */
    public SyncRecord getRecordOfSeparateDownload(String category,
            List<SyncDataItem> startRsp, List<SyncDataItem> structDataResRsp,
            List<SyncDataItem> unstruRes) {
        // Returns the built record instead of saving it, or null when no record exists or building
        // fails. The category parameter hides the field of the same name.
        if (!ObjectUtil.isValid(getRecord(appName))) {
            return null;
        }
        try {
            DownloadUnStructRequest unStructRequest = new DownloadUnStructRequest();
            unStructRequest.setAppName(appName);
            unStructRequest.setDataCategory(category);
            if (ObjectUtil.isValid(startRsp)) {
                unStructRequest.setSaveDataList(GsonUtil.parseJson(GsonUtil.toJson(startRsp)));
            }

            DownloadUnStructResult unStructResult = new DownloadUnStructResult();
            if (ObjectUtil.isValid(structDataResRsp)) {
                unStructResult.setUnStructResult(GsonUtil.parseJson(GsonUtil.toJson(structDataResRsp)));
            }
            if (ObjectUtil.isValid(unstruRes)) {
                unStructResult.setUnStructFailResult(GsonUtil.parseJson(GsonUtil.toJson(unstruRes)));
            }

            KeyPointDetail.Detail detail = new KeyPointDetail.Detail();
            detail.setRequest(GsonUtil.fromJson(GsonUtil.toJson(unStructRequest), JsonObject.class));
            detail.setResult(GsonUtil.fromJson(GsonUtil.toJson(unStructResult), JsonObject.class));

            KeyPointDetail point = new KeyPointDetail();
            point.setKeyPoint("downUnStructData");
            point.setPointDetail(detail);

            // The clone keeps the live record unchanged. Scene 2 and the separate_download_stage
            // mark this copy alone.
            SyncRecord record = getRecord(appName).clone();
            record.setBusinessScene(2);
            record.setSceneStage("separate_download_stage");
            record.setStageResult(GsonUtil.toJson(point));
            record.setEndTime(System.currentTimeMillis());
            return record;
        } catch (Throwable e) {
            AppLogger.e(TAG, " getRecordOfSeparateDownload ", e);
        }
        return null;
    }

    /**
     * recordCTag
     *
     * @param code code 0为成功
     * @param data  data
     * @param errorDes errorDes
     */
    public void recordCTag(int code, List<CategoryTag> data, String errorDes) {
        // Records the getCTag stage and saves it on the calling thread. On success the category
        // tags become the result content list; otherwise only errorDes is stored.
        if (!ObjectUtil.isValid(getRecord(appName))) {
            return;
        }
        try {
            CtagRequest request = new CtagRequest();
            request.setAppName(appName);
            request.setSdkVersion(version);

            ResultBean result = new ResultBean();
            result.setCode(code);
            if (code == 0) {
                result.setContentList(GsonUtil.parseJson(GsonUtil.toJson(data)));
            } else {
                result.setDes(errorDes);
            }

            KeyPointDetail.Detail detail = new KeyPointDetail.Detail();
            // The cast to JsonObject makes plain the type that the request detail expects.
            detail.setRequest((JsonObject) GsonUtil.fromJson(GsonUtil.toJson(request), JsonObject.class));
            detail.setResult(GsonUtil.fromJson(GsonUtil.toJson(result), JsonObject.class));

            KeyPointDetail point = new KeyPointDetail();
            point.setKeyPoint("getCTag");
            point.setPointDetail(detail);

            // No start time is set here, so the record keeps the live record's start time, such as
            // one set by refreshRecordStartTime. The logged times show that span.
            SyncRecord record = getRecord(appName).clone();
            record.setSceneStage("get_cetag_stage");
            record.setStageResult(GsonUtil.toJson(point));
            record.setEndTime(System.currentTimeMillis());
            AppLogger.i(TAG, "appName " + appName + " recordCTag record startTime = " + record.getStartTime()
                    + "; endTime = " + record.getEndTime());
            SyncRecordManager.getInstance(context).saveRecord(record);
        } catch (Throwable e) {
            AppLogger.e(TAG, " recordCTag ", e);
        }
    }

    /**
     * recordCompareResultOfDownload
     *
     * @param resultJson 对比数据变化结果
     */
    public void recordCompareResultOfDownload(String resultJson) {
        // Parses a serialized CompareResult and records only its sync info as the compareResult
        // point under download_stage.
        if (!ObjectUtil.isValid(getRecord(appName))) {
            return;
        }
        AppLogger.i(TAG, " recordCompareResultOfDownload  local_cloud_changes");
        try {
            // The anonymous TypeToken subclass keeps the generic argument DownloadCompareResult,
            // which a plain Class literal would lose, so Gson builds the nested result type.
            Type type = new TypeToken<CompareResult<DownloadCompareResult>>() {
            }.getType();
            Gson gson = GsonUtil.gson;
            Object parsed = null;
            // A missing Gson instance or unparseable JSON leaves parsed null; the parse exception
            // itself is not passed to the log.
            if (gson != null) {
                try {
                    parsed = gson.fromJson(resultJson, type);
                } catch (Exception e) {
                    AppLogger.e("GsonUtil", " GsonToTypeBean failed", null);
                }
            }
            CompareResult<DownloadCompareResult> result = (CompareResult<DownloadCompareResult>) parsed;
            // Nothing is saved when parsing produced no valid result.
            if (!ObjectUtil.isValid(result)) {
                return;
            }

            KeyPointDetail.Detail detail = new KeyPointDetail.Detail();
            detail.setResult(GsonUtil.fromJson(GsonUtil.toJson(result.getSyncInfo()), JsonObject.class));

            KeyPointDetail point = new KeyPointDetail();
            point.setKeyPoint("compareResult");
            point.setPointDetail(detail);

            SyncRecord record = getRecord(appName).clone();
            record.setSceneStage("download_stage");
            // Start and end are set to the same moment, marking this as a point event with no
            // duration.
            record.setStartTime(System.currentTimeMillis());
            record.setEndTime(record.getStartTime());
            record.setStageResult(GsonUtil.toJson(point));
            SyncRecordManager.getInstance(context).saveRecord(record);
        } catch (Throwable e) {
            AppLogger.e(TAG, " recordCompareResultOfDownload ", e);
        }
    }

    /**
     * recordCompareResultOfUpload
     *
     * @param resultJson 对比数据变化结果
     */
    public void recordCompareResultOfUpload(String resultJson) {
        // This is the upload twin of recordCompareResultOfDownload: it parses into
        // UploadCompareResult and saves under upload_stage.
        if (!ObjectUtil.isValid(getRecord(appName))) {
            return;
        }
        AppLogger.i(TAG, " recordCompareResultOfUpload local_local_changes");
        try {
            // The generic argument here is UploadCompareResult, so the sync info is read with the
            // upload comparison's fields.
            Type type = new TypeToken<CompareResult<UploadCompareResult>>() {
            }.getType();
            Gson gson = GsonUtil.gson;
            Object parsed = null;
            if (gson != null) {
                try {
                    parsed = gson.fromJson(resultJson, type);
                } catch (Exception e) {
                    AppLogger.e("GsonUtil", " GsonToTypeBean failed", null);
                }
            }
            CompareResult<UploadCompareResult> result = (CompareResult<UploadCompareResult>) parsed;
            if (!ObjectUtil.isValid(result)) {
                return;
            }

            KeyPointDetail.Detail detail = new KeyPointDetail.Detail();
            detail.setResult(GsonUtil.fromJson(GsonUtil.toJson(result.getSyncInfo()), JsonObject.class));

            KeyPointDetail point = new KeyPointDetail();
            point.setKeyPoint("compareResult");
            point.setPointDetail(detail);

            SyncRecord record = getRecord(appName).clone();
            record.setSceneStage("upload_stage");
            // As on the download side, start and end time are equal, so the record has no
            // duration.
            record.setStartTime(System.currentTimeMillis());
            record.setEndTime(record.getStartTime());
            record.setStageResult(GsonUtil.toJson(point));
            SyncRecordManager.getInstance(context).saveRecord(record);
        } catch (Throwable e) {
            AppLogger.e(TAG, " recordCompareResultOfUpload ", e);
        }
    }

    /**
     * recordETag
     *
     * @param category category
     * @param deviceSn deviceSn
     * @param code  code
     * @param data  data
     * @param errorDes errorDes
     */
    public void recordETag(String category, int deviceSn, int code, AppDataPageBean data, String errorDes) {
        // Records the getETag stage with a request carrying category, sync sequence number and SDK
        // version, and saves it on the calling thread.
        if (!ObjectUtil.isValid(getRecord(appName))) {
            return;
        }
        try {
            EtagRequest request = new EtagRequest();
            request.setAppName(appName);
            request.setDataCategory(category);
            request.setSyncSn(deviceSn);
            request.setSdkVersion(version);

            ResultBean result = new ResultBean();
            result.setCode(code);
            // On success data must be present. If it is null, the calls below throw, the Throwable
            // handler catches it, and no record is saved.
            if (code == 0) {
                TotalEtagBean eTagBean = new TotalEtagBean();
                eTagBean.setIncremental(data.isIncremental());
                // An incremental page records only the flag and the number of added tags. For
                // example, 3 added tags give incremental true and size 3, with no tag values. A
                // full page is stored whole.
                if (data.isIncremental()) {
                    eTagBean.setSize(data.getAddTag().size());
                    result.setContent(GsonUtil.fromJson(GsonUtil.toJson(eTagBean), JsonObject.class));
                } else {
                    result.setContent(GsonUtil.fromJson(GsonUtil.toJson(data), JsonObject.class));
                }
            } else {
                result.setDes(errorDes);
            }

            KeyPointDetail.Detail detail = new KeyPointDetail.Detail();
            detail.setRequest(GsonUtil.fromJson(GsonUtil.toJson(request), JsonObject.class));
            detail.setResult(GsonUtil.fromJson(GsonUtil.toJson(result), JsonObject.class));

            KeyPointDetail point = new KeyPointDetail();
            point.setKeyPoint("getETag");
            point.setPointDetail(detail);

            SyncRecord record = getRecord(appName).clone();
            // ETag shares get_cetag_stage with CTag and startSync; the key point name is what
            // tells them apart.
            record.setSceneStage("get_cetag_stage");
            record.setStageResult(GsonUtil.toJson(point));
            record.setEndTime(System.currentTimeMillis());
            AppLogger.i(TAG, "appName " + appName + "recordETag record startTime = " + record.getStartTime()
                    + "; endTime = " + record.getEndTime());
            SyncRecordManager.getInstance(context).saveRecord(record);
        } catch (Throwable e) {
            AppLogger.e(TAG, " recordETag ", e);
        }
    }

    /**
     * recordEndOfUpload
     *
     * @param code code
     * @param desc desc
     * @param requestAdd requestAdd
     * @param requestMod requestMod
     * @param requestDel requestDel
     * @param response  response
     */
    public void recordEndOfUpload(int code, String desc, List<SyncData> requestAdd, List<SyncData> requestMod,
            List<String> requestDel, List<SyncData> response) {
        // The record is cloned on the caller's thread, so later changes to the live record do not
        // reach this stage. If no record exists, clone throws on null; that is logged, the copy
        // stays null, and the method returns.
        SyncRecord endOfUploadRecord = null;
        try {
            endOfUploadRecord = getRecord(appName).clone();
        } catch (Exception e) {
            AppLogger.e(TAG, " recordEndOfUpload ", e);
        }
        if (!ObjectUtil.isValid(endOfUploadRecord)) {
            return;
        }
        SyncRecordManager syncRecord = SyncRecordManager.getInstance(context);
        // Building and saving happen in EndOfUploadRecordTask, submitted to the manager with this
        // tracker and the cloned record.
        syncRecord.submit(new EndOfUploadRecordTask(this, requestAdd,
                requestMod, requestDel, code, desc, endOfUploadRecord));
    }

    /**
     * recordGalleryDownload
     *
     * @param record record
     */
    public void recordGalleryDownload(DownloadRecord record) {
        // Queues one DownloadRecord for the app named inside the record and flushes the queue once
        // it passes 100 entries.
        SyncRecordManager manager = SyncRecordManager.getInstance(context);
        String downloadAppName = record.getAppName();
        ArrayBlockingQueue<DownloadRecord> recordQueue =
                !manager.ready ? null : manager.queueMap.get(downloadAppName);
        SyncRecord traceIdRecord = SyncRecordManager.getInstance(
                context.getApplicationContext()).getRecord(downloadAppName + "SingleDownload");
        // Nothing is queued until initDataTackRecord has created both the queue and the
        // single-download record for this app.
        if (recordQueue == null || traceIdRecord == null) {
            return;
        }
        try {
            // put waits while the queue is at its capacity of 150.
            recordQueue.put(record);
            // The put that brings the size to 101 triggers a full drain, the same one
            // flushDownloadRecord performs. Smaller backlogs stay queued until the next put or an
            // explicit flush.
            if (recordQueue.size() > 100) {
                Map<String, DownloadRecord> map = new HashMap<>();
                Map<String, DownloadRecord> mapSingle = new HashMap<>();
                DownloadRecord downloadRecord;
                while ((downloadRecord = recordQueue.poll()) != null) {
                    downloadRecord.setTraceId(traceIdRecord.getTraceId());
                    downloadRecord.setVersion(traceIdRecord.getVersion());
                    // The partition rule matches flushDownloadRecord: an action-1 record goes to
                    // the single batch only if its key has not already reached the main map.
                    if (downloadRecord.getAction() == 1 && !map.containsKey(getDownloadInfoId(downloadRecord))) {
                        mapSingle.put(getDownloadInfoId(downloadRecord), downloadRecord);
                    } else {
                        map.put(getDownloadInfoId(downloadRecord), downloadRecord);
                    }
                }
                SyncRecordManager recordManager = SyncRecordManager.getInstance(context);
                ArrayList<DownloadRecord> records = new ArrayList<>(map.values());
                if (recordManager.ready) {
                    TaskDispatcher.getInstance().dispatch(
                            new SaveDownloadRecordTask(recordManager.recordStore, 0, records));
                }
                SyncRecordManager singleManager = SyncRecordManager.getInstance(context);
                ArrayList<DownloadRecord> singleRecords = new ArrayList<>(mapSingle.values());
                if (singleManager.ready) {
                    TaskDispatcher.getInstance().dispatch(
                            new SaveDownloadRecordTask(singleManager.recordStore, 1, singleRecords));
                }
            }
        } catch (Exception e) {
            // An interrupted put or a failed drain is only logged; a record that could not be
            // queued is lost.
            AppLogger.w(TAG, "put queue err", e);
        }
    }

    /**
     * recordStart
     *
     * @param category category
     * @param order order
     * @param syncSn syncSn
     * @param syncRsn syncRsn
     */
    public void recordStart(String category, int order, int syncSn, int syncRsn) {
        // Records the startSync point with category, order and the two sync sequence numbers,
        // saving it on the calling thread.
        if (!ObjectUtil.isValid(getRecord(appName))) {
            return;
        }
        try {
            StartSyncResult result = new StartSyncResult();
            result.setCategory(category);
            result.setOrder(order);
            result.setSyncSn(syncSn);
            result.setSyncRsn(syncRsn);

            KeyPointDetail.Detail detail = new KeyPointDetail.Detail();
            detail.setResult(GsonUtil.fromJson(GsonUtil.toJson(result), JsonObject.class));

            KeyPointDetail point = new KeyPointDetail();
            point.setPointDetail(detail);
            point.setKeyPoint("startSync");

            SyncRecord record = getRecord(appName).clone();
            record.setSceneStage("get_cetag_stage");
            // Start equals end, so this stage is a point event, not a span.
            record.setStartTime(System.currentTimeMillis());
            record.setEndTime(record.getStartTime());
            record.setStageResult(GsonUtil.toJson(point));
            SyncRecordManager.getInstance(context).saveRecord(record);
        } catch (Throwable e) {
            AppLogger.e(TAG, " recordStart ", e);
        }
    }

    /**
     * recordStartOfUpload
     *
     * @param requestAdd requestAdd
     * @param requestMod requestMod
     * @param requestDel requestDel
     */
    public void recordStartOfUpload(List<SyncData> requestAdd, List<SyncData> requestMod, List<SyncData> requestDel) {
        // Works like recordEndOfUpload: it clones the record on the calling thread and leaves
        // building to UploadStartRecordTask submitted to the manager.
        SyncRecord startOfUploadRecord = null;
        try {
            startOfUploadRecord = getRecord(appName).clone();
        } catch (Exception e) {
            AppLogger.e(TAG, " recordStartOfUpload ", e);
        }
        if (!ObjectUtil.isValid(startOfUploadRecord)) {
            return;
        }
        SyncRecordManager syncRecord = SyncRecordManager.getInstance(context);
        syncRecord.submit(new UploadStartRecordTask(this, requestAdd,
                requestMod, requestDel, startOfUploadRecord, 1));
    }

    /**
     * recordStructDataOfDownload
     *
     * @param category category
     * @param requestQueryKey requestQueryKey
     * @param requestCetag requestCetag
     * @param code code 0为成功
     * @param response response
     * @param errorDesc errorDesc
     */
    public void recordStructDataOfDownload(String category, List<String> requestQueryKey, int requestCetag,
            int code, List<SyncData> response, String errorDesc) {
        // The record is cloned now, but the request and result JSON is built inside the runnable.
        // The lists passed in are serialized only when the runnable runs, so changes made to them
        // before then are captured.
        SyncRecord recordCopy = null;
        try {
            recordCopy = getRecord(appName).clone();
        } catch (Exception e) {
            AppLogger.e(TAG, " recordStructDataOfDownload ", e);
        }
        if (!ObjectUtil.isValid(recordCopy)) {
            return;
        }
        SyncRecord record = recordCopy;
        SyncRecordManager manager = SyncRecordManager.getInstance(context);
        Runnable runnable = () -> {
            try {
                DownloadStructRequest request = new DownloadStructRequest();
                request.setAppName(appName);
                request.setDataCategory(category);
                request.setGuidList(requestQueryKey);
                request.setSdkVersion(version);
                request.setSyncVersion(requestCetag);

                ResultBean result = new ResultBean();
                result.setCode(code);
                // On success with an empty or invalid response, the content list stays unset; on
                // failure only errorDesc is kept.
                if (code == 0) {
                    if (ObjectUtil.isValid(response)) {
                        result.setContentList(GsonUtil.parseJson(GsonUtil.toJson(response)));
                    }
                } else {
                    result.setDes(errorDesc);
                }

                KeyPointDetail.Detail detail = new KeyPointDetail.Detail();
                detail.setRequest(GsonUtil.fromJson(GsonUtil.toJson(request), JsonObject.class));
                detail.setResult(GsonUtil.fromJson(GsonUtil.toJson(result), JsonObject.class));

                KeyPointDetail point = new KeyPointDetail();
                point.setKeyPoint("downStructData");
                point.setPointDetail(detail);

                record.setSceneStage("download_stage");
                record.setStageResult(GsonUtil.toJson(point));
                record.setEndTime(System.currentTimeMillis());
                SyncRecordManager.getInstance(context).saveRecord(record);
            } catch (Throwable e) {
                AppLogger.e(TAG, " recordStructDataOfDownload ", e);
            }
        };
        manager.submit(runnable);
    }

    /**
     * recordStructOfUpload
     *
     * @param category category
     * @param code code
     * @param desc desc
     * @param requestAdd requestAdd
     * @param requestMod requestMod
     * @param requestDel requestDel
     * @param responseAdd responseAdd
     * @param responseMod responseMod
     * @param responseDel responseDel
     * @param errorData errorData
     */
    public void recordStructOfUpload(String category, int code, String desc, Object requestAdd,
            Object requestMod, Object requestDel, List<DataUploadBean> responseAdd,
            List<DataUploadBean> responseMod, List<DataUploadBean> responseDel, List<SyncData> errorData) {
        // The request lists are typed Object, so any value Gson can serialize is accepted. They
        // are serialized inside the runnable, not at call time.
        SyncRecord startOfUploadRecord = null;
        try {
            startOfUploadRecord = getRecord(appName).clone();
        } catch (Exception e) {
            AppLogger.e(TAG, " recordStructOfUpload ", e);
        }
        if (!ObjectUtil.isValid(startOfUploadRecord)) {
            return;
        }
        SyncRecord record = startOfUploadRecord;
        SyncRecordManager manager = SyncRecordManager.getInstance(context);
        Runnable runnable = () -> {
            try {
                UploadStructRequest request = new UploadStructRequest();
                request.setAppName(appName);
                request.setDataCategory(category);
                if (ObjectUtil.isValid(requestAdd)) {
                    request.setAddJson(GsonUtil.parseJson(GsonUtil.toJson(requestAdd)));
                }
                if (ObjectUtil.isValid(requestMod)) {
                    request.setUpdateJson(GsonUtil.parseJson(GsonUtil.toJson(requestMod)));
                }
                if (ObjectUtil.isValid(requestDel)) {
                    request.setRemoveJson(GsonUtil.parseJson(GsonUtil.toJson(requestDel)));
                }

                UploadStructResult structResult = new UploadStructResult();
                if (ObjectUtil.isValid(responseAdd)) {
                    structResult.setAddRsp(GsonUtil.parseJson(GsonUtil.toJson(responseAdd)));
                }
                if (ObjectUtil.isValid(responseMod)) {
                    structResult.setUpdateRsp(GsonUtil.parseJson(GsonUtil.toJson(responseMod)));
                }
                if (ObjectUtil.isValid(responseDel)) {
                    structResult.setRemoveRsp(GsonUtil.parseJson(GsonUtil.toJson(responseDel)));
                }
                if (ObjectUtil.isValid(errorData)) {
                    structResult.setErrorData(GsonUtil.parseJson(GsonUtil.toJson(errorData)));
                }

                ResultBean resultBean = new ResultBean();
                resultBean.setCode(code);
                // On success the request/response structure becomes the result content; otherwise
                // only desc is kept, although the request lists still appear in the request part.
                if (code == 0) {
                    resultBean.setContent(GsonUtil.fromJson(GsonUtil.toJson(structResult), JsonObject.class));
                } else {
                    resultBean.setDes(desc);
                }

                KeyPointDetail.Detail detail = new KeyPointDetail.Detail();
                detail.setRequest(GsonUtil.fromJson(GsonUtil.toJson(request), JsonObject.class));
                detail.setResult(GsonUtil.fromJson(GsonUtil.toJson(resultBean), JsonObject.class));

                KeyPointDetail point = new KeyPointDetail();
                point.setKeyPoint("uploadStructData");
                point.setPointDetail(detail);

                record.setSceneStage("upload_stage");
                record.setStageResult(GsonUtil.toJson(point));
                record.setEndTime(System.currentTimeMillis());
                SyncRecordManager.getInstance(context).saveRecord(record);
            } catch (Throwable e) {
                AppLogger.e(TAG, " recordStructOfUpload ", e);
            }
        };
        manager.submit(runnable);
    }

    /**
     * recordUnStructDataOfDownload
     *
     * @param category category
     * @param startRsp startRsp
     * @param structDataResRsp structDataResRsp
     * @param unstruRes unstruRes
     */
    public void recordUnStructDataOfDownload(String category, List<SyncData> startRsp,
            List<SyncDataItem> structDataResRsp, List<SyncDataItem> unstruRes) {
        // Builds the same downUnStructData point as getRecordOfSeparateDownload, but saves it
        // through the manager. It keeps business scene 1 and uses download_stage instead of the
        // separate-download stage.
        SyncRecord unstructRecord = null;
        try {
            unstructRecord = getRecord(appName).clone();
        } catch (Exception e) {
            AppLogger.e(TAG, " recordUnStructDataOfDownload ", e);
        }
        if (!ObjectUtil.isValid(unstructRecord)) {
            return;
        }
        SyncRecord record = unstructRecord;
        SyncRecordManager manager = SyncRecordManager.getInstance(context);
        Runnable runnable = () -> {
            try {
                DownloadUnStructRequest unStructRequest = new DownloadUnStructRequest();
                unStructRequest.setAppName(appName);
                unStructRequest.setDataCategory(category);
                if (ObjectUtil.isValid(startRsp)) {
                    unStructRequest.setSaveDataList(GsonUtil.parseJson(GsonUtil.toJson(startRsp)));
                }

                DownloadUnStructResult unStructResult = new DownloadUnStructResult();
                if (ObjectUtil.isValid(structDataResRsp)) {
                    unStructResult.setUnStructResult(GsonUtil.parseJson(GsonUtil.toJson(structDataResRsp)));
                }
                if (ObjectUtil.isValid(unstruRes)) {
                    unStructResult.setUnStructFailResult(GsonUtil.parseJson(GsonUtil.toJson(unstruRes)));
                }

                KeyPointDetail.Detail detail = new KeyPointDetail.Detail();
                detail.setRequest(GsonUtil.fromJson(GsonUtil.toJson(unStructRequest), JsonObject.class));
                detail.setResult(GsonUtil.fromJson(GsonUtil.toJson(unStructResult), JsonObject.class));

                KeyPointDetail point = new KeyPointDetail();
                point.setKeyPoint("downUnStructData");
                point.setPointDetail(detail);

                record.setSceneStage("download_stage");
                record.setStageResult(GsonUtil.toJson(point));
                record.setEndTime(System.currentTimeMillis());
                SyncRecordManager.getInstance(context).saveRecord(record);
            } catch (Throwable e) {
                AppLogger.e(TAG, " recordUnStructDataOfDownload ", e);
            }
        };
        manager.submit(runnable);
    }

    /**
     * recordUnStructOfUpload
     *
     * @param cloudDiskList cloudDiskList
     */
    public void recordUnStructOfUpload(List<FileUploadInfo> cloudDiskList) {
        // The cloud-disk list and cloned record go to UnStructUploadRecordTask, which receives
        // this tracker for the build.
        SyncRecord unstructRecord = null;
        try {
            unstructRecord = getRecord(appName).clone();
        } catch (Exception e) {
            AppLogger.e(TAG, " recordUnStructOfUpload ", e);
        }
        if (!ObjectUtil.isValid(unstructRecord)) {
            return;
        }
        SyncRecordManager syncRecord = SyncRecordManager.getInstance(context);
        syncRecord.submit(new UnStructUploadRecordTask(this, cloudDiskList,
                17, unstructRecord));
    }

    /**
     * refreshRecordStartTime
     */
    public void refreshRecordStartTime() {
        // Changes the live record rather than a clone, so every later clone inherits this start
        // time. Stages that do not set their own start time, such as CTag, ETag and the upload and
        // download data stages, then measure from this call.
        SyncRecord record = SyncRecordManager.getInstance(context.getApplicationContext()).getRecord(appName);
        if (ObjectUtil.isValid(record)) {
            record.setStartTime(System.currentTimeMillis());
            AppLogger.i(TAG, " refreshRecordStartTime record startTime = " + record.getStartTime());
        }
    }
}
