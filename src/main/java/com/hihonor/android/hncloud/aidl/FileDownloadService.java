/*
 * Bound service that takes file download requests from client apps over a binder interface and
 * sends their progress and results back through per-app callback sessions. A client first calls
 * registerCallback, which stores a SyncSession under a key built from the calling package and the
 * app name. Download and state-change requests are turned into AidlMsg parameters for the
 * dispatcher, and transfer events arrive through the TransferListener methods. Results broadcast
 * inside the process go to LocalReceiver, then to CallBackHandler on a background thread, and from
 * there to the matching session. Payloads that are too large for one binder transaction are split
 * into halves and followed by a closing message. A handler marks sessions idle after a timeout,
 * and checkDownloading counts only sessions that are not yet idle.
 */
package com.hihonor.android.hncloud.aidl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.android.hncloud.constants.SyncConstant;
import com.hihonor.android.hncloud.core.CoreConfigHelper;
import com.hihonor.android.hncloud.core.SyncSession;
import com.hihonor.android.hncloud.dispatch.AbstractTask;
import com.hihonor.android.hncloud.dispatch.AidlMsg;
import com.hihonor.android.hncloud.dispatch.Dispathcer;
import com.hihonor.android.hncloud.dispatch.ICBTask;
import com.hihonor.android.hncloud.dispatch.IPCParams;
import com.hihonor.android.hncloud.hasum.HaMapStorage;
import com.hihonor.android.hncloud.hasum.HaSumUtil;
import com.hihonor.android.hncloud.manager.CloudServiceManager;
import com.hihonor.android.hncloud.manager.HeartManager;
import com.hihonor.android.hncloud.manager.HiHonorPowerKitManager;
import com.hihonor.android.hncloud.manager.KillAppManager;
import com.hihonor.android.hncloud.manager.SelfProtectHelper;
import com.hihonor.android.hncloud.manager.SyncStrategyManager;
import com.hihonor.android.hncloud.manager.WakeLockManager;
import com.hihonor.android.hncloud.tasks.IndependentDownUnstructTask;
import com.hihonor.android.hncloud.utils.ReportInfoUtil;
import com.hihonor.android.hncloud.utils.SdkVersionUtil;
import com.hihonor.android.hncloud.utils.SyncDataUtil;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.secure.android.common.activity.SafeService;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountLoginState;
import unnamed.AuditLog;
import unnamed.CacheHolder;
import unnamed.CodeUtils;
import unnamed.CommonUtil;
import unnamed.CommonUtils;
import unnamed.DownloadCallback;
import unnamed.ThumbnailDownBatchMonitor;
import unnamed.DownloadStats;
import unnamed.FileInfoHolder;
import unnamed.FileUtilsCore;
import unnamed.FixedTask;
import unnamed.CosThreadPools;
import unnamed.LogUtil2;
import unnamed.StringUtils2;
import unnamed.KvSqliteHandler;
import unnamed.ShareCloudTools;
import unnamed.SharedCache;
import unnamed.TransferListener;
import unnamed.TransferStatsRecord;
import unnamed.BigIntMath;

/**
 * Registered as a TransferListener on the KvSqliteHandler listener holder, so download progress,
 * finish and completion events reach this service and are forwarded to the owning app's session;
 * the upload callbacks do nothing here.
 */
public class FileDownloadService extends SafeService implements TransferListener {
    /**
     * The three task names that getTaskName returns and mTaskMap records per app;
     * doUnregisterCallback refuses to drop a session while its app still has any of them.
     */
    public static final String TASK_CANCEL = "task_cancel";

    public static final String TASK_DOWNLOAD = "task_download";

    public static final String TASK_PAUSE = "task_pause";

    private static final String TAG = "FileDownloadService";

    /**
     * Static map from session key (calling package plus app name, built by
     * SyncLogicServiceUtil.getSessionKey) to the registered session. It is shared by the binder
     * threads, the callback thread and the timeout handler, and onDestroy empties it in its
     * finally block.
     */
    private static final Map<String, SyncSession> sKeySessionMap = new ConcurrentHashMap<>();

    /**
     * Session keys whose unregister timeout has expired.
     */
    private static final List<String> mUnregisterTimeoutAppList = new CopyOnWriteArrayList<>();

    /**
     * One binder stub per service instance, returned from every onBind call whatever the intent.
     */
    private final FileDownloadServiceStub mBinder = new FileDownloadServiceStub();

    /**
     * Created in onCreate on the SYNC_CALLBACK thread; LocalReceiver posts result messages to it,
     * so it must exist before the receiver is registered.
     */
    private CallBackHandler callbackHandler;

    /**
     * Started in onCreate and quit with quitSafely in onDestroy; LocalReceiver checks isAlive
     * before posting so that results arriving after shutdown are only logged.
     */
    private HandlerThread callbackHandlerThread;

    /**
     * Null until onCreate runs; every binder method passes it to the permission check and account
     * lookup.
     */
    private Context mAppContext = null;

    /**
     * Receives each download or state-change request as an AidlMsg with code 55000015;
     * stopAIDLTask walks its map of current tasks.
     */
    private final Dispathcer mDispatcher = new Dispathcer(this);

    /**
     * Raised by sendCallbackMessage when a send fails with TransactionTooLargeException.
     * CallBackHandler lowers it before sending and reads it afterwards to decide whether to send
     * the closing batch message.
     */
    private boolean isSendMessageInBatches;

    /**
     * Collects the UTF-8 text of downUnstructFileForTransTooLarge chunks until the final call.
     * There is one buffer per calling uid.
     */
    private final Map<Integer, StringBuffer> mBatchesBuffers = new ConcurrentHashMap<>();

    /**
     * Built in onCreate over a new HaMapStorage and cleared in onDestroy. reportInfo (type 99) and
     * reportSyncRsn feed it under the key "sessionKey_session".
     */
    private HaSumUtil mHaSumUtil = null;

    /**
     * Created on first registration and reused; unregisterLocalReceiver sets it back to null so a
     * second unregister does nothing.
     */
    private SafeBroadcastReceiver mLocalReceiver;

    /**
     * App name to the set of task names still active for that app. addTask fills it from download
     * and updateDownState calls, and removeTask clears an entry when downloadComplete reports
     * priority -1. An empty set counts as no tasks.
     */
    private Map<String, Set<String>> mTaskMap = new ConcurrentHashMap<>();

    /**
     * Bound to the looper of the thread that constructs the service. Message what values are the
     * per-app numbers from SyncLogicService.getTimeoutMap, and obj is a Bundle holding the session
     * key.
     */
    private final Handler mUnregisterTimeoutHandler
            = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            int what = msg.what;
            // Only what values that belong to the timeout map are handled. The key is marked as
            // timed out, but the session stays in sKeySessionMap; removeUnregisterTimeoutMessage
            // unmarks it when the app becomes active again.
            if (SyncLogicService.getTimeoutMap().containsValue(what)) {
                String key = ((Bundle) msg.obj).getString("sessionKey");
                ShareCloudTools.logInfo(TAG, CommonUtils.maskMiddle(key) + " is timeOut");
                mUnregisterTimeoutAppList.add(key);
            }
        }
    };

    /**
     * Returns true only when at least one registered session key is missing from the timed-out
     * list. With keys {a, b} and only a timed out, b ends the loop and the result is true; with
     * both timed out, or with no sessions at all, it is false. The local sueecss stays true
     * exactly when no active key was found.
     */
    public static boolean checkDownloading() {
        boolean sueecss = true;
        for (String key : sKeySessionMap.keySet()) {
            if (!mUnregisterTimeoutAppList.contains(key)) {
                ShareCloudTools.logInfo(TAG, key + " is downloading");
                sueecss = false;
                break;
            }
        }
        boolean mSuccess = (sKeySessionMap.size() > 0) && !sueecss;
        LogUtil2.logBoolean("checkDownloading:", "FileDownloadService", mSuccess);
        return mSuccess;
    }

    /**
     * Copies localId, uud, name and filePath only, so fields such as the hash that
     * parseSyncDataItemListFromJSONArray sets are not carried into the dispatched request.
     */
    private static SyncDataItemV2 transToSyncDataItemV2(SyncDataItem syncDataItem) {
        SyncDataItemV2 syncDataItemV2 = new SyncDataItemV2();
        syncDataItemV2.setLocalId(syncDataItem.getLocalId());
        syncDataItemV2.setUud(syncDataItem.getUud());
        syncDataItemV2.setName(syncDataItem.getName());
        syncDataItemV2.setFilePath(syncDataItem.getFilePath());
        return syncDataItemV2;
    }

    /**
     * Keeps the input order, one V2 item per item. The list must be non-null; updateDownState
     * replaces a null Gson result with an empty list before calling this.
     */
    private static List<SyncDataItemV2> transToSyncDataItemV2List(List<SyncDataItem> items) {
        List<SyncDataItemV2> result = new ArrayList<>();
        Iterator<SyncDataItem> iterator = items.iterator();

        while (iterator.hasNext()) {
            SyncDataItem item = iterator.next();
            SyncDataItemV2 itemV2 = transToSyncDataItemV2(item);
            result.add(itemV2);
        }

        return result;
    }

    /**
     * Records an audit entry for the package name behind the binder caller's uid. registerCallback
     * calls it before the permission check, so denied callers are recorded too.
     */
    private void hiCallAnalyticsDot() {
        String callingApp = this.mAppContext.getPackageManager().getNameForUid(Binder.getCallingUid());
        LogUtil2.logValue(" FileDownloadService hiCallAnalyticsDot callingApp = ", callingApp, "FileDownloadService");
        AuditLog auditLog = AuditLog.instance;
        String className = this.getClass().getCanonicalName();
        auditLog.recordDot(callingApp, className, false);
    }

    /**
     * Ignores ids that getTaskName does not map, such as the state 103 that updateDownState may
     * pass. The set absorbs repeats, so two downloads for one app leave a single "task_download"
     * entry.
     */
    private void addTask(String appName, int taskId) {
        String taskName = this.getTaskName(taskId);
        if (taskName == null) {
            return;
        }
        this.mTaskMap.computeIfAbsent(appName, s -> new HashSet<>()).add(taskName);
    }

    /**
     * Removes the name but leaves the app's set in place even when it becomes empty;
     * doUnregisterCallback treats an empty set like a missing one.
     */
    private void removeTask(String appName, int taskId) {
        String taskName = this.getTaskName(taskId);
        if (taskName == null) {
            return;
        }
        Set<String> taskNames = mTaskMap.get(appName);
        if (taskNames != null) {
            taskNames.remove(taskName);
        }
    }

    /**
     * A null bundle is dropped. TransactionTooLargeException is caught before RemoteException
     * because it is a subclass of it. On that exception the payload is split, and because the
     * halves come back through this same method, a half that is still too large is split again.
     * Other remote failures are only logged.
     */
    private void sendCallbackMessage(String appName, int msgId, Bundle data, String syncPackageName) {
        if (data == null) {
            return;
        }
        try {
            this.sendMessage(appName, msgId, data, syncPackageName);
        } catch (TransactionTooLargeException e) {
            this.isSendMessageInBatches = true;
            this.handleTransParcelDataTooLarge(appName, msgId, data, syncPackageName);
        } catch (RemoteException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "sendMessage exception", e);
        }

    }

    /**
     * Chooses the bytes to split. A bundle that is already a batch gives its stored chunk, msgId
     * 10001 is serialized by parseBeginSyncData, and msgId 10002 by parseQueryCloudData over
     * "cdata". Any other id gives an empty array, so handleTransParcelDataTooLarge sends nothing
     * for it. The batch case can return null when the key is absent, which the caller also treats
     * as nothing to send.
     */
    private byte[] parseByteDataFromBundle(int msgId, Bundle bundle) {
        boolean isInBatches = bundle.getBoolean("is_in_batches", false);
        byte[] bytes = new byte[0];
        if (isInBatches) {
            bytes = bundle.getByteArray("batches_data_bytes_key");
        } else if (msgId != 10001) {
            if (msgId == 10002) {
                ArrayList cloudData = bundle.getParcelableArrayList("cdata");
                if (cloudData != null) {
                    bytes = SyncLogicServiceUtil.parseQueryCloudData(cloudData);
                }
            }
        } else {
            bytes = SyncLogicServiceUtil.parseBeginSyncData(bundle);
        }

        return bytes;
    }

    /**
     * Missing keys become null fields. A null array gives an empty list. An element that is not a
     * JSON object makes getJSONObject throw JSONException, which downUnstructFileForTransTooLarge
     * catches and logs.
     */
    private List<SyncDataItem> parseSyncDataItemListFromJSONArray(JSONArray array) throws JSONException {
        ShareCloudTools.logInfo(TAG, "parseSyncDataItemListFromJSONArray");
        List<SyncDataItem> items = new ArrayList<>();
        if (array == null) {
            return items;
        }

        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            if (jsonObject != null) {
                SyncDataItem item = new SyncDataItem();
                item.setLocalId(getStringFromJSONObject(jsonObject, "id"));
                item.setUud(getStringFromJSONObject(jsonObject, "unstruct_uuid"));
                item.setName(getStringFromJSONObject(jsonObject, "name"));
                item.setHash(getStringFromJSONObject(jsonObject, "hash"));
                item.setFilePath(getStringFromJSONObject(jsonObject, "filePath"));
                items.add(item);
            }
        }
        return items;
    }

    private static String parseName(String appName) {
        if (TextUtils.isEmpty(appName)) {
            return "";
        }

        if (appName.contains("@")) {
            return appName.split("@")[0];
        }

        return appName;
    }

    /**
     * Cancels any pending timeout for the app first, so at most one is queued per app. The what
     * value identifies the app, not the session. Apps without an entry in the timeout map get no
     * timeout. The delay is in milliseconds, so 180000 fires after three minutes.
     */
    private void sendUnregisterTimeoutMessage(String appName, String sessionKey, long taskTimeout) {
        this.removeUnregisterTimeoutMessage(appName, sessionKey);
        ShareCloudTools.logInfo(TAG, "sendUnregisterTimeoutMessage appName = " + appName + ", delayMillis:" + taskTimeout);
        if (appName != null && !appName.isEmpty()) {
            Integer timeoutWhat = SyncLogicService.getTimeoutMap().get(appName);
            if (timeoutWhat != null) {
                Message message = this.mUnregisterTimeoutHandler.obtainMessage();
                message.what = timeoutWhat;
                message.obj = StringUtils2.bundleOf("sessionKey", sessionKey);
                this.mUnregisterTimeoutHandler.sendMessageDelayed(message, taskTimeout);
            }
        }
    }

    /**
     * Returns null when the key is absent instead of letting getString throw.
     */
    private String getStringFromJSONObject(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.has(key) ? jsonObject.getString(key) : null;
    }

    /**
     * Maps 0 and 2 to "task_download", 1 to "task_pause" and 3 to "task_cancel"; any other id
     * gives null, which addTask and removeTask ignore.
     */
    private String getTaskName(int taskId) {
        if (taskId != 3) {
            switch (taskId) {
                case 0:
                case 2:
                    return "task_download";
                case 1:
                    return "task_pause";
                default:
                    return null;
            }
        }
        return "task_cancel";
    }

    /**
     * Splits the payload into two halves of floor(n/2) and n - floor(n/2) bytes. For 5 bytes that
     * is 2 and 3, and the second half starts at index 2. Each half carries only the original
     * resultCode (default -1) and the batch flags; other keys of the source bundle are not
     * forwarded. The closing is_send_over message is sent later by CallBackHandler.
     */
    private void handleTransParcelDataTooLarge(String appName, int msgId, Bundle bundle, String syncPackageName) {
        LogUtil2.logInt(msgId, "handleTranParcelDataTooLarge msgId: ", "FileDownloadService");
        byte[] bytes = this.parseByteDataFromBundle(msgId, bundle);
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        LogUtil2.logBuilderInt(new StringBuilder("handleTranParcelDataTooLarge buffer size: "), bytes.length, "FileDownloadService");
        byte[] firstHalf = new byte[bytes.length / 2];
        byte[] byteData = new byte[bytes.length - bytes.length / 2];
        System.arraycopy(bytes, 0, firstHalf, 0, firstHalf.length);
        System.arraycopy(bytes, bytes.length / 2, byteData, 0, byteData.length);
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Keeps -1 when reading the code throws, so both halves still go out.
        int resultCode = -1;
        try {
            resultCode = bundle.getInt("resultCode", -1);
        } catch (Exception e) {
            LogUtil2.logException(e, new StringBuilder("getInt exception: "), "SafeBundle");
        }
        Bundle firstBundle = buildBatchBundle(resultCode, firstHalf);
        Bundle secondBundle = buildBatchBundle(resultCode, byteData);
        LogUtil2.logInt(firstHalf.length, "handleTranParcelDataTooLarge send bundle ", "FileDownloadService");
        this.sendCallbackMessage(appName, msgId, firstBundle, syncPackageName);
        LogUtil2.logInt(byteData.length, "handleTranParcelDataTooLarge send bundle ", "FileDownloadService");
        this.sendCallbackMessage(appName, msgId, secondBundle, syncPackageName);
    }

    /**
     * Every chunk is marked as part of a batch with is_send_over false; only sendMessageOver sets
     * it true.
     */
    private Bundle buildBatchBundle(int resultCode, byte[] batches_data_bytes_key) {
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", resultCode);
        bundle.putByteArray("batches_data_bytes_key", batches_data_bytes_key);
        bundle.putBoolean("is_in_batches", true);
        bundle.putBoolean("is_send_over", false);
        return bundle;
    }

    /**
     * Does nothing for an empty app name or an app without a timeout entry; in that case the
     * session key also stays in the timed-out list. removeMessages drops every pending timeout
     * with the app's what value, whatever session key it carries.
     */
    private void removeUnregisterTimeoutMessage(String appName, String sessionKey) {
        ShareCloudTools.logInfo(TAG, "removeUnregisterTimeoutMessage appName = " + appName);
        if (TextUtils.isEmpty(appName)) {
            return;
        }
        Integer timeoutWhat = SyncLogicService.getTimeoutMap().get(appName);
        if (timeoutWhat != null) {
            this.mUnregisterTimeoutHandler.removeMessages(timeoutWhat);
            mUnregisterTimeoutAppList.remove(sessionKey);
        }

    }

    /**
     * Cancels every pending timeout for every app and forgets all timed-out keys; onDestroy calls
     * it.
     */
    private void removeUnregisterTimeouts() {
        ShareCloudTools.logInfo(TAG, "removeUnregisterTimeouts count = " + SyncLogicService.getTimeoutMap().size());
        Iterator<Integer> iterator = SyncLogicService.getTimeoutMap().values().iterator();

        while (iterator.hasNext()) {
            Integer timeoutWhat = iterator.next();
            this.mUnregisterTimeoutHandler.removeMessages(timeoutWhat);
        }

        mUnregisterTimeoutAppList.clear();
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this process with one of the two
     * actions reach LocalReceiver.
     */
    private void registerLocalBroadcastReceiver() {
        if (this.mLocalReceiver == null) {
            this.mLocalReceiver = new LocalReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hihonor.hncloud.intent.FILEDOWNLOADSENDCALLBACK");
        filter.addAction("com.hihonor.hncloud.intent.STOP_AIDL_TASK");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mLocalReceiver, filter);
    }

    /**
     * Looks the session up by package plus app name. A missing session is logged and the message
     * dropped without an exception, so the split logic never runs for apps that are not
     * registered. Remote failures, including TransactionTooLargeException, propagate to
     * sendCallbackMessage.
     */
    private void sendMessage(String appName, int msgId, Bundle bundle, String syncPackageName)
            throws RemoteException {
        ShareCloudTools.logInfo(TAG,
                StringUtils2.buildMessage("Begin sendMessage , appName: ", msgId, appName, " , msgId: ",
                        ", syncPackageName: ").append(syncPackageName).toString());
        SyncSession callback =
                sKeySessionMap.get(
                        SyncLogicServiceUtil.getSessionKey(syncPackageName, appName));
        if (callback == null) {
            ShareCloudTools.logError(TAG, "callback is null");
            return;
        }

        callback.sendMessage(msgId, bundle);
    }

    /**
     * Sends a payload-free marker with is_send_over true after the halves, so the client knows a
     * split payload is complete. Only msgId 10001 adds is_incrementally_query. Failures are logged
     * and not retried.
     */
    private void sendMessageOver(String appName, int msgId, int resultCode,
            String syncPackageName, boolean isIncrementallyQuery) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("resultCode", resultCode);
            bundle.putBoolean("is_in_batches", true);
            bundle.putBoolean("is_send_over", true);
            if (10001 == msgId) {
                bundle.putBoolean("is_incrementally_query", isIncrementallyQuery);
            }

            this.sendMessage(appName, msgId, bundle, syncPackageName);
        } catch (RemoteException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "sendMessageOver error", e);
        }

    }

    /**
     * Safe to call twice because the field is nulled after unregistering.
     */
    private void unregisterLocalReceiver() {
        if (this.mLocalReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mLocalReceiver);
            this.mLocalReceiver = null;
        }
    }

    /**
     * Holder fields are read in a fixed way: name is the app name and also drives the "backup"
     * filter, path is the calling package, hash is localId, mimeType is the file name, remoteId is
     * localPath and parentId is cloudFolder. Items whose app name contains "backup" are not
     * reported. The result goes out as message 10028 with resultCode 0 and the holder's state as
     * "code".
     */
    @Override
    public void downloadFinish(FileInfoHolder fileInfoHolder) {
        if (fileInfoHolder.name.contains("backup")) {
            return;
        }

        ShareCloudTools.logInfo(TAG, "downloadFinish code: "
                + fileInfoHolder.state + ",name: " + fileInfoHolder.mimeType);
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", 0);
        bundle.putInt("code", fileInfoHolder.state);
        bundle.putString("localId", fileInfoHolder.hash);
        bundle.putString("name", fileInfoHolder.mimeType);
        bundle.putString("localPath", fileInfoHolder.remoteId);
        bundle.putString("cloudFolder", fileInfoHolder.parentId);
        SyncLogicServiceUtil.getSessionKey(fileInfoHolder.path,
                fileInfoHolder.name);
        this.sendCallbackMessage(fileInfoHolder.name,
                10028,
                bundle, fileInfoHolder.path);
    }

    /**
     * Priority -1 ends the app's download task: the task is removed from mTaskMap and a
     * three-minute unregister timeout is armed for the session. The priority is always forwarded
     * to the client as message 10031, whatever its value.
     */
    @Override
    public void downloadComplete(String appName, String syncPackageName, int taskId, int priority) {
        ShareCloudTools.logInfo(TAG,
                "downloadComplete downloadPriority: " +
                        priority);
        Bundle bundle = new Bundle();
        bundle.putInt("downloadPriority", priority);
        if (priority == -1) {
            this.removeTask(appName, taskId);
            this.sendUnregisterTimeoutMessage(appName,
                    SyncLogicServiceUtil.getSessionKey(syncPackageName, appName), 180000L);
        }

        this.sendCallbackMessage(appName, 10031, bundle,
                syncPackageName);
    }

    /**
     * Uses the same holder field mapping as downloadFinish and sends message 10027 with the float
     * progress. Items whose app name contains "backup" are skipped.
     */
    @Override
    public void downloadProgress(FileInfoHolder info) {
        if (info.name.contains("backup")) {
            return;
        }

        ShareCloudTools.logInfo(TAG, "downloadProgress progress: " + info.progress);
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", 0);
        bundle.putFloat("progress", info.progress);
        bundle.putString("localId", info.hash);
        bundle.putString("name", info.mimeType);
        bundle.putString("localPath", info.remoteId);
        this.sendCallbackMessage(info.name,
                10027,
                bundle, info.path);
    }

    /**
     * String-based progress and per-file records are not forwarded by this service; only the
     * holder-based progress and finish events reach clients.
     */
    @Override
    public void downloadProgress(String progress) {
    }

    @Override
    public void downloadRecord(FileInfoHolder fileInfoHolder, String appName,
            String syncPkgName, int appTaskId, int downloadResult) {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        ShareCloudTools.logInfo(TAG, "onBind = " + intent);
        return this.mBinder;
    }

    /**
     * mAppContext is set before initTimeOutMap needs it, and the callback thread and handler are
     * started before the receiver is registered, because the receiver posts to them. The static
     * timeout map is initialised only while it is empty.
     */
    @Override
    public void onCreate() {
        ShareCloudTools.logInfo(TAG, "service onCreate");
        super.onCreate();
        KvSqliteHandler.getListenerHolder().addListener(this);
        KillAppManager.getInstance().delayed("HanderKillApp");
        HeartManager.getInstance().addSyncTask(this);
        Context appContext = this.getApplicationContext();
        this.mAppContext = appContext;
        HaMapStorage haMapStorage = new HaMapStorage();
        mHaSumUtil = new HaSumUtil(haMapStorage);
        // Runs the callback thread at background priority so result delivery does not compete with
        // foreground work.
        HandlerThread callbackHandlerThread = new HandlerThread("SYNC_CALLBACK",
                Process.THREAD_PRIORITY_BACKGROUND);
        this.callbackHandlerThread = callbackHandlerThread;
        callbackHandlerThread.start();

        this.callbackHandler = new CallBackHandler(callbackHandlerThread.getLooper());
        this.registerLocalBroadcastReceiver();
        if (SyncLogicService.getTimeoutMap().isEmpty()) {
            Context context = mAppContext;
            SyncLogicService.initTimeOutMap(context);
        }
    }

    /**
     * Shutdown order matters. The receiver is unregistered before the callback thread quits, so no
     * new results are posted. A StopTask asks the storage layer to stop all file tasks. Each
     * remaining session is unregistered, thread pools are released and all timeouts are cancelled.
     * The finally block empties the session map even if a step throws.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            KvSqliteHandler.getListenerHolder().removeListener(this);
            ShareCloudTools.logInfo(TAG, "onDestroy");
            this.unregisterLocalReceiver();
            this.callbackHandlerThread.quitSafely();
            this.mHaSumUtil.clearAll();
            HeartManager.getInstance().removeSyncTask(this);
            // Submitted to TaskManager rather than run here, so the stop runs on a task thread
            // after onDestroy returns.
            TaskManager.INSTANCE.submitTask(new StopTask(this), true);
            if (!sKeySessionMap.isEmpty()) {
                for (Map.Entry<String, SyncSession> entry : sKeySessionMap.entrySet()) {
                    if (entry.getValue() != null) {
                        entry.getValue().unregister();
                    }
                }
            }

            CosThreadPools.getInstance().release();
            this.removeUnregisterTimeouts();
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "onDestroy error", e);
        } finally {
            if (sKeySessionMap != null) {
                sKeySessionMap.clear();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ShareCloudTools.logInfo(TAG, "onStartCommand = " + intent);
        // START_NOT_STICKY means the system does not restart the service on its own after killing
        // it; clients bring it back by binding again.
        return Service.START_NOT_STICKY;
    }

    /**
     * msgType is matched as a key prefix. Only AbstractTask entries are stopped with the given
     * code and removed, and IndependentDownUnstructTask entries are left running, as are other
     * ICBTask types. Any exception, for example from a concurrent change to the map, is logged and
     * ends the loop.
     */
    public void stopAIDLTask(String msgType, int resultCode) {
        LogUtil2.logIntAndValue("stopAIDLTask appName: ", resultCode, msgType, ", code: ", "FileDownloadService");
        try {
            Map<String, ICBTask> currentICBTaskMap = this.mDispatcher.getmCurrentICBTaskMap();
            Iterator<String> iterator = currentICBTaskMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key.startsWith(msgType)) {
                    ICBTask result = currentICBTaskMap.get(key);
                    if (result instanceof AbstractTask && !(result instanceof IndependentDownUnstructTask)) {
                        ((AbstractTask) result).stop(resultCode);
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "stopAIDLTask error: ", e);
        }
    }

    @Override
    public void uploadFinish(TransferStatsRecord record) {
    }

    @Override
    public void uploadProgress(TransferStatsRecord record) {
    }

    @Override
    public void uploadProgress(String progress) {
    }

    /**
     * Handles the two local actions. STOP_AIDL_TASK stops matching dispatcher tasks.
     * FILEDOWNLOADSENDCALLBACK carries a result bundle that is checked against the registered
     * session and then passed to CallBackHandler.
     */
    public class LocalReceiver extends SafeBroadcastReceiver {

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            SafeIntent safeIntent = new SafeIntent(intent);
            String action = safeIntent.getAction();
            try {
                if (action == null) {
                    return;
                }

                String msgType = safeIntent.getStringExtra("msgType");
                if ("com.hihonor.hncloud.intent.STOP_AIDL_TASK".equals(action)) {
                    // A missing resultCode extra becomes -1 for the stopped tasks.
                    int intExtra = safeIntent.getIntExtra("resultCode", -1);
                    stopAIDLTask(msgType, intExtra);
                } else {
                    if (!"com.hihonor.hncloud.intent.FILEDOWNLOADSENDCALLBACK".equals(action)) {
                        return;
                    }

                    // A missing "bundle" extra causes a NullPointerException on the next lines,
                    // which the outer catch logs, so the broadcast is dropped.
                    Bundle bundleExtra = safeIntent.getBundleExtra("bundle");
                    int msgId = safeIntent.getIntExtra("msgID", 0);
                    String session = (String) bundleExtra.get("session");
                    String sessionKey = SyncLogicServiceUtil.getSessionKey(bundleExtra, msgType);
                    SyncSession syncSession = sKeySessionMap.get(sessionKey);
                    // Message 10021 passes without a session check. Every other id needs a
                    // registered session whose session string equals the one in the bundle, so
                    // results from an older session of the same app are discarded.
                    if (10021 != msgId && (syncSession == null || !syncSession.getSession()
                            .equals(session))) {
                        ShareCloudTools.logInfo(TAG, "CallBack is not Adapted.");
                    } else {
                        int resultCode = safeIntent.getIntExtra("resultCode", 0);
                        String dataType = safeIntent.getStringExtra("dataType");
                        int batchId = safeIntent.getIntExtra("syncSn", 0);
                        // A msgID of 0, the default when the extra is missing, is dropped here.
                        if (msgId != 0) {
                            // what 6 is the only code CallBackHandler acts on. The result bundle
                            // goes in obj and the routing fields go in the message data.
                            Message message = callbackHandler.obtainMessage();
                            message.what = 6;
                            message.obj = bundleExtra;
                            Bundle bundle = new Bundle();
                            bundle.putInt("msgID", msgId);
                            bundle.putInt("resultCode", resultCode);
                            bundle.putString("msgType", msgType);
                            bundle.putString("dataType", dataType);
                            bundle.putInt("syncSn", batchId);
                            bundle.putBoolean("is_bigdata_delete",
                                    safeIntent.getBooleanExtra("is_bigdata_delete", false));
                            message.setData(bundle);
                            try {
                                // The thread is quit in onDestroy, so posting is skipped and
                                // logged once it has stopped.
                                if (callbackHandlerThread.isAlive()) {
                                    callbackHandler.sendMessage(message);
                                } else {
                                    ShareCloudTools.logError(TAG, "sendMessage error service has destroyed");
                                }
                            } catch (Exception e) {
                                ShareCloudTools.logErrorWithThrowable(TAG, "onReceiveMsg error", e);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "onReceive error", e);
            }

        }
    }

    /**
     * Every binder entry point checks the service permission first. Denied calls return silently,
     * except that registerCallback then returns false and unregisterCallback returns true.
     */
    public class FileDownloadServiceStub extends unnamed.FileDownloadServiceStub {

        public FileDownloadServiceStub() {
            // Ties this stub to its interface descriptor so a local caller gets the object itself
            // back from queryLocalInterface.
            this.attachInterface(this, "com.hihonor.hncloud.aidl.IFileDownloadService");
        }

        /**
         * Replaces any session stored under the key and arms a ten-minute (600000 ms) unregister
         * timeout for the app. It then adds the service as a transfer listener again, because
         * doUnregisterCallback removes it once the map empties. It always returns true.
         */
        private boolean doRegisterCallback(String key, String msgType, SyncSession callback)
                throws RemoteException {
            ShareCloudTools.logInfo(TAG, "doRegisterCallback, key: " + CommonUtils.maskMiddle(key) + ", session: " + CommonUtils.maskMiddle(callback.toString()));
            sKeySessionMap.put(key, callback);
            FileDownloadService.this.sendUnregisterTimeoutMessage(msgType, key, 600000L);
            KvSqliteHandler.getListenerHolder().addListener(FileDownloadService.this);
            return true;
        }

        /**
         * Removes the session only when the stored one equals the given one and the app has no
         * tracked tasks. It then unregisters the session, drops the map entry, cancels its timeout
         * and calls fileTaskStop(14023, msgType). Otherwise it returns false and the session stays
         * registered. The transfer listener is removed whenever the map ends up empty, even after
         * a refused unregister.
         */
        private boolean doUnregisterCallback(String key, String msgType, SyncSession callback) {
            ShareCloudTools.logInfo(TAG,
                    "doUnregisterCallback, key: " + CommonUtils.maskMiddle(key) + ", session: " + CommonUtils.maskMiddle(callback.getSession()));
            boolean mSuccess = false;
            SyncSession oldSession = sKeySessionMap.get(key);
            if (oldSession != null) {
                ShareCloudTools.logInfo(TAG,
                        "doUnregisterCallback, key: " + CommonUtils.maskMiddle(key) + ", oldSession session: " + CommonUtils.maskMiddle(oldSession.getSession()));
                if (oldSession.equals(callback)) {
                    Set<String> taskNames = mTaskMap.get(msgType);
                    ShareCloudTools.logInfo(TAG, "doUnregisterCallback taskNames: " + taskNames);
                    if (taskNames == null || taskNames.isEmpty()) {
                        oldSession.unregister();
                        sKeySessionMap.remove(key);
                        FileDownloadService.this.removeUnregisterTimeoutMessage(msgType, key);
                        KvSqliteHandler.getInstanceWithContext(mAppContext)
                                .fileTaskStop(14023, msgType);
                        ShareCloudTools.logInfo(TAG, "doUnregisterCallback successfully");

                        mSuccess = true;
                    }
                }
            }
            if (sKeySessionMap.isEmpty()) {
                KvSqliteHandler.getListenerHolder().removeListener(FileDownloadService.this);
            }

            return mSuccess;
        }

        /**
         * Common path for all download requests. It cancels the app's unregister timeout, takes a
         * wake lock, connects the power kit service, starts self protection and records a download
         * task. It then reports the batch event and gallery statistics. With account information
         * present it dispatches message 55000015 with state 0; otherwise the client gets failure
         * callback 10036 with the error text and this method's tag.
         */
        private void downUnstructFileActual(String appName, String typeName, List<SyncDataItemV2> dataList, int priority, boolean isForceDownload) {
            StringBuilder builder = LogUtil2.buildMessage("downUnstructFile appName: ", appName, ", typeName: ",
                    typeName, ", unstructDataListV2 size: ");
            ShareCloudTools.logInfo(TAG,
                    builder.append(dataList == null ? "null" : String.valueOf(dataList.size())).toString());
            String logTag = CommonUtils.formatPair("FileDownloadService", "downUnstructFileActual");
            String callingPackage = CommonUtil.getCallingPackageName(mAppContext);
            // The session key uses the caller's own package, so a request only finds the session
            // that the same package registered.
            String sessionKey = SyncLogicServiceUtil.getSessionKey(callingPackage, appName);
            FileDownloadService.this.removeUnregisterTimeoutMessage(appName, sessionKey);
            WakeLockManager wakeLockManager = WakeLockManager.getInstance(mAppContext);
            wakeLockManager.applyAcquire(false);
            HiHonorPowerKitManager.getInstance(mAppContext).connectionPowerKitService();
            SelfProtectHelper.startProtect("sync");
            FileDownloadService.this.addTask(appName, 0);
            CloudServiceManager.getInstance(FileDownloadService.this.getApplicationContext());

            SyncSession syncSession = sKeySessionMap.get(sessionKey);
            String session;
            // An app that has not registered still gets its download dispatched, but with an empty
            // session string.
            if (syncSession == null) {
                session = "";
            } else {
                session = syncSession.getSession();
            }

            CacheHolder batchMonitor = SharedCache.cache;
            String unstructArray = dataList.toString();
            int downloadFileNum = dataList.size();
            ConcurrentHashMap<String, String> eventMap = batchMonitor.eventMap;
            ShareCloudTools.logDebug("FileDownloadInBatchMonitor", "downUnstructFile from FileDownloadService.");
            if (!TextUtils.isEmpty(sessionKey)) {
                // The shared first-operation time is set only while it is still zero, so it keeps
                // the time of the earliest request.
                if (batchMonitor.firstOperateTime == 0L) {
                    batchMonitor.firstOperateTime = System.currentTimeMillis();
                }
                eventMap.put("eventName", "batch_download_operate");
                eventMap.put("session", session == null ? "" : session);
                eventMap.put("sessionKey", sessionKey == null ? "" : sessionKey);
                eventMap.put("appName", appName == null ? "" : appName);
                eventMap.put("dataCategory", typeName == null ? "" : typeName);
                eventMap.put("operateType", String.valueOf(0));
                eventMap.put("unstructArry", unstructArray == null ? "" : unstructArray);
                eventMap.put("downloadFileNum", String.valueOf(downloadFileNum));
                eventMap.put("downloadPriority", String.valueOf(priority));
                eventMap.put("isForceDownload", String.valueOf(isForceDownload ? 1 : 0));
                CacheHolder.reportEvent(eventMap, "880705030001");
            }

            ThumbnailDownBatchMonitor thumbnailMonitor = DownloadStats.monitor;
            int fileCount = dataList.size();
            ShareCloudTools.logDebug("ThumbnailDownBatchMonitor", "startBatchDownload, downloadPriority: " + priority);
            // For gallery apps a batch stats object is created when none exists and reused
            // afterwards. The file count of this request is then added to it.
            if (BigIntMath.isGalleryType(appName)) {
                if (thumbnailMonitor.state == null) {
                    thumbnailMonitor.state = new DownloadStats();
                }
                DownloadStats batchStats = (DownloadStats) thumbnailMonitor.state;
                ++batchStats.batchNum;
                thumbnailMonitor.startTime = System.currentTimeMillis();
                // Only the first batch creates reportParams, so a later request does not change
                // the recorded priority. Two gallery requests of 3 and 5 files leave batchNum 2
                // and downloadNum 8, with downloadPriority taken from the first request.
                if (((DownloadStats) thumbnailMonitor.state).batchNum == 1) {
                    ConcurrentHashMap<String, String> reportParams = new ConcurrentHashMap<>();
                    thumbnailMonitor.reportParams = reportParams;
                    reportParams.put("downloadPriority", String.valueOf(priority));
                    ((ConcurrentHashMap) thumbnailMonitor.reportParams).put("downloadType", "0");
                }

                DownloadStats currentStats = (DownloadStats) thumbnailMonitor.state;
                if (currentStats != null) {
                    currentStats.downloadNum = currentStats.downloadNum + fileCount;
                }
            }

            if (AccountLoginState.hasAccountInfo(mAppContext)) {
                IPCParams params = new IPCParams();
                params.putParam("appName", appName);
                params.putParam("typeName", typeName);
                params.putParam("downUnstructListV2", dataList);
                params.putParam("sync_module_package_name", callingPackage);
                params.putParam("session", session);
                params.putParam("state", 0);
                params.putParam("fileDownload_priority", priority);
                params.putParam("isForceDownload", isForceDownload);
                mDispatcher.sendMsg(new AidlMsg(params, 55000015));
            } else {
                // The error text is the description mapped to 10036 followed by the log tag.
                SyncLogicServiceUtil.startSyncFailedCallBack(appName, callingPackage, session, mAppContext, 10036, CodeUtils.appendTwo(new StringBuilder(), SyncConstant.ResultCode.getErrorDescMap().get(10036), logTag));
                ShareCloudTools.logError(TAG, "downUnstructFile accountInfo error");
            }

        }

        /**
         * Always dispatches with isForceDownload false. The conversion to V2 items drops the hash.
         */
        @Override
        public void downUnstructFile(String packageName, String typeName, List<SyncDataItem> dataList, int priority) throws RemoteException {
            ShareCloudTools.logInfo(TAG, "downUnstructFile");
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                ShareCloudTools.logError(TAG, "downUnstructFile permission denial");
            } else {
                List<SyncDataItemV2> dataListV2 = transToSyncDataItemV2List(dataList);
                this.downUnstructFileActual(packageName, typeName, dataListV2, priority, false);
            }
        }

        /**
         * Receives an oversized request in pieces. Each call with isSendOver false appends its
         * bytes, decoded as UTF-8, to the caller's own buffer. The final call ignores its
         * data, parses the buffer as a JSON object holding a "downUnstruct" array, and runs
         * downUnstructFile on the result.
         */
        @Override
        public void downUnstructFileForTransTooLarge(String packageName, String dataType, byte[] data, boolean isSendOver, int priority) throws RemoteException {
            LogUtil2.logTwoValues("downUnstructFileForTransTooLarge appName = ", packageName, ", dataType = ", dataType, "FileDownloadService");
            if (CoreConfigHelper.checkServicePermission(mAppContext)) {
                if (isSendOver) {
                    try {
                        // If no chunk arrived, the empty buffer makes the JSONObject constructor
                        // throw JSONException, which is logged, so nothing is downloaded.
                        StringBuffer buffer = mBatchesBuffers.getOrDefault(Binder.getCallingUid(), new StringBuffer());
                        JSONArray jsonArray = (new JSONObject(buffer.toString())).getJSONArray("downUnstruct");
                        // Calling downUnstructFile means the permission is checked again and the
                        // same V2 conversion applies.
                        this.downUnstructFile(packageName, dataType,
                                FileDownloadService.this.parseSyncDataItemListFromJSONArray(jsonArray), priority);
                    } catch (JSONException e) {
                        ShareCloudTools.logErrorWithThrowable(TAG, "downUnstructFileForTransTooLarge JSONException", e);
                    }

                    // The buffer is removed even when parsing failed, so the caller's next batch
                    // starts empty.
                    mBatchesBuffers.remove(Binder.getCallingUid());
                } else {
                    try {
                        // The uid is looked up again for each chunk; computeIfAbsent creates the
                        // caller's buffer on its first chunk.
                        StringBuffer buffer = mBatchesBuffers.computeIfAbsent(Binder.getCallingUid(), uid -> new StringBuffer());
                        String part = new String(data, "utf-8");
                        buffer.append(part);
                    } catch (UnsupportedEncodingException e) {
                        ShareCloudTools.logErrorWithThrowable(TAG, "downUnstructFileForTransTooLarge", e);
                    }
                }
            }

        }

        /**
         * dataString is a JSON array of SyncDataItem parsed with Gson; unlike downUnstructFile,
         * the caller's isForceDownload is kept.
         */
        @Override
        public void downUnstructFileV2(String appName, String typeName, String dataString, int priority, boolean isForceDownload) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                ShareCloudTools.logError(TAG, "downUnstructFileV2 permission denial");
            } else {
                ShareCloudTools.logInfo(TAG, "downUnstructFileV2: force download value :" + isForceDownload);
                List<SyncDataItem> listData = new Gson().fromJson(dataString, new TypeToken<List<SyncDataItem>>() {
                }.getType());
                List<SyncDataItemV2> dataListV2 = transToSyncDataItemV2List(listData);
                this.downUnstructFileActual(appName, typeName, dataListV2, priority, isForceDownload);
            }
        }

        /**
         * The list is already in V2 form and is passed on unchanged; extras are not read.
         */
        @Override
        public void downloadFile(String appName, String typeName, List<SyncDataItemV2> dataList, int downloadPriority, boolean isForceDownload, Bundle extras) throws RemoteException {
            ShareCloudTools.logInfo(TAG, "downloadFile");
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                ShareCloudTools.logError(TAG, "downloadFile permission denial");
            } else {
                this.downUnstructFileActual(appName, typeName, dataList, downloadPriority, isForceDownload);
            }

        }

        /**
         * Logs the caller's values and always answers 0.
         */
        @Override
        public int getAIDLVersion(String appName, int version) throws RemoteException {
            LogUtil2.logIntAndValue("getAIDLVersion appName: ", version, appName, ", version: ", "FileDownloadService");
            return 0;
        }

        /**
         * Registration order: audit, permission check, then a new session built from sessionInfo,
         * whose app name is the text before any "@". A previous session under the same key is
         * removed from the SyncSession registry. The new one is bound to the calling package with
         * type 2 and given the callback, and doRegisterCallback stores it and arms the timeout.
         */
        @Override
        public boolean registerCallback(DownloadCallback downloadCallback, String sessionInfo) throws RemoteException {
            FileDownloadService.this.hiCallAnalyticsDot();
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return false;
            } else {
                SyncSession session = new SyncSession(sessionInfo);
                String appName = parseName(sessionInfo);
                // The calling package is looked up before clearCallingIdentity, while the binder
                // caller is still current.
                String packageName = CommonUtil.getCallingPackageName(mAppContext);
                String sessionKey = SyncLogicServiceUtil.getSessionKey(packageName, appName);
                SyncSession oldSession = sKeySessionMap.get(sessionKey);
                if (oldSession != null) {
                    SyncSession.removeSession(oldSession.getSession());
                }

                session.setBindPackageName(packageName);
                session.setSessionType(2);
                session.register(downloadCallback);
                // The strategy manager calls run under the service's own identity;
                // restoreCallingIdentity brings back the caller's identity before the method
                // returns.
                long identity = Binder.clearCallingIdentity();
                SyncStrategyManager strategyManager = SyncStrategyManager.getInstance();
                strategyManager.registerListener(mAppContext, appName, "download");
                strategyManager = SyncStrategyManager.getInstance();
                strategyManager.initGalleryStrategy(appName, packageName);
                Binder.restoreCallingIdentity(identity);
                return this.doRegisterCallback(sessionKey, appName, session);

            }
        }

        /**
         * Needs account information to do anything beyond the last debug log. Type 99 turns the
         * JSON into a report bean with the app's version name and, for a registered session, adds
         * it to the statistics under "sessionKey_session". Other types are only parsed to check
         * they are JSON and then logged.
         */
        @Override
        public void reportInfo(String appName, int reportType, String reportString) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }

            if (AccountLoginState.hasAccountInfo(mAppContext)) {
                String callingPkg = CommonUtil.getCallingPackageName(mAppContext);
                String sessionKey = SyncLogicServiceUtil.getSessionKey(callingPkg, appName);
                if (99 == reportType) {
                    ReportInfoUtil.reportInfoJsonToBean(appName, reportString,
                            CommonUtil.getVersionName(appName));
                    SyncSession sessionVar = sKeySessionMap.get(sessionKey);
                    if (sessionVar != null) {
                        String reportKey = StringUtils2.concat(sessionKey, "_", sessionVar.getSession());
                        HaSumUtil haSumUtil = mHaSumUtil;
                        haSumUtil.statisticsPointInfo(reportKey, reportString);
                    }
                } else if (!TextUtils.isEmpty(sessionKey) && !TextUtils.isEmpty(reportString)) {
                    try {
                        new JSONObject(reportString);
                        ShareCloudTools.logDebug("SyncSdkReport", "parseFileDownloadReport, reportKey :" + reportType + ", reportStr: " + reportString);
                    } catch (Exception e) {
                        ShareCloudTools.logErrorWithThrowable("SyncSdkReport", "parseFileDownloadReport", e);
                    }
                } else {
                    ShareCloudTools.logWarning("SyncSdkReport", "parseSyncSdkReport sessionKey or reportStr is null!");
                }
            }

            ShareCloudTools.logDebug(TAG, "reportInfo reportType: " + reportType + ", reportJson: " + reportString);
        }

        /**
         * Stores the SDK version against the calling package, not against an app name.
         */
        @Override
        public void reportSDKVersionCode(int sdkVersionCode) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }

            String packageName = CommonUtil.getCallingPackageName(mAppContext);
            LogUtil2.logIntAndValue("reportSDKVersionCode packageName: ", sdkVersionCode, packageName, ", sdkVersionCode: ", "FileDownloadService");
            SdkVersionUtil.addSdkVersion(packageName, sdkVersionCode);
        }

        /**
         * The version info is cached for the app even without an account. The session key here is
         * built from the packageName argument, not from the binder caller.
         */
        @Override
        public void reportSyncRsn(String appName, String packageName, String versionName, String reportJson) throws RemoteException {
            if (CoreConfigHelper.checkServicePermission(mAppContext)) {
                LogUtil2.logBuilderValue(LogUtil2.buildMessage("reportSyncRsn, packageName: ", packageName, ", versionName = ", versionName, ", reportJson = "), reportJson, "FileDownloadService");
                HashMap<String, String> versionInfo = new HashMap<>();
                versionInfo.put("packageName", packageName);
                versionInfo.put("versionName", versionName);
                CommonUtil.versionInfoCache.put(appName, versionInfo);
                if (AccountLoginState.hasAccountInfo(mAppContext)) {
                    ReportInfoUtil.reportInfoJsonToBean(appName, reportJson, versionName);
                    String sessionKey = SyncLogicServiceUtil.getSessionKey(packageName, appName);
                    SyncSession syncSession = sKeySessionMap.get(sessionKey);
                    if (syncSession != null) {
                        String reportKey = StringUtils2.concat(sessionKey, "_", syncSession.getSession());
                        HaSumUtil haSumUtil = mHaSumUtil;
                        haSumUtil.statisticsPointInfo(reportKey, reportJson);
                    }
                }
            }
        }

        /**
         * The callback object is only checked for null; the session to drop is rebuilt from
         * unregCallbackInfo. The key is formed as package + "_" + app name directly. Wake locks,
         * the power kit connection and self protection are released even when doUnregisterCallback
         * refuses, so the result only says whether the session was removed.
         */
        @Override
        public boolean unregisterCallback(DownloadCallback downloadCallback, String unregCallbackInfo) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return true;
            }

            if (downloadCallback == null) {
                return false;
            }

            SyncSession session = new SyncSession(unregCallbackInfo);
            String appName = parseName(unregCallbackInfo);
            String syncPkgName = CommonUtil.getCallingPackageName(mAppContext);
            String sessionKey = syncPkgName + "_" + appName;
            // Gallery apps also drop the network and battery receiver registered for "download".
            boolean isGallery = FileUtilsCore.isGalleryApp(appName);
            if (isGallery) {
                SyncStrategyManager strategyManager = SyncStrategyManager.getInstance();
                strategyManager.unRegisterNetBatteryReceiver(mAppContext, "download");
            }

            boolean setUnregisterFlag = doUnregisterCallback(sessionKey, appName, session);
            WakeLockManager wakeLockManager = WakeLockManager.getInstance(mAppContext);
            wakeLockManager.releaseAll();
            HiHonorPowerKitManager.getInstance(mAppContext).disConnectionPowerKitService();
            SelfProtectHelper.stopProtect("sync");

            return setUnregisterFlag;
        }

        /**
         * state selects the operation: through getTaskName, 0 and 2 record a download, 1 a pause
         * and 3 a cancel. The gallery counters add the file count to pauseNum for 1, resumeNum for
         * 2 and cancelNum for 103. For example, state 1 with four items records "task_pause" and
         * raises pauseNum by 4.
         */
        @Override
        public void updateDownState(String appName, String typeName, String dataString, int state, boolean isForceDownload) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }

            String callingPackageName = CommonUtil.getCallingPackageName(mAppContext);
            String sessionKey = SyncLogicServiceUtil.getSessionKey(callingPackageName, appName);
            // Any state change counts as activity, so the app's unregister timeout is cancelled
            // and its session key unmarked.
            FileDownloadService.this.removeUnregisterTimeoutMessage(appName, sessionKey);
            String logTag = CommonUtils.formatPair("FileDownloadService", "updateDownState");
            StringBuilder builder = LogUtil2.buildMessage("downUnstructFile appName = ", appName, ", typeName = ",
                    typeName, ", unstructDataString = ");
            LogUtil2.appendIntAndValue(state, dataString, ", state =", ", isForceDownload=", builder);
            LogUtil2.logBuilderBoolean(builder, isForceDownload, "FileDownloadService");
            FileDownloadService.this.addTask(appName, state);
            Gson gson = new Gson();
            List<SyncDataItem> listData = gson.fromJson(dataString, new TypeToken<List<SyncDataItem>>() {
            }.getType());
            // Gson gives null for a null or empty dataString; the empty list keeps the counting
            // and conversion below from failing.
            if (listData == null) {
                listData = new ArrayList<>();
            }
            SyncSession syncSession = sKeySessionMap.get(sessionKey);
            String session;
            if (syncSession == null) {
                session = "";
            } else {
                session = syncSession.getSession();
            }

            ConcurrentHashMap<String, String> eventMap = SharedCache.cache.eventMap;
            ShareCloudTools.logDebug("FileDownloadInBatchMonitor", "updateDownState from FileDownloadService, operateType: " + state);
            // Unlike downUnstructFileActual, this event sets neither the first operation time nor
            // a file count; operateType carries the state.
            if (!TextUtils.isEmpty(sessionKey)) {
                eventMap.put("eventName", "batch_download_operate");
                eventMap.put("session", session == null ? "" : session);
                eventMap.put("sessionKey", sessionKey == null ? "" : sessionKey);
                eventMap.put("appName", appName == null ? "" : appName);
                eventMap.put("dataCategory", typeName == null ? "" : typeName);
                eventMap.put("operateType", String.valueOf(state));
                eventMap.put("unstructArry", dataString != null ? dataString : "");
                eventMap.put("isForceDownload", String.valueOf(isForceDownload ? 1 : 0));
                CacheHolder.reportEvent(eventMap, "880705030001");
            }

            ThumbnailDownBatchMonitor thumbnailMonitor = DownloadStats.monitor;
            int fileCount = listData.size();
            ShareCloudTools.logDebug("ThumbnailDownBatchMonitor", "updateDownloadState, downloadState: " + state);
            // Counters change only after downUnstructFileActual has started a gallery batch,
            // because only that path creates reportParams.
            if (BigIntMath.isGalleryType(appName) && thumbnailMonitor.reportParams != null) {
                DownloadStats batchStats = (DownloadStats) thumbnailMonitor.state;
                if (batchStats != null) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state == 103) {
                                batchStats.cancelNum += fileCount;
                            }
                        } else {
                            batchStats.resumeNum += fileCount;
                        }
                    } else {
                        batchStats.pauseNum += fileCount;
                    }
                }
            }

            if (AccountLoginState.hasAccountInfo(mAppContext)) {
                IPCParams params = new IPCParams();
                params.putParam("appName", appName);
                params.putParam("typeName", typeName);
                List<SyncDataItemV2> dataListV2 = transToSyncDataItemV2List(listData);
                params.putParam("downUnstructListV2", dataListV2);
                params.putParam("sync_module_package_name", callingPackageName);
                params.putParam("session", session);
                Boolean fileDownload = Boolean.TRUE;
                params.putParam("fileDownload", fileDownload);
                params.putParam("state", state);
                // Priority is always 0 here, and the fileDownload flag is added, which the
                // download path does not send.
                params.putParam("fileDownload_priority", 0);
                params.putParam("isForceDownload", isForceDownload);
                mDispatcher.sendMsg(new AidlMsg(params, 55000015));
            } else {
                SyncLogicServiceUtil.startSyncFailedCallBack(appName, callingPackageName, session, mAppContext, 10036, CodeUtils.appendTwo(new StringBuilder(), SyncConstant.ResultCode.getErrorDescMap().get(10036), logTag));
                ShareCloudTools.logError(TAG, "downUnstructFile accountInfo error");
            }

        }

    }

    /**
     * Runs on the SYNC_CALLBACK thread and acts only on what 6 messages from LocalReceiver. The
     * target package is read from the result bundle's "sync_module_package_name" rather than from
     * the message data. The bundle is sent to the session, a closing batch message follows when
     * the send had to be split, and a non-zero result clears the app's pending heart message.
     */
    @NBSInstrumented
    public class CallBackHandler extends Handler {

        public CallBackHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what != 6) {
                return;
            }

            try {
                Bundle resultBundle = (Bundle) message.obj;
                BaseBundle data = message.getData();
                int msgId = data.getInt("msgID");
                String appName = data.getString("msgType");
                String dataType = data.getString("dataType");
                data.getInt("syncSn");
                int resultCode = resultBundle.getInt("resultCode");
                String packageName = resultBundle.getString("sync_module_package_name");
                ShareCloudTools.logInfo(TAG, "CallBackHandler handleMessage, packageName: " + packageName + ", appName: " + appName + ", dataCategory: " + dataType + ", resultCode: " + resultCode);
                // Lowered before sending so that, after the send, the flag shows whether this send
                // had to be split.
                isSendMessageInBatches = false;
                String sessionKey = SyncLogicServiceUtil.getSessionKey(packageName, appName);
                SyncSession syncSession = sKeySessionMap.get(sessionKey);
                // The bundle is updated with the current session string only when the app is still
                // registered; otherwise it goes out as it is and sendMessage drops it for lack of
                // a session.
                if (syncSession != null) {
                    SyncDataUtil.updateBundle(appName, resultBundle, syncSession.getSession());
                }

                FileDownloadService.this.sendCallbackMessage(appName, msgId, resultBundle, packageName);
                if (isSendMessageInBatches) {
                    boolean isIncrementallyQuery = resultBundle.getBoolean("is_incrementally_query", false);
                    FileDownloadService.this.sendMessageOver(appName, msgId, resultCode, packageName,
                            isIncrementallyQuery);
                    isSendMessageInBatches = false;
                }

                if (resultCode != 0) {
                    HeartManager.getInstance().removeMessage(appName);
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "handleMessage error", e);
            }

        }
    }

    /**
     * Static nested class, so the task holds only the context passed in. It is submitted from
     * onDestroy and asks the storage handler to stop every file task with code 14001.
     */
    @NBSInstrumented
    public static class StopTask extends FixedTask {

        Context context;

        public StopTask(Context context) {
            this.context = context;
        }

        @Override
        public void call() throws CException, Exception {
            ShareCloudTools.logInfo("FileDownloadService", "StopTask call");
            KvSqliteHandler instanceWithContext = KvSqliteHandler.getInstanceWithContext(context);
            ShareCloudTools.logInfo("DownloadFileManager", "fileTaskStopAllByServiceDied start ");
            instanceWithContext.fileTaskStopAll(14001, false);
            ShareCloudTools.logInfo("DownloadFileManager", "fileTaskStopAllByServiceDied end ");
        }
    }
}
