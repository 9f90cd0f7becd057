/*
 * Runs one upload pass of a sync session for a single app and data category. It reads the add,
 * modify, delete and copy lists from the incoming message and turns them into encrypted metadata
 * beans. It uploads every attached file in one batch, then posts the metadata to the sync service
 * and turns the reply into a result bundle. doWork drives the steps in this order: processData,
 * needUpload, dataUpload, processRspData; on both the success path and the exception path it ends
 * by sending a local SENDCALLBACK broadcast. Instance fields carry results between steps:
 * mErrorData gathers failed records, mUploadFilesErrorMap holds the file batch's failed local ids,
 * and mRspData holds the server reply. Timings and counts go into per-session report maps only
 * when the session is registered.
 */
package com.hihonor.android.hncloud.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.hihonor.android.hncloud.aidl.DataTag;
import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.aidl.SyncLogicServiceUtil;
import com.hihonor.android.hncloud.bean.DataUploadBean;
import com.hihonor.android.hncloud.bean.FileInfo;
import com.hihonor.android.hncloud.bean.PathNameBean;
import com.hihonor.android.hncloud.bean.SyncRequestBean;
import com.hihonor.android.hncloud.bean.SyncUploadRequestBean;
import com.hihonor.android.hncloud.dispatch.AbstractTask;
import com.hihonor.android.hncloud.dispatch.CBServiceTask;
import com.hihonor.android.hncloud.lock.SyncLockManager;
import com.hihonor.android.hncloud.manager.CloudServiceManager;
import com.hihonor.android.hncloud.manager.FileHashTaskManager;
import com.hihonor.android.hncloud.manager.HeartManager;
import com.hihonor.android.hncloud.manager.SyncStrategyManager;
import com.hihonor.android.hncloud.net.SyncService;
import com.hihonor.android.hncloud.utils.SdkVersionUtil;
import com.hihonor.android.hncloud.utils.SpUtil;
import com.hihonor.android.hncloud.utils.SyncRequestCallback;
import com.hihonor.android.hncloud.utils.SyncRequestHelper;
import com.hihonor.android.hncloud.utils.SyncUploadRequestCallback;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.UploadResp;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.cfs.bean.FileUploadInfo;
import com.hihonor.hncloud.report.sync.main.bean.FileUploadInBatchMonitorBean;
import com.hihonor.hncloud.report.sync.main.bean.SyncSessionReportBean;
import com.hihonor.hncloud.sync.core.SyncRepository;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import unnamed.ApiCall;
import unnamed.ApiResponse;
import unnamed.AppCacheUtil;
import unnamed.AppUtils;
import unnamed.SyncMonitorHolder;
import unnamed.CfsManager;
import unnamed.CodeUtils;
import unnamed.CollectionUtils;
import unnamed.CommonUtil;
import unnamed.CommonUtils;
import unnamed.CryptoUtils2;
import unnamed.TraceIdManagerHolder;
import unnamed.FileTransferTask;
import unnamed.FileUploadTask;
import unnamed.FileUtils;
import unnamed.FileUtilsCore;
import unnamed.GlobalState;
import unnamed.HiAnalyticsUtil;
import unnamed.LogUtil;
import unnamed.SecretKeyManager;
import unnamed.ShareCloudTools;
import unnamed.UploadTimeStats;

/**
 * Task bound by its annotation to an incoming message id. When doWork reaches its end it returns
 * true whatever happened, so callers learn the outcome from the broadcast bundle's resultCode and
 * not from the return value.
 */
@CBServiceTask(aidlMsgId = 55000009)
public class StartSyncUploadTask extends AbstractTask<Boolean> {
    /**
     * Server code listed in CONTINUE_CODE_LIST, so a result with this code makes doWork mark the
     * bundle with continueSync.
     */
    private static final int SERVER_ERROR_ATTACHMENTS_NUMBER_LIMIT = 20054;

    /**
     * Also in CONTINUE_CODE_LIST; used nowhere else in this class.
     */
    private static final int SERVER_ERROR_ATTACHMENTS_SIZE_LIMIT = 20065;

    /**
     * Also in CONTINUE_CODE_LIST; used nowhere else in this class.
     */
    private static final int SERVER_ERROR_PRE_CREATE_FILE_SIZE_LIMIT = 20930;

    private static final String TAG = "StartSyncUploadTask";

    /**
     * Milliseconds from the start of data processing to the end of the metadata upload, reported
     * as costTime. It is assigned only on the success path, so a run that throws earlier reports
     * the value it already held, 0 on a fresh instance.
     */
    private long duration;

    /**
     * Records that could not be uploaded, each carrying only the offending files where a file
     * caused the failure. doWork clears it first; processing steps, the file batch's catch block,
     * the hash comparison and server body errors append to it. It is sent as errorData on failure
     * and counted into the session report.
     */
    private final List<SyncData> mErrorData = new ArrayList<>();

    /**
     * Result of the batch file upload, keyed by integer, each value a list of local ids.
     * needUpload strips those ids from the add and update beans, and processRspData forwards the
     * whole map under upload_fail_code_hashmap. It stays null when no file batch ran.
     */
    private HashMap<Integer, List<String>> mUploadFilesErrorMap;

    /**
     * Length of the server reply's toString, set in returnResponse and reported as contentLength;
     * empty when no reply arrived.
     */
    private String contentLength = "";

    /**
     * Server reply code set in returnResponse; doWork replaces it with stopCode when the task was
     * stopped before reporting.
     */
    private String errorCode = "";

    /**
     * Number of attachment items across added records, reset at the start of processData. Items
     * are counted before validation, so files later skipped on a path error are still included.
     */
    private int upFiles = 0;

    /**
     * processModifyData, processAddData, processDelData and the file-upload catch block iterate
     * the add, modify and delete lists without a null check, so the message must supply all three.
     * The copy list is checked for null or empty before use.
     */
    private List<SyncData> mModifyDataList;

    private List<SyncData> mDeleteList;

    private List<SyncData> mAddDataList;

    private List<SyncData> mCopyList;

    /**
     * Body of a successful dataUpload reply, read under the keys addRsp, updateRsp and removeRsp.
     * It stays null when the upload was skipped or stopped, and processRspData then returns empty
     * lists.
     */
    private Map<String, List<DataUploadBean>> mRspData;

    /**
     * Result codes after which the caller is told to continue syncing. It mixes plain numeric
     * codes with the three named server codes above; membership is checked by isNeedContinueSync.
     */
    private static final List<Integer> CONTINUE_CODE_LIST = List.of(
            10302,
            10031,
            10032,
            10034,
            SERVER_ERROR_ATTACHMENTS_NUMBER_LIMIT,
            SERVER_ERROR_ATTACHMENTS_SIZE_LIMIT,
            SERVER_ERROR_PRE_CREATE_FILE_SIZE_LIMIT
    );

    /**
     * Reads the session inputs from the message parameters by key and casts each one, so a
     * parameter of the wrong type fails here with a ClassCastException. mSessionKey comes from the
     * package name and app name and is the key for every later report-map, monitor-bean and lock
     * lookup.
     */
    @Override
    public void beforeWorkStart() {
        ShareCloudTools.logInfo(TAG, "beforeWorkStart === ");
        mAppName = (String) aidlMsg.getParams().getParam("appName");
        mTypeName = (String) aidlMsg.getParams().getParam("typeName");
        mSyncSn = (Integer) aidlMsg.getParams().getParam("syncSn");
        mAddDataList = (List<SyncData>) aidlMsg.getParams().getParam("addDataList");
        mModifyDataList = (List<SyncData>) aidlMsg.getParams().getParam("modifyDataList");
        mDeleteList = (List<SyncData>) aidlMsg.getParams().getParam("deleteList");
        mCopyList = (List<SyncData>) aidlMsg.getParams().getParam("copyList");
        mPackageName = (String) aidlMsg.getParams().getParam("sync_module_package_name");
        mSyncSession = (String) aidlMsg.getParams().getParam("session");
        LogUtil.appendAndLog(new StringBuilder("beforeWorkStart, appName = ").append(mAppName)
                .append(" and typeName = "), mTypeName, "StartSyncTask");
        mSessionKey = SyncLogicServiceUtil.getSessionKey(mPackageName, mAppName);
    }

    /**
     * Writes the total run time since mStartTime into the session report map. It does so only when
     * the session is registered and its map exists; otherwise the time is only measured.
     */
    @Override
    public void afterWorkDone(Boolean b) {
        ShareCloudTools.logDebug(TAG, "afterWorkDone === bool-->" + b);
        long consumeTime = System.currentTimeMillis() - mStartTime;
        if (GlobalState.postProcessConfig.containsSession(mSessionKey)) {
            Map reportMap = (Map) ((ConcurrentHashMap) GlobalState.postProcessConfig.reportMaps).get(mSessionKey);
            if (reportMap != null) {
                reportMap.put("StartSyncUploadTaskConsumeTime", String.valueOf(consumeTime));
            }
        }
    }

    /**
     * Checks that sync may start and that the app holds the lock, then processes and uploads the
     * data and builds the result bundle. Any exception is turned into an error bundle instead of
     * being thrown. Afterwards it always records failed records, reports analytics and sends the
     * callback broadcast with whichever bundle was attached.
     */
    @Override
    public Boolean doWork() throws Exception {
        ShareCloudTools.logInfo(TAG, "doWork === ");
        String exceptionFunction = CommonUtils.formatPair(TAG, "doWork");
        // The callback intent is built before the try so the success path and the catch block can
        // each attach their own bundle to the same intent.
        SafeIntent intent = new SafeIntent(new Intent());
        intent.setAction("com.hihonor.hncloud.intent.SENDCALLBACK");
        intent.putExtra("msgType", mAppName);
        intent.putExtra("dataType", mTypeName);
        intent.putExtra("syncSn", mSyncSn);
        intent.putExtra("msgID", 10007);
        // Each run starts with an empty error list because later steps only ever append to it.
        mErrorData.clear();
        try {
            // When the sync strategy forbids starting, its own error code becomes the CException
            // code, which the catch block copies into resultCode.
            if (!SyncStrategyManager.getInstance().canStartSync(FileUtilsCore.isGalleryApp(mAppName))) {
                int code = SyncStrategyManager.getInstance().getErrorCode();
                ShareCloudTools.logWarning(TAG, "doWork condition invalid error code：" + code);
                throw new CException(code, "doWork condition invalid" + exceptionFunction);
            }
            // Without the app's sync lock no data is touched. The bundle put here is replaced by
            // the catch block's bundle, which carries the same 10033 through the exception's code.
            if (!SyncLockManager.getInstance().haveLock(mAppName)) {
                Bundle bundle = new Bundle();
                bundle.putInt("resultCode", 10033);
                bundle.putString("resultMsg", "has not lock");
                bundle.putString("sync_module_package_name", mPackageName);
                bundle.putString("session", mSyncSession);
                intent.putExtra("bundle", bundle);
                ShareCloudTools.logError(TAG, "has not lock");
                throw new CException(10033, "has not lock." + exceptionFunction);
            }

            //数据处理
            long dataProcessStart = System.currentTimeMillis();
            // processData also runs the batch file upload, so files reach the cloud before the
            // metadata that refers to them.
            Map<String, Object> syncDataMap = processData();
            //结构化数据上传
            if (needUpload(syncDataMap)) {
                long uploadStart = System.currentTimeMillis();
                // On success this fills mRspData through its callback; a body error instead
                // appends the rejected records to mErrorData and ends in an exception.
                dataUpload(mAppName, mTypeName, syncDataMap);
                long uploadTime = System.currentTimeMillis() - uploadStart;
                ShareCloudTools.logDebug("FileUploadInBatchMonitor", "endUploadStructData from hnCloudApp.");
                if (GlobalState.postProcessConfig.containsSession(mSessionKey)) {
                    Map reportMap = (Map) ((ConcurrentHashMap) GlobalState.postProcessConfig.reportMaps)
                            .get(mSessionKey);
                    if (reportMap != null) {
                        reportMap.put("uploadStructDataConsumeTime", String.valueOf(uploadTime));
                    }
                    // Metadata upload time is added to the global stats list only for registered
                    // sessions, matching the report-map entry.
                    UploadTimeStats.structUploadTimes.add(uploadTime);
                }
            }

            duration = System.currentTimeMillis() - dataProcessStart;

            // Builds the bundle from the reply data; resultCode 0 is added only after
            // processRspData returns without throwing.
            Bundle bundle = processRspData();
            bundle.putInt("resultCode", 0);
            bundle.putString("sync_module_package_name", mPackageName);
            bundle.putString("session", mSyncSession);
            intent.putExtra("bundle", bundle);
        } catch (Exception e) {
            // Stops the heartbeat that processFileUpload starts, because an exception from the
            // file batch skips that method's own removal call.
            HeartManager.getInstance().removeMessage(mAppName);
            Bundle bundle = new Bundle();
            if (mErrorData.size() > 0) {
                ShareCloudTools.logInfo(TAG, "doWork error, syncData == " + mErrorData.toString());
                // Gallery apps receive the failed records as a Gson JSON string; other apps
                // receive a parcelable list.
                if (!FileUtilsCore.isGalleryApp(mAppName)) {
                    bundle.putParcelableArrayList("errorData", (ArrayList<? extends Parcelable>) mErrorData);
                } else {
                    bundle.putString("errorData", GsonUtil.GsonString(mErrorData));
                }
            }
            // resultCode is the CException code when there is one, stopCode for an interruption,
            // and -1 for any other exception.
            int resultCode = -1;
            if (e instanceof CException) {
                resultCode = ((CException) e).getCode();
            } else if (e instanceof InterruptedException) {
                resultCode = stopCode;
            }
            bundle.putInt("resultCode", resultCode);
            bundle.putString("resultMsg", e.getMessage());
            bundle.putString("sync_module_package_name", mPackageName);
            bundle.putString("session", mSyncSession);
            intent.putExtra("bundle", bundle);
            ShareCloudTools.logErrorWithThrowable(TAG, "doWork error", e);
        }
        // Reads back whichever bundle the try path or the catch block attached last.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            int code = bundle.getInt("resultCode");
            // Success bundles carry no resultMsg, so the default text stands for them in the log
            // and in endFileUpload.
            String msg = bundle.getString("resultMsg", "file upload success in batch.");
            ShareCloudTools.logDebug(TAG, "code: " + code + ", msg: " + msg);
            GlobalState.postProcessConfig.endFileUpload(code, mSessionKey, msg);
            // 对错误码进行判断，设置循环同步标识
            if (isNeedContinueSync(code)) {
                bundle.putBoolean("continueSync", true);
            }

            // 记录上传失败的数据
            List<String> failData = new ArrayList<>();
            for (SyncData data : mErrorData) {
                JsonObject failJson = new JsonObject();
                failJson.addProperty(data.getLocalId(), code);
                failData.add(failJson.toString());
            }
            ShareCloudTools.logInfo("SyncMonitor", "recordUploadErrorData, sessionKey = " + mSessionKey);
            SyncSessionReportBean reportBean = SyncMonitorHolder.caches.sessionBeans
                    .get(mSessionKey);
            // Failure details go into the session's report bean only when the monitor holds a bean
            // for this session key.
            if (reportBean != null) {
                List<String> uploadDataFailedInfo = reportBean.getUploadDataFailedInfo();
                int uploadDataFailedSize = reportBean.getUploadDataFailedSize();
                if (uploadDataFailedInfo != null) {
                    int size = uploadDataFailedInfo.size();
                    // New entries are added only while fewer than 100 are stored, and each batch
                    // is added as a whole. So 95 stored entries plus 10 new ones gives 105, and
                    // later batches are then dropped.
                    if (size < 100) {
                        uploadDataFailedInfo.addAll(failData);
                    } else {
                        ShareCloudTools.logWarning("SyncMonitor", "recordUploadErrorData full, size: " + size);
                    }
                    ShareCloudTools.logDebug("SyncMonitor", "recordUploadErrorData failSize: " + uploadDataFailedSize);
                    // The failure count keeps growing even when the detail list is full. For
                    // example, 100 stored entries plus 3 new failures raises the count by 3 and
                    // leaves the list unchanged.
                    reportBean.setUploadDataFailedSize(failData.size() + uploadDataFailedSize);
                    ShareCloudTools.logDebug("SyncMonitor",
                            "recordUploadErrorData failSize end: " + reportBean.getUploadDataFailedSize());
                    // The session report map mirrors the bean's list and count as strings so they
                    // can be sent as report fields.
                    Map reportMap = (Map) SyncMonitorHolder.caches.sessionReports.get(mSessionKey);
                    if (reportMap != null) {
                        List<String> failedInfo = reportBean.getUploadDataFailedInfo();
                        if (failedInfo != null) {
                            reportMap.put("uploadFailList", failedInfo.toString());
                        }
                        reportMap.put("uploadFailSize", String.valueOf(reportBean.getUploadDataFailedSize()));
                    }
                }
                ShareCloudTools.logDebug("SyncMonitor", "recordUploadErrorData end: " + uploadDataFailedInfo);
            }

        } else {
            GlobalState.postProcessConfig.endFileUpload(-1, mSessionKey, "bundle is null.");
        }
        // Persists the recorded uud map again after the whole run, including ids generated during
        // processing.
        CloudServiceManager.saveRecordUudMap();
        LinkedHashMap<String, String> reportData = new LinkedHashMap<>();
        reportData.put("appName", mAppName);
        reportData.put("dataCategory", mTypeName);

        // Local counts are added only for non-empty lists, so absent keys mean no records of that
        // kind.
        if (mAddDataList != null && mAddDataList.size() > 0) {
            reportData.put("localAdded", mAddDataList.size() + "");
        }
        if (mModifyDataList != null && mModifyDataList.size() > 0) {
            reportData.put("localModified", mModifyDataList.size() + "");
        }
        if (mDeleteList != null && mDeleteList.size() > 0) {
            reportData.put("localDelete", mDeleteList.size() + "");
        }
        reportData.put("localAddedFiles", upFiles + "");
        // A stopped task reports its stop code in place of any server code captured earlier.
        if (isStop) {
            errorCode = String.valueOf(stopCode);
        }
        reportData.put("errorCode", errorCode);
        reportData.put("contentLength", contentLength);
        StringBuilder builder = new StringBuilder();
        // Duration is turned into the costTime string through a shared builder helper.
        reportData.put("costTime", CodeUtils.appendLongAndString(duration, "", builder));
        // syncReason comes from shared preferences, not from this task's inputs.
        reportData.put("syncReason", SpUtil.getInstance(context).get("syncReason"));

        HiAnalyticsUtil.reportOperationEvent("downUpStreamResult", "upStream", reportData);
        // Restricting the intent to this app's package and sending it through
        // LocalBroadcastManager keeps the callback inside the process.
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    /**
     * Logs the code, then reports whether it is one of the CONTINUE_CODE_LIST codes; 0 and any
     * unlisted code give false.
     */
    private boolean isNeedContinueSync(int code) {
        LogUtil.logWithCode(code, "isNeedContinueSync code: ", TAG);
        return CONTINUE_CODE_LIST.contains(code);
    }

    /**
     * Expects the map from processData, whose add and update lists are always non-null. It
     * flattens every local id in mUploadFilesErrorMap and removes matching beans from those two
     * lists in place, so dataUpload sends the trimmed lists. The remove list is left as is. It
     * returns false only when all three lists end up empty.
     */
    private boolean needUpload(Map<String, Object> map) {
        List<DataUploadBean> addList = (List<DataUploadBean>) map.get("add");
        List<DataUploadBean> updateList = (List<DataUploadBean>) map.get("update");
        List<String> removeList = (List<String>) map.get("remove");

        // The map is null when no file batch ran or when the batch threw, and then nothing is
        // removed.
        if (mUploadFilesErrorMap != null) {
            List<String> localDataList = new ArrayList<>();
            for (Map.Entry<Integer, List<String>> entry : mUploadFilesErrorMap.entrySet()) {
                List<String> luidList = entry.getValue();
                localDataList.addAll(luidList);
            }
            removeCancelData(addList, localDataList);
            removeCancelData(updateList, localDataList);
        }

        if (CollectionUtils.isEmpty(addList) && CollectionUtils.isEmpty(updateList)
                && CollectionUtils.isEmpty(removeList)) {
            ShareCloudTools.logWarning(TAG, "dataUpload waring: all upload list is empty");
            return false;
        }
        return true;
    }

    /**
     * Removes every bean whose luid equals any given local id, checking each id against the whole
     * list. It goes through the iterator so removing entries does not raise
     * ConcurrentModificationException. Duplicate ids are harmless, because a second pass finds
     * nothing left to remove.
     */
    private static void removeCancelData(List<DataUploadBean> dataList, List<String> localIdList) {
        for (String localId : localIdList) {
            for (Iterator<DataUploadBean> iterator = dataList.iterator(); iterator.hasNext(); ) {
                DataUploadBean item = iterator.next();
                if (localId.equals(item.getLuid())) {
                    ShareCloudTools.logWarning(TAG, "removeCancelData,localId: " + localId);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 文件处理后得到元数据列表并，上传文件数量记录
     *
     * @return 元数据map
     * @throws CException 异常信息
     */
    private Map<String, Object> processData() throws CException {
        // Steps run in a fixed order: copy records, then modified, added and deleted records. All
        // of them append to one shared FileUploadInfo list, which is uploaded in a single batch
        // only after every record is processed. Copy beans are appended to the add list at the
        // end, so the server receives them as additions. Any CException from a step propagates to
        // doWork with the error records already queued.
        upFiles = 0;
        // Modify, add and copy steps each add their files here, and processFileUpload later sends
        // the whole list in one batch.
        List<FileUploadInfo> fileUploadInfos = new ArrayList<>();
        long copyDataProcessStart = System.currentTimeMillis();
        List<DataUploadBean> copyDataList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(mCopyList)) {
            // Copy records point at files already on the server, so their entries carry no local
            // source path.
            copyDataList = processCopyData(fileUploadInfos);
            GlobalState.postProcessConfig.recordProcessTime(System.currentTimeMillis() - copyDataProcessStart,
                    mSessionKey, "copy");
            // Right after the copy step the shared list holds only copy files, so its size is the
            // copy file count.
            int copyFileUploadNum = fileUploadInfos.size();
            if (GlobalState.postProcessConfig.containsSession(mSessionKey)) {
                Map reportMap = (Map) ((ConcurrentHashMap) GlobalState.postProcessConfig.reportMaps)
                        .get(mSessionKey);
                if (reportMap != null) {
                    reportMap.put("copyFileUploadNum", String.valueOf(copyFileUploadNum));
                }
            }
            // The start time is reset so that the modify timing below excludes copy work. When
            // there are no copies, the value from before the copy check is used.
            copyDataProcessStart = System.currentTimeMillis();
        }
        // Modified files are added to the shared list only when compareCloudFile finds them
        // missing on the server.
        List<DataUploadBean> updateDataList = processModifyData(fileUploadInfos);
        GlobalState.postProcessConfig.recordProcessTime(System.currentTimeMillis() - copyDataProcessStart, mSessionKey,
                "modify");
        long addDataProcessStart = System.currentTimeMillis();
        List<DataUploadBean> addDataList = processAddData(fileUploadInfos);
        GlobalState.postProcessConfig.recordProcessTime(System.currentTimeMillis() - addDataProcessStart, mSessionKey,
                "add");
        // Only guids are sent for deletions.
        List<String> removeDataList = processDelData();
        ShareCloudTools.logDebug("FileUploadInBatchMonitor", "endProcessData from hnCloudApp.");
        GlobalState.postProcessConfig.containsSession(mSessionKey);
        // Newly generated uuds are saved before any file moves, so a failing batch upload still
        // leaves them recorded for the same local ids.
        CloudServiceManager.saveRecordUudMap();
        int fileUploadNum = fileUploadInfos.size();
        // With no files to transfer, the batch upload and its heartbeat are skipped and
        // mUploadFilesErrorMap stays null.
        if (fileUploadNum > 0) {
            long mediaProcessStart = System.currentTimeMillis();
            processFileUpload(fileUploadInfos);
            long fileUploadTime = System.currentTimeMillis() - mediaProcessStart;
            ShareCloudTools.logDebug("FileUploadInBatchMonitor", "endProcessFileUpload from hnCloudApp.");
            if (GlobalState.postProcessConfig.containsSession(mSessionKey)) {
                Map reportMap = (Map) ((ConcurrentHashMap) GlobalState.postProcessConfig.reportMaps)
                        .get(mSessionKey);
                FileUploadInBatchMonitorBean monitorBean = (FileUploadInBatchMonitorBean) ((ConcurrentHashMap)
                        GlobalState.postProcessConfig.monitorBeans).get(mSessionKey);
                if (reportMap != null && monitorBean != null) {
                    reportMap.put("fileBatchUploadConsumeTime", String.valueOf(fileUploadTime));
                    reportMap.put("fileUploadSumNum", String.valueOf(fileUploadNum));
                    monitorBean.fileBatchUploadConsumeTime = fileUploadTime;
                    monitorBean.fileUploadSumNum = fileUploadNum;
                }
                UploadTimeStats.fileUploadTimes.add(fileUploadTime);
            }
        }
        // Copies are appended after the add step so processAddData's gallery lookup only sees
        // genuine additions.
        if (CollectionUtils.isNotEmpty(copyDataList)) {
            addDataList.addAll(copyDataList);
        }
        // Keys add, update and remove are the ones needUpload and dataUpload read back.
        Map<String, Object> map = new HashMap<>(10);
        map.put("add", addDataList);
        map.put("update", updateDataList);
        map.put("remove", removeDataList);
        return map;
    }

    /**
     * Asks the server for the files of one guid and returns their name/hash pairs for the
     * metadata. For each file it also appends an entry to the shared upload list that uses the
     * given uud, uses the record's local id as both struct and file id, has an empty source path,
     * and takes its SHA-256 from the hex hash. A null server reply or no files for that guid gives
     * an empty pair list and adds nothing.
     */
    private List<PathNameBean> getServerFileInfos(String guid, String uud, String localId,
            List<FileUploadInfo> fileUploadInfos) throws CException {
        List<PathNameBean> pairList = new ArrayList<>();
        // The V2 endpoint takes a set, so the single guid is wrapped in one.
        Set<String> guids = new HashSet<>();
        guids.add(guid);
        Map<String, List<FileInfo>> map = getFilesByGuidsV2(guids);
        if (map != null) {

            List<FileInfo> files = map.get(guid);
            if (CollectionUtils.isNotEmpty(files)) {
                for (FileInfo fileInfo : files) {
                    PathNameBean pair = new PathNameBean(fileInfo.getName(), fileInfo.getHash());
                    pairList.add(pair);
                    FileUploadInfo fileUploadInfo = new FileUploadInfo(localId, localId, uud,
                            fileInfo.getName(), "", fileInfo.getHash());
                    fileUploadInfo.setSize(fileInfo.getSize());
                    // The server hash is treated as hex text and converted to raw bytes for the
                    // upload entry.
                    fileUploadInfo.setSha256(ShareCloudTools.hexToBytes(fileInfo.getHash()));
                    fileUploadInfos.add(fileUploadInfo);
                }
            }
        }
        return pairList;
    }

    /**
     * 文件上传
     *
     * @param fileUploadInfos 文件信息实体列表
     * @throws CException 异常码
     */
    private void processFileUpload(List<FileUploadInfo> fileUploadInfos) throws CException {
        // Runs only when an app config exists for mAppName; without it nothing is uploaded and no
        // error is raised. Every entry is stamped with category, provider package names, caller
        // package and type sync before CfsManager uploads the batch.
        ShareCloudTools.logInfo(TAG, "processFileUpload  fileUploadInfos.size(): " + fileUploadInfos.size());
        String exceptionFunction = CommonUtils.formatPair(TAG, "processFileUpload");
        AppBean bean = CloudServiceManager.getInstance(context).getAppConfigByAppName(mAppName);
        if (bean != null) {
            // The provider package list comes from the app config; a null result aborts with 10028
            // before the heartbeat starts.
            ArrayList<String> packageNameList = CryptoUtils2.parseProviderPageNames(bean.getAppPkgs());
            if (packageNameList == null) {
                throw new CException(10028, "packageNameList null" + exceptionFunction);
            }
            // The heartbeat runs only during the transfer. It is removed below on success, and
            // doWork's catch block removes it on failure.
            HeartManager.getInstance().sendMessage(mAppName, mPackageName);
            try {
                for (FileUploadInfo fileUploadInfo : fileUploadInfos) {
                    fileUploadInfo.setDataCategory(mTypeName);
                    fileUploadInfo.setPackageNames(packageNameList);
                    fileUploadInfo.setAppPackageName(mPackageName);
                    fileUploadInfo.setType("sync");
                }
                // Returns failures grouped per integer key, which needUpload later uses to drop
                // those records from the metadata.
                mUploadFilesErrorMap = CfsManager.getInstance(context).uploadFiles(
                        mAppName, fileUploadInfos);
            } catch (CException e) {
                Map<String, SyncData> allDataMap = new HashMap<>();
                for (SyncData data : mAddDataList) {
                    allDataMap.put(data.getLocalId(), data);
                }
                for (SyncData data : mModifyDataList) {
                    allDataMap.put(data.getLocalId(), data);
                }
                Map<String, SyncData> errorDataMap = new HashMap<>();
                for (FileUploadInfo fileInfo : fileUploadInfos) {
                    // Entries with code 0 or -1 are not reported as failed; every other code marks
                    // the file as failed.
                    if (fileInfo.getCode() != 0 && fileInfo.getCode() != -1) {
                        SyncData errorData = errorDataMap.get(fileInfo.getStructLocalId());
                        if (errorData == null) {
                            SyncData dataTag = allDataMap.get(fileInfo.getStructLocalId());
                            // Entries whose struct local id matches no add or modify record, such
                            // as files from copy records, are logged and skipped.
                            if (dataTag == null) {
                                ShareCloudTools.logError(TAG,
                                        "errorData not found, localId = " + fileInfo.getStructLocalId());
                                continue;
                            }
                            // The failed record is a fresh copy of the input record's fields, so
                            // the file list attached below does not touch the caller's object.
                            errorData = new SyncData();
                            errorData.setDataCategory(dataTag.getDataCategory());
                            errorData.setData(dataTag.getData());
                            errorData.setGuid(dataTag.getGuid());
                            errorData.setLocalId(dataTag.getLocalId());
                            errorData.setSyncSn(dataTag.getSyncSn());
                            errorData.setUud(dataTag.getUud());
                            errorData.setSyncTime(dataTag.getSyncTime());
                            errorData.setVersion(dataTag.getVersion());
                            errorData.setLocalRecycleTime(dataTag.getLocalRecycleTime());
                            errorData.setRecycleStatus(dataTag.getRecycleStatus());
                            errorData.setRecycleTime(dataTag.getRecycleTime());
                        }
                        // Failed files are grouped per record. For example, two failed files of
                        // record r1 give one SyncData r1 whose file list holds both items.
                        List<SyncDataItem> errorFileList = errorData.getFileList();
                        if (errorFileList == null) {
                            errorFileList = new ArrayList<>();
                        }
                        SyncDataItem item = new SyncDataItem();
                        item.setName(fileInfo.getCloudName());
                        item.setHash(fileInfo.getHash());
                        item.setUud(fileInfo.getUud());
                        item.setLocalId(fileInfo.getLocId());
                        errorFileList.add(item);
                        errorData.setFileList(errorFileList);
                        errorDataMap.put(errorData.getLocalId(), errorData);
                    }
                }
                mErrorData.addAll(errorDataMap.values());
                // The original code is kept so doWork reports it as resultCode; only the message
                // gains the function suffix.
                throw new CException(e.getCode(), e.getMessage() + exceptionFunction);
            }
            HeartManager.getInstance().removeMessage(mAppName);
        }
    }

    /**
     * Compares local files of modified records with the server's files per guid and appends to the
     * shared list only files that are missing in the cloud. It returns 10030 as soon as a
     * same-named file has a different hash, after queuing that record in mErrorData. Otherwise it
     * stamps each matching bean with the uud and returns 0. A CException is rethrown; any other
     * exception is logged and also gives 0.
     */
    private int compareCloudFile(Set<String> guids, Map<String, List<FileUploadInfo>> fileMap,
            List<DataUploadBean> dataUploadList, List<FileUploadInfo> fileUploadInfos) throws CException {
        try {
            int filesNum = 0;
            // Server keys have the form guid:uud, and each value maps a cloud file name to its
            // hash.
            Map<String, Map<String, String>> guidAndfileMap = getFilesByGuids(guids);
            if (guidAndfileMap != null) {
                for (Iterator<String> guidIt = guidAndfileMap.keySet().iterator(); guidIt.hasNext();) {
                    String guidKey = guidIt.next();
                    // For example, key g1:abc gives guid g1 and uud abc.
                    String[] guids2 = guidKey.split(":");
                    String guid = guids2[0];
                    String uud = guids2[1];
                    // The literal text null as uud is replaced by a fresh 32-character hex id, a
                    // UUID with its dashes removed.
                    if (!TextUtils.isEmpty(uud) && uud.equals("null")) {
                        uud = UUID.randomUUID().toString().replace("-", "");
                    }
                    List<FileUploadInfo> localFileList = fileMap.get(guid);
                    if (localFileList != null) {
                        Map<String, String> fileMap2 = guidAndfileMap.get(guidKey);
                        // The server holds no files for this record, so every local file is queued
                        // and stamped with the uud.
                        if (fileMap2 == null || fileMap2.isEmpty()) {
                            ShareCloudTools.logInfo(TAG,
                                    "localFileList all upload size : " + localFileList.size() + ", guid : " + guid);
                            for (FileUploadInfo fileInfo : localFileList) {
                                fileInfo.setUud(uud);
                                filesNum++;
                            }
                            fileUploadInfos.addAll(localFileList);
                        } else {
                            for (FileUploadInfo item : localFileList) {
                                // Files are matched by cloud name. Only names absent in the cloud
                                // are uploaded; present names are checked by hash.
                                if (!fileMap2.containsKey(item.getCloudName())) {
                                    // 附件不存在则上传
                                    item.setUud(uud);
                                    ShareCloudTools.logInfo(TAG, "localFileList need upload fileName : "
                                            + item.getCloudName() + ", guid : " + guid);
                                    fileUploadInfos.add(item);
                                    filesNum++;
                                } else {
                                    // 附件存在则比较hash
                                    String hash = fileMap2.get(item.getCloudName());
                                    // A missing cloud hash counts as a match, so the file is
                                    // neither uploaded nor reported.
                                    if (hash == null || hash.equals(item.getHash())) {
                                        continue;
                                    }
                                    ShareCloudTools.logError(TAG,
                                            "file hash not same: fileName == " + item.getCloudName() + "; hash == "
                                                    + hash + "; item.getHash() == " + item.getHash());
                                    // The first modify record with the same guid is queued as
                                    // failed, with its file list replaced by the mismatched file
                                    // alone.
                                    for (SyncData data : mModifyDataList) {
                                        if (data.getGuid().equals(item.getGuid())) {
                                            List<SyncDataItem> fileList = new ArrayList<>();
                                            SyncDataItem syncDataItem = new SyncDataItem();
                                            syncDataItem.setName(item.getCloudName());
                                            syncDataItem.setHash(item.getHash());
                                            syncDataItem.setUud(item.getUud());
                                            syncDataItem.setLocalId(item.getLocId());
                                            fileList.add(syncDataItem);
                                            data.setFileList(fileList);
                                            mErrorData.add(data);
                                            break;
                                        }
                                    }
                                    // Returns at the first mismatch, so later guids are not
                                    // compared and modifyFileUploadNum is not reported.
                                    return 10030;
                                }
                            }
                        }
                        // Only the first bean with this guid receives the uud, which may be the
                        // freshly generated one.
                        for (DataUploadBean bean : dataUploadList) {
                            if (bean.getGuid().equals(guid)) {
                                bean.setUud(uud);
                                break;
                            }
                        }
                    }
                }
            } else {
                ShareCloudTools.logError(TAG, "compareCloudFile map is null");
            }
            if (GlobalState.postProcessConfig.containsSession(mSessionKey)) {
                Map reportMap = (Map) ((ConcurrentHashMap) GlobalState.postProcessConfig.reportMaps)
                        .get(mSessionKey);
                if (reportMap != null) {
                    // Counts only the modified-record files queued for upload in this comparison.
                    reportMap.put("modifyFileUploadNum", String.valueOf(filesNum));
                }
            }
            return 0;
        } catch (CException e) {
            throw new CException(e.getCode(), e.getMessage());
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "compareCloudFile e ", e);
        }
        return 0;
    }

    /**
     * Builds one update bean per modified record. File items are validated and collected per guid
     * in fileMap and are not added to the shared list directly; compareCloudFile later decides
     * which of them are uploaded. Gallery apps and records with excludeFile 1 send no files. A bad
     * name or missing hash queues the record and throws 10032 or 10034 at once, dropping every
     * bean built so far.
     */
    private List<DataUploadBean> processModifyData(List<FileUploadInfo> fileUploadInfos) throws CException {
        String exceptionFunction = CommonUtils.formatPair(TAG, "processModifyData");
        List<DataUploadBean> updateDataList = new ArrayList<>();
        Set<String> guids = new HashSet<>();
        Map<String, List<FileUploadInfo>> fileMap = new HashMap<>();
        for (SyncData item : mModifyDataList) {
            DataUploadBean data = new DataUploadBean();
            String localId = item.getLocalId();
            ShareCloudTools.logInfo(TAG, "===== processModifyData item.getLuid()====" + localId + " ; item.getGuid = "
                    + item.getGuid());
            data.setRecycleStatus(item.getRecycleStatus());
            data.setRecycleTime(item.getRecycleTime());
            data.setLuid(localId);
            data.setGuid(item.getGuid());
            List<PathNameBean> pairList = new ArrayList<>();
            List<SyncDataItem> fileItemList = item.getFileList();
            // For these records the file list is ignored entirely, so no uud lookup, validation or
            // hash comparison happens for them.
            if (FileUtilsCore.isGalleryApp(mAppName) || item.getExcludeFile() == 1) {
                ShareCloudTools.logInfo(TAG, "syncData excludeFile = " + item.getExcludeFile());
                fileItemList = null;
            }
            if (fileItemList != null && fileItemList.size() > 0) {

                // The first item's uud is the fallback for items without their own. If it is
                // empty, the uud recorded for this app, type and local id is used, or a new 32-hex
                // id is generated and recorded.
                String uuid = fileItemList.get(0).getUud();
                if (TextUtils.isEmpty(uuid)) {
                    String localIdKey = CodeUtils.appendTwo(new StringBuilder().append(mAppName), mTypeName, localId);
                    uuid = (String) CloudServiceManager.getRecordUudMap().get(localIdKey);
                    if (TextUtils.isEmpty(uuid)) {
                        uuid = UUID.randomUUID().toString().replace("-", "");
                        CloudServiceManager.putRecordUudMap(localIdKey, uuid);
                    }
                }

                List<FileUploadInfo> fileInfos = new ArrayList<>();
                for (SyncDataItem syncData : fileItemList) {
                    ShareCloudTools.logInfo(TAG, "== processModifyData syncDataItem.getUud() ==" + syncData.getUud());
                    String fileName = syncData.getName();
                    // Names that are empty or contain any of | : " ? < > * / \ are rejected. For
                    // example, a/b.jpg fails with 10032, and the record is queued with only that
                    // file in its list.
                    if (TextUtils.isEmpty(fileName) || Pattern.compile("[|:\"?<>*/\\\\]").matcher(fileName).find()) {
                        ShareCloudTools.logError(TAG, "fileName error: fileName == " + fileName);
                        LinkedHashMap<String, String> reportData = new LinkedHashMap<>();
                        reportData.put("serviceName", "thirdapp");
                        reportData.put("resultCode", "10032");
                        reportData.put("msg", "fileName error");
                        HiAnalyticsUtil.reportCommonServiceException(reportData);
                        List<SyncDataItem> errorFileList = new ArrayList<>();
                        errorFileList.add(syncData);
                        item.setFileList(errorFileList);
                        mErrorData.add(item);
                        throw new CException(10032,
                                "fileName error" + exceptionFunction);
                    }
                    // A hash is required for comparison and upload; an empty hash queues the
                    // record with that file and throws 10034.
                    if (!TextUtils.isEmpty(syncData.getHash())) {
                        if (TextUtils.isEmpty(syncData.getUud())) {
                            syncData.setUud(uuid);
                        }
                        data.setUud(syncData.getUud());
                        // Only records with at least one hashed file take part in the cloud
                        // comparison.
                        guids.add(item.getGuid());
                        PathNameBean pair = new PathNameBean(syncData.getName(), syncData.getHash());
                        pairList.add(pair);
                        // When the upload path cannot be built, the file is left out of the upload
                        // but its name/hash pair stays in the metadata.
                        try {
                            String filePath = FileUtils.getUploadFilePath(mAppName, syncData.getUud(),
                                    syncData.getName());
                            FileUploadInfo fileUploadInfo = new FileUploadInfo(item.getLocalId(),
                                    syncData.getLocalId(), syncData.getUud(), syncData.getName(), filePath,
                                    syncData.getHash());
                            fileUploadInfo.setGuid(item.getGuid());
                            fileUploadInfo.setTransferFileSize(syncData.getFileSize());
                            fileInfos.add(fileUploadInfo);
                        } catch (IOException e) {
                            ShareCloudTools.logErrorWithThrowable(TAG,
                                    "============ processModifyData filePath ===============", e);
                        }
                    } else {
                        List<SyncDataItem> errorFileList = new ArrayList<>();
                        errorFileList.add(syncData);
                        item.setFileList(errorFileList);
                        mErrorData.add(item);
                        throw new CException(10034,
                                "file hash is null or ''" + exceptionFunction);
                    }
                }
                // One entry per guid; a later record with the same guid replaces the earlier file
                // list.
                fileMap.put(item.getGuid(), fileInfos);
            }

            try {
                // Record data is encrypted with the shared key. If encryption fails, the record is
                // left out of the update list and gets no file pairs, but its files can still be
                // queued by the comparison.
                data.setData(AppUtils.encryptString(item.getData(), SecretKeyManager.INSTANCE.getSharedKey()));
                data.setEncrypted(true);
                updateDataList.add(data);
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG,
                        "============ processModifyData get luid error == " + item.getLocalId(), e);
                continue;
            }
            // File pairs are attached only for non-gallery apps with excludeFile 0.
            if (!FileUtilsCore.isGalleryApp(mAppName) && item.getExcludeFile() == 0) {
                data.setFiles(pairList);
            }
        }
        ShareCloudTools.logInfo(TAG, "============ processModifyData  guids.size() = " + guids.size());
        // The comparison runs only when some record had a hashed file. Its non-zero result becomes
        // a 10030 exception with mErrorData already filled.
        if (guids.size() > 0) {
            // 获取更新可比较文件
            int code = compareCloudFile(guids, fileMap, updateDataList, fileUploadInfos);
            if (code != 0) {
                throw new CException(10030, "file hash not same" + exceptionFunction);
            }
        }
        return updateDataList;
    }

    /**
     * Cancels the queued uploads of a running transfer for appName that match dirPath. It looks up
     * the app's FileTransferTask; with none registered it only logs and returns. The path is added
     * to the task's skip set, and each upload task whose info shouldCancel accepts is cancelled.
     */
    public void cancelUploadFiles(String appName, String dirPath) {
        CfsManager cfsManager = CfsManager.getInstance(context);
        ShareCloudTools.logInfo("CfsManager", "cancelUploadFiles appName: " + appName + ", dirPath: " + dirPath);
        FileTransferTask fileTask = (FileTransferTask) ((ConcurrentHashMap) cfsManager.syncTasksOrDelayedTasks).get(appName);
        if (fileTask == null) {
            ShareCloudTools.logWarning("CfsManager", "cancelUploadFiles: fileTask is null");
            return;
        }
        // Holding the upload list's lock while adding the skip entry and cancelling means no other
        // code locking that list changes it during the loop.
        synchronized (fileTask.mUploadTaskList) {
            fileTask.mSkipFiles.add(dirPath);
            ArrayList<?> uploadTasks = fileTask.mUploadTaskList;
            int size = uploadTasks.size();
            for (int i = 0; i < size; i++) {
                FileUploadTask uploadTask = (FileUploadTask) uploadTasks.get(i);
                FileUploadInfo fileUploadInfo = uploadTask.getFileUploadInfo();
                if (fileUploadInfo != null && fileTask.shouldCancel(fileUploadInfo)) {
                    uploadTask.cancelTask(appName, "cancel by user");
                    ShareCloudTools.logInfo("FileTask", "cancelUploadFiles: " + fileUploadInfo.getSourceFilePath());
                }
            }
        }
    }

    /**
     * Fetches the server's file info per guid. The call is built first and, if the task was
     * stopped, dropped with a null result. Otherwise it is registered in callList for the duration
     * of the request and removed in finally. An empty result also gives null, which callers treat
     * as having no files.
     */
    public Map<String, List<FileInfo>> getFilesByGuidsV2(Set<String> guids) throws CException {
        ShareCloudTools.logInfo(TAG, "============ getFilesByGuidsV2 start ===============");
        CommonUtils.formatPair(TAG, "getFilesByGuidsV2");
        ApiCall<BaseResp<Map<String, List<FileInfo>>>> call = SyncService.getSyncService().getFilesByGuidsV2(mAppName,
                2, guids,
                TraceIdManagerHolder.traceIdManager.getTraceId(mAppName));
        if (isStop) {
            ShareCloudTools.logWarning(TAG, "getFilesByGuidsV2 has stopped");
            return null;
        }
        callList.add(call);
        Map<String, List<FileInfo>> files = new HashMap<>();
        try {
            SyncRequestBean request = new SyncRequestBean<>();
            request.setTag(TAG);
            request.setAppName(mAppName);
            request.setMethodName("getFilesByGuidsV2");
            request.setCall(call);
            request.setCheckData(true);
            // The body is copied into the local map only in onSuccess; the IO error callback
            // returns 0 when the task was stopped and -1 otherwise.
            SyncRequestHelper.handleRequest(request, new SyncRequestCallback<Map<String, List<FileInfo>>>() {
                @Override
                public int onRequestIOError(IOException e) {
                    if (isStop) {
                        ShareCloudTools.logInfo(TAG, "getFilesByGuidsV2 has stopped code: " + stopCode);
                        return 0;
                    }
                    return -1;
                }

                @Override
                public void onSuccess(Map<String, List<FileInfo>> body) {
                    files.putAll(body);
                }

            });
        } catch (CException e) {
            throw e;
        } finally {
            callList.remove(call);
            ShareCloudTools.logInfo(TAG, "============ getFilesByGuidsV2 end ===============");
        }
        if (CollectionUtils.isEmpty(files)) {
            return null;
        }
        return files;
    }

    /**
     * Same request pattern as getFilesByGuidsV2 on the older endpoint. The result maps guid:uud
     * keys to maps from file name to hash, as compareCloudFile reads them. It returns null when
     * stopped or when the server returns nothing.
     */
    public Map<String, Map<String, String>> getFilesByGuids(Set<String> guids) throws CException {
        ShareCloudTools.logInfo(TAG, "============ getFilesByGuids start ===============");
        CommonUtils.formatPair(TAG, "getFilesByGuids");
        ApiCall<BaseResp<Map<String, Map<String, String>>>> call = SyncService.getSyncService().getFilesByGuids(
                mAppName, guids, TraceIdManagerHolder.traceIdManager.getTraceId(mAppName));
        if (isStop) {
            ShareCloudTools.logWarning(TAG, "getFilesByGuids has stopped");
            return null;
        }
        callList.add(call);
        Map<String, Map<String, String>> files = new HashMap<>();
        try {
            SyncRequestBean request = new SyncRequestBean<>();
            request.setTag(TAG);
            request.setAppName(mAppName);
            request.setMethodName("getFilesByGuids");
            request.setCall(call);
            request.setCheckData(true);
            // The callback only gathers the body; errors other than IO surface as CException from
            // handleRequest and are rethrown unchanged.
            SyncRequestHelper.handleRequest(request, new SyncRequestCallback<Map<String, Map<String, String>>>() {
                @Override
                public int onRequestIOError(IOException e) {
                    if (isStop) {
                        ShareCloudTools.logInfo(TAG, "getFilesByGuids has stopped code: " + stopCode);
                        return 0;
                    }
                    return -1;
                }

                @Override
                public void onSuccess(Map<String, Map<String, String>> body) {
                    files.putAll(body);
                }

            });
        } catch (CException e) {
            throw e;
        } finally {
            callList.remove(call);
            ShareCloudTools.logInfo(TAG, "============ getFilesByGuids end ===============");
        }
        if (CollectionUtils.isEmpty(files)) {
            return null;
        }
        return files;
    }

    private List<DataUploadBean> processAddData(List<FileUploadInfo> fileUploadInfos) throws CException {
        // Builds one add bean per new record and appends its files straight to the shared upload
        // list, without any server comparison. Gallery apps get encrypted data from a combined
        // hash and encrypt pass, while others encrypt each record's data here. A bad file name or
        // missing hash queues the record and throws, dropping every bean built so far.
        ShareCloudTools.logInfo(TAG, "== processAddData start == ");
        String exceptionFunction = CommonUtils.formatPair(TAG, "processAddData");
        Map<SyncData, String> encryptPairMap = null;
        // For gallery apps the hash and encrypt pass runs once for all records up front; it
        // returns encrypted data per record and fills sizeList with sizes.
        if (FileUtilsCore.isGalleryApp(mAppName)) {
            CopyOnWriteArrayList<Long> sizeList = new CopyOnWriteArrayList<>();
            encryptPairMap = FileHashTaskManager.getInstance().hashAndAes(
                    CloudServiceManager.getInstance(context), mAddDataList, mAppName, mPackageName, sizeList);
            long totalSize = 0;
            // Sizes are summed into the add upload size; for example, sizes 100 and 250 report
            // 350.
            for (int i = 0; i < sizeList.size(); i++) {
                totalSize += sizeList.get(i);
            }
            if (GlobalState.postProcessConfig.containsSession(mSessionKey)) {
                FileUploadInBatchMonitorBean monitorBean = (FileUploadInBatchMonitorBean) ((ConcurrentHashMap)
                        GlobalState.postProcessConfig.monitorBeans).get(mSessionKey);
                if (monitorBean != null) {
                    monitorBean.addFileUploadSize = totalSize;
                }
                Map reportMap = (Map) ((ConcurrentHashMap) GlobalState.postProcessConfig.reportMaps)
                        .get(mSessionKey);
                if (reportMap != null) {
                    reportMap.put("addFileUploadSize", String.valueOf(totalSize));
                }
            }
        }

        List<DataUploadBean> addDataList = new ArrayList<>();
        for (SyncData item : mAddDataList) {
            DataUploadBean data = new DataUploadBean();
            String luid = item.getLocalId();
            ShareCloudTools.logInfo(TAG, "== processAddData item.getLuid() == " + luid);
            data.setLuid(luid);
            data.setRecycleStatus(item.getRecycleStatus());
            data.setRecycleTime(item.getRecycleTime());

            List<SyncDataItem> fileList = item.getFileList();
            List<PathNameBean> pairList = new ArrayList<>();
            if (fileList != null && fileList.size() > 0) {
                // Added records always take their uud from the recorded map under the app, type
                // and local id key, never from the items. A new 32-hex id is generated and
                // recorded when none exists, so a retried upload reuses it.
                String localIdKey = CodeUtils.appendTwo(new StringBuilder().append(mAppName), mTypeName, luid);
                String uuid = (String) CloudServiceManager.getRecordUudMap().get(localIdKey);
                if (TextUtils.isEmpty(uuid)) {
                    uuid = UUID.randomUUID().toString().replace("-", "");
                    CloudServiceManager.putRecordUudMap(localIdKey, uuid);
                }
                data.setUud(uuid);
                List<FileUploadInfo> fileInfos = new ArrayList<>();
                // Every item is counted before validation, including items skipped later because
                // their path could not be built.
                upFiles += fileList.size();
                for (SyncDataItem syncData : fileList) {
                    ShareCloudTools.logInfo(TAG,
                            "============ processAddData syncDataItem.getUuid()===============" + uuid);
                    String fileName = syncData.getName();
                    // Same name rule as for modified records: empty names or names with | : " ? <
                    // > * / \ fail with 10032.
                    if (TextUtils.isEmpty(fileName) || Pattern.compile("[|:\"?<>*/\\\\]").matcher(fileName).find()) {
                        ShareCloudTools.logError(TAG, "fileName error: fileName == " + fileName);
                        LinkedHashMap<String, String> reportData = new LinkedHashMap<>();
                        reportData.put("serviceName", "thirdapp");
                        reportData.put("resultCode", "10032");
                        reportData.put("msg", "fileName error");
                        HiAnalyticsUtil.reportCommonServiceException(reportData);
                        List<SyncDataItem> errorFileList = new ArrayList<>();
                        errorFileList.add(syncData);
                        item.setFileList(errorFileList);
                        mErrorData.add(item);
                        throw new CException(10032,
                                "fileName error" + exceptionFunction);
                    }
                    if (!TextUtils.isEmpty(syncData.getHash())) {
                        PathNameBean pair = new PathNameBean(syncData.getName(), syncData.getHash());
                        pairList.add(pair);
                        try {
                            String filePath;
                            // Gallery files upload from the path the item carries; others from a
                            // path derived from app name, uud and file name.
                            if (FileUtilsCore.isGalleryApp(mAppName)) {
                                filePath = syncData.getFilePath();
                            } else {
                                filePath = FileUtils.getUploadFilePath(mAppName, uuid, syncData.getName());
                            }
                            FileUploadInfo fileUploadInfo = new FileUploadInfo(item.getLocalId(),
                                    syncData.getLocalId(), uuid, syncData.getName(), filePath, syncData.getHash());
                            fileUploadInfo.setTransferFileSize(syncData.getFileSize());
                            fileInfos.add(fileUploadInfo);
                        } catch (IOException e) {
                            ShareCloudTools.logErrorWithThrowable(TAG,
                                    "============ processAddData filePath ===============", e);
                        }
                    } else {
                        List<SyncDataItem> errorFileList = new ArrayList<>();
                        errorFileList.add(syncData);
                        item.setFileList(errorFileList);
                        mErrorData.add(item);
                        throw new CException(10034,
                                "file hash is null or ''" + exceptionFunction);
                    }
                }
                // Files of added records go straight into the shared batch list, unlike modified
                // records.
                fileUploadInfos.addAll(fileInfos);
            }
            data.setFiles(pairList);
            try {
                if (FileUtilsCore.isGalleryApp(mAppName)) {
                    // For gallery apps the bean is added only when the encrypt pass returned a
                    // non-empty map; otherwise the record is left out of the add list.
                    if (encryptPairMap != null && !encryptPairMap.isEmpty()) {
                        data.setData(encryptPairMap.get(item));
                        data.setEncrypted(true);
                        addDataList.add(data);
                    }
                } else {
                    // A failed encryption is logged and the record is left out of the add list;
                    // its files stay in the batch.
                    data.setData(AppUtils.encryptString(item.getData(), SecretKeyManager.INSTANCE.getSharedKey()));
                    data.setEncrypted(true);
                    addDataList.add(data);
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG,
                        "============ processAddData get luid error == " + item.getLocalId(), e);
            }
        }
        if (GlobalState.postProcessConfig.containsSession(mSessionKey)) {
            Map reportMap = (Map) ((ConcurrentHashMap) GlobalState.postProcessConfig.reportMaps).get(mSessionKey);
            if (reportMap != null) {
                reportMap.put("addFileUploadNum", String.valueOf(upFiles));
            }
        }
        // The encrypted map is cleared once its values have been copied into the beans.
        if (encryptPairMap != null) {
            encryptPairMap.clear();
        }
        ShareCloudTools.logInfo(TAG, "== processAddData end == ");
        return addDataList;
    }

    private List<DataUploadBean> processCopyData(List<FileUploadInfo> fileUploadInfos) throws CException {
        // Builds an add bean for each copy record. The record's uud is taken from the recorded map
        // or generated and recorded. When it has a guid, its file pairs come from the server's
        // current file list and those files are queued for upload under this uud, so copies reuse
        // content already in the cloud. Records whose encryption fails are left out.
        List<DataUploadBean> copyDataList = new ArrayList<>();
        for (SyncData item : mCopyList) {
            String luid = item.getLocalId();
            String localIdKey = CodeUtils.appendTwo(new StringBuilder().append(mAppName), mTypeName, luid);
            DataUploadBean data = new DataUploadBean();
            ShareCloudTools.logInfo(TAG, "== processCopyData item.getLuid() == " + luid + " ; item.getGuid = "
                    + item.getGuid());
            data.setLuid(luid);
            data.setRecycleStatus(item.getRecycleStatus());
            data.setRecycleTime(item.getRecycleTime());
            String uuid = (String) CloudServiceManager.getRecordUudMap().get(localIdKey);
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString().replace("-", "");
                CloudServiceManager.putRecordUudMap(localIdKey, uuid);
            }
            data.setUud(uuid);
            if (CollectionUtils.isNotEmpty(item.getGuid())) {
                data.setFiles(getServerFileInfos(item.getGuid(), uuid, item.getLocalId(), fileUploadInfos));
            }
            try {
                data.setData(AppUtils.encryptString(item.getData(), SecretKeyManager.INSTANCE.getSharedKey()));
                data.setEncrypted(true);
                copyDataList.add(data);
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG,
                        "============ processCopyData get luid error == " + item.getLocalId(), e);
            }
        }
        return copyDataList;
    }

    /**
     * 删除处理
     */
    private List<String> processDelData() {
        // Sends only the guid of each deleted record, in input order.
        List<String> removeList = new ArrayList<>();
        for (SyncData item : mDeleteList) {
            removeList.add(item.getGuid());
        }
        return removeList;
    }

    /**
     * 元数据上传
     *
     * @param appName 业务名
     * @param typeName 数据类型
     * @param dataUploadBean 元数据map
     * @throws CException 异常码
     */
    public void dataUpload(String appName, String typeName,
            Map<String, Object> dataUploadBean) throws CException {
        // Sends the three lists with the client public key and a fresh 32-hex requestId in one
        // request. If the task was stopped after the call was built, it returns without sending
        // and leaves mRspData unchanged. Otherwise the call is tracked in callList until finally,
        // and the callbacks store the reply, record its code and length, or map server-rejected
        // ids back to input records.
        ShareCloudTools.logInfo(TAG, "============ dataUpload start ===============");
        CommonUtils.formatPair(TAG, "dataUpload");
        // processData always puts three keys, so this debug line is logged whenever a map from
        // doWork arrives.
        if (dataUploadBean.size() > 0) {
            ShareCloudTools.logDebug(TAG,
                    "dataUpload key : " + SecretKeyManager.INSTANCE.clientPublicKey + " appName: " + appName
                            + ", typeName: " + typeName + ", syncDataMap size: " + dataUploadBean.size()
                            + " ; syncDataMap = " + dataUploadBean);
        }
        Map<String, Object> uploadListBeans = new HashMap<>(10);
        uploadListBeans.put("publicKey", SecretKeyManager.INSTANCE.clientPublicKey);
        uploadListBeans.put("requestId",
                UUID.randomUUID().toString().replace("-", ""));
        uploadListBeans.put("add", dataUploadBean.get("add"));
        uploadListBeans.put("update", dataUploadBean.get("update"));
        uploadListBeans.put("remove", dataUploadBean.get("remove"));
        ApiCall<UploadResp<Map<String, List<DataUploadBean>>, Map<String, List<String>>>> call = SyncService
                .getSyncService().dataUpload(appName, typeName, uploadListBeans,
                        CommonUtil.getVersionName(appName), SdkVersionUtil.getSdkVersion(mPackageName),
                        TraceIdManagerHolder.traceIdManager.getTraceId(appName));
        if (isStop) {
            ShareCloudTools.logWarning(TAG, "dataUpload has stopped");
            return;
        }
        callList.add(call);
        try {
            SyncUploadRequestBean request = new SyncUploadRequestBean<>();
            request.setTag(TAG);
            request.setAppName(appName);
            request.setMethodName("dataUpload");
            request.setCall(call);
            request.setCheckData(true);
            // The session is flagged for lock handling before the request goes out, whether or not
            // it succeeds.
            SyncLockManager.getInstance().setNeedEndDataCategory(mSessionKey);
            SyncRequestHelper
                    .handleUploadRequest(request, new SyncUploadRequestCallback<Map<String, List<DataUploadBean>>,
                            Map<String, List<String>>>() {


                        // Stores the reply. For non-gallery apps an empty reply is handled as a
                        // data error, which does the same cleanup and broadcast without further
                        // checks.
                        @Override
                        public void onSuccess(Map<String, List<DataUploadBean>> body) {
                            mRspData = body;
                            if (!FileUtilsCore.isGalleryApp(mAppName) && CollectionUtils.isEmpty(mRspData)) {
                                onDataError();
                                return;
                            }
                            // After a successful upload the recorded uuds for this app and type
                            // are cleared, then the local success broadcast is sent.
                            CloudServiceManager.clearRecordUudMap(appName + typeName);
                            sendDataUploadBroadcast(appName);
                        }

                        @Override
                        public void onDataError() {
                            CloudServiceManager.clearRecordUudMap(appName + typeName);
                            sendDataUploadBroadcast(appName);
                        }

                        // Captures the reply code and the length of the reply's string form for
                        // the analytics report, whenever a body is present.
                        @Override
                        public void returnResponse(ApiResponse<UploadResp<Map<String, List<DataUploadBean>>,
                                Map<String, List<String>>>> response) {
                            UploadResp<Map<String, List<DataUploadBean>>, Map<String, List<String>>> uploadResp
                                    = response.body;
                            if (uploadResp != null) {
                                errorCode = uploadResp.getCode() + "";
                                contentLength = uploadResp.toString().length() + "";
                            }
                        }

                        // Returns 0 when the task was stopped and -1 otherwise.
                        @Override
                        public int onRequestIOError(IOException e) {
                            if (isStop) {
                                ShareCloudTools.logInfo(TAG, "dataUpload has stopped code: " + stopCode);
                                return 0;
                            }
                            return -1;
                        }

                        // Maps rejected ids back to input records: additions by local id, updates
                        // and removals by guid. The matched records are appended to mErrorData
                        // unchanged, and -1 is always returned.
                        @Override
                        public int onBodyCodeError(UploadResp<Map<String, List<DataUploadBean>>,
                                Map<String, List<String>>> uploadResp)
                                throws CException {
                            if (uploadResp.getErrorData() != null) {
                                Map<String, List<String>> errorDataMap = uploadResp.getErrorData();
                                List<String> addErrorList = errorDataMap.get("add");
                                List<String> updateErrorList = errorDataMap.get("update");
                                List<String> removeErrorList = errorDataMap.get("remove");
                                if (addErrorList != null && addErrorList.size() > 0) {
                                    for (DataTag data : mAddDataList) {
                                        if (addErrorList.contains(data.getLocalId())) {
                                            mErrorData.add((SyncData) data);
                                        }
                                    }
                                }
                                if (updateErrorList != null && updateErrorList.size() > 0) {
                                    for (DataTag data : mModifyDataList) {
                                        if (updateErrorList.contains(data.getGuid())) {
                                            mErrorData.add((SyncData) data);
                                        }
                                    }
                                }
                                if (removeErrorList != null && removeErrorList.size() > 0) {
                                    for (DataTag data : mDeleteList) {
                                        if (removeErrorList.contains(data.getGuid())) {
                                            mErrorData.add((SyncData) data);
                                        }
                                    }
                                }
                            }
                            return -1;
                        }
                    });
        } catch (CException e) {
            throw e;
        } finally {
            callList.remove(call);
            ShareCloudTools.logInfo(TAG, "============ dataUpload end ===============");
        }
    }

    /**
     * Tells listeners in this app that metadata for appName was uploaded, then reports the batch
     * as finished to SyncRepository.
     */
    private void sendDataUploadBroadcast(String appName) {
        ShareCloudTools.logInfo(TAG, "sendDataUploadBroadcast appName " + appName);
        SafeIntent intent = new SafeIntent(new Intent());
        intent.setAction("com.hihonor.hncloud.DATA_UPLOAD_SUCCESS");
        intent.putExtra("appName", appName);
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        SyncRepository.batchUploadFinish(appName);
    }

    /**
     * Turns mRspData into SyncData lists for the callback bundle. Add replies whose luid belongs
     * to a copy record become copies, the rest become adds. Gallery apps get data and hash
     * restored from the matching input record. The bundle also carries the last sync number and
     * time found, signed with the user id. With no reply data the lists are empty and no sync
     * number, time or sign is added.
     */
    private Bundle processRspData() throws CException {
        ShareCloudTools.logInfo(TAG, "processRspData");
        String exceptionFunction = CommonUtils.formatPair(TAG, "processRspData");
        Bundle bundle = new Bundle();
        // -1 marks that no reply item was seen; each item overwrites both values, so the last one
        // in add, update, remove order wins.
        int sn = -1;
        long time = -1L;
        List<SyncData> addSyncDatas = new ArrayList<>();
        List<SyncData> copySyncDatas = new ArrayList<>();
        List<SyncData> modSyncDatas = new ArrayList<>();
        ArrayList<String> delSyncDatas = new ArrayList<>();
        try {
            if (mRspData != null) {
                List<DataUploadBean> addRsp = mRspData.get("addRsp");
                if (addRsp != null) {
                    List<String> copyLuidList = new ArrayList<>();
                    // Copy local ids are collected once so each add reply can be sorted as a copy
                    // or an addition.
                    if (CollectionUtils.isNotEmpty(mCopyList)) {
                        copyLuidList = mCopyList.stream().map(SyncData::getLocalId).collect(Collectors.toList());
                    }
                    for (DataUploadBean item : addRsp) {
                        sn = item.getSyncSn();
                        time = item.getSyncTime();
                        SyncData data = new SyncData();
                        data.setDataCategory(mTypeName);
                        data.setData(item.getData());
                        data.setGuid(item.getGuid());
                        data.setLocalId(item.getLuid());
                        data.setSyncSn(sn);
                        data.setUud(item.getUud());
                        data.setSyncTime(time);
                        data.setVersion(SdkVersionUtil.getSdkVersion(mPackageName));
                        Integer recycleStatus = item.getRecycleStatus();
                        if (recycleStatus != null) {
                            data.setRecycleStatus(recycleStatus);
                        }
                        Long recycleTime = item.getRecycleTime();
                        if (recycleTime != null) {
                            data.setRecycleTime(recycleTime);
                        }
                        // Gallery replies are matched to their input by luid so the original data
                        // and hash go back to the caller.
                        if (!copyLuidList.contains(data.getLocalId())) {
                            if (FileUtilsCore.isGalleryApp(mAppName)) {
                                for (SyncData syncData : mAddDataList) {
                                    if (syncData.getLocalId().equals(item.getLuid())) {
                                        data.setData(syncData.getData());
                                        data.setHash(syncData.getHash());
                                        break;
                                    }
                                }
                            }
                            addSyncDatas.add(data);
                        } else {
                            if (FileUtilsCore.isGalleryApp(mAppName)) {
                                for (SyncData syncData : mCopyList) {
                                    if (syncData.getLocalId().equals(item.getLuid())) {
                                        data.setData(syncData.getData());
                                        data.setHash(syncData.getHash());
                                        break;
                                    }
                                }
                            }
                            copySyncDatas.add(data);
                        }
                    }
                }
                List<DataUploadBean> modRsp = mRspData.get("updateRsp");
                if (modRsp != null) {
                    for (DataUploadBean item : modRsp) {
                        sn = item.getSyncSn();
                        time = item.getSyncTime();
                        SyncData data = new SyncData();
                        data.setDataCategory(mTypeName);
                        data.setData(item.getData());
                        data.setGuid(item.getGuid());
                        data.setLocalId(item.getLuid());
                        data.setUud(item.getUud());
                        data.setSyncSn(sn);
                        data.setSyncTime(time);
                        data.setVersion(SdkVersionUtil.getSdkVersion(mPackageName));
                        Integer recycleStatus = item.getRecycleStatus();
                        if (recycleStatus != null) {
                            data.setRecycleStatus(recycleStatus);
                        }
                        Long recycleTime = item.getRecycleTime();
                        if (recycleTime != null) {
                            data.setRecycleTime(recycleTime);
                        }
                        // Updated gallery records are matched by guid instead, since modify inputs
                        // are keyed by guid.
                        if (FileUtilsCore.isGalleryApp(mAppName)) {
                            for (SyncData syncData : mModifyDataList) {
                                if (syncData.getGuid().equals(item.getGuid())) {
                                    data.setData(syncData.getData());
                                    data.setHash(syncData.getHash());
                                    break;
                                }
                            }
                        }
                        modSyncDatas.add(data);
                    }
                }

                List<DataUploadBean> delRsp = mRspData.get("removeRsp");
                if (delRsp != null) {
                    for (DataUploadBean item : delRsp) {
                        sn = item.getSyncSn();
                        time = item.getSyncTime();
                        // Removal replies contribute only their guid, plus the sync number and
                        // time.
                        delSyncDatas.add(item.getGuid());
                    }
                }
                // Sync number and time are added separately, only when some reply item set them.
                if (sn != -1) {
                    bundle.putInt("cTageSyncSn", sn);
                }
                if (time != -1) {
                    bundle.putLong("cTageSyncTime", time);

                    Context context = this.context;
                    String hmacUserId = AccountSpUtil.getString(context, "hmacUserId");
                    // The signed text joins category, sync number, time and user id with bars. For
                    // example, category notes, number 12 and time 1000 give notes|12|1000|
                    // followed by the id.
                    String msg = mTypeName + "|" + sn + "|" + time
                            + "|" + hmacUserId;
                    String sign = AppCacheUtil.digestBytes(msg.getBytes(StandardCharsets.UTF_8),
                            true,
                            true);
                    bundle.putString("sign", sign);
                }
            }
        } catch (Exception e) {
            TaskUtil.throwSyncDataNetworkException(TAG, "processRspData failed" + exceptionFunction, e);
        }
        // Results of this task are always reported as a single batch.
        bundle.putBoolean("is_in_batches", false);
        // Non-gallery apps get parcelable add and modify lists and no copy list; gallery apps get
        // all three lists as Gson JSON strings.
        if (!FileUtilsCore.isGalleryApp(mAppName)) {
            bundle.putParcelableArrayList("cadd", (ArrayList<? extends Parcelable>) addSyncDatas);
            // copy no need
            bundle.putParcelableArrayList("cmod", (ArrayList<? extends Parcelable>) modSyncDatas);
        } else {
            bundle.putString("cadd", GsonUtil.GsonString(addSyncDatas));
            bundle.putString("ccopy", GsonUtil.GsonString(copySyncDatas));
            bundle.putString("cmod", GsonUtil.GsonString(modSyncDatas));
        }
        bundle.putStringArrayList("cdel", delSyncDatas);
        // The file failure map is forwarded only when a batch upload ran.
        if (mUploadFilesErrorMap != null) {
            bundle.putSerializable("upload_fail_code_hashmap", mUploadFilesErrorMap);
        }
        return bundle;
    }
}
