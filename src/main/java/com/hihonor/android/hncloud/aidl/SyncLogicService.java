/*
 * Runs the service side of a sync AIDL interface. Client apps call SyncServiceStub to register a
 * callback, ask permission to sync, start a data category, upload, download and end. Most requests
 * are wrapped in IPCParams and handed to the Dispathcer under a numeric code. Results come back as
 * in-process SENDCALLBACK broadcasts: LocalReceiver checks each one against the registered session
 * and queues it on the SYNC_CALLBACK thread, where CallBackHandler delivers it through a
 * SyncSession or a legacy RemoteCallbackList, keyed by package and app name. Payloads too big for
 * one Binder transaction are split in halves or Etag batches on the way out, and inbound chunks
 * are reassembled per calling uid. Two handlers use the app codes in SYNC_TYPE_TIME_OUT_MSG_MAP as
 * their message ids.
 */
package com.hihonor.android.hncloud.aidl;

import android.annotation.SuppressLint;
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
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.android.hncloud.bean.Configuration;
import com.hihonor.android.hncloud.bean.SyncStatus;
import com.hihonor.android.hncloud.constants.CallBackConstants;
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
import com.hihonor.android.hncloud.lock.SyncLockManager;
import com.hihonor.android.hncloud.manager.CloudServiceManager;
import com.hihonor.android.hncloud.manager.FileHashTaskManager;
import com.hihonor.android.hncloud.manager.GalleryTipHelper;
import com.hihonor.android.hncloud.manager.HeartManager;
import com.hihonor.android.hncloud.manager.HiHonorPowerKitManager;
import com.hihonor.android.hncloud.manager.KillAppManager;
import com.hihonor.android.hncloud.ISyncService;
import com.hihonor.android.hncloud.manager.SelfProtectHelper;
import com.hihonor.android.hncloud.manager.SyncStrategyManager;
import com.hihonor.android.hncloud.manager.WakeLockManager;
import com.hihonor.android.hncloud.operator.SwitchOperator;
import com.hihonor.android.hncloud.tasks.StartSyncTask;
import com.hihonor.android.hncloud.tasks.StartSyncUploadTask;
import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil;
import com.hihonor.android.hncloud.utils.ReportInfoUtil;
import com.hihonor.android.hncloud.utils.SdkVersionUtil;
import com.hihonor.android.hncloud.utils.SpUtil;
import com.hihonor.android.hncloud.utils.StringHelper;
import com.hihonor.android.hncloud.utils.SyncDataUtil;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.bean.TcSyncDataType;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.config.db.DbManager;
import com.hihonor.hncloud.report.sync.main.bean.ETagDownloadInBatchBean;
import com.hihonor.hncloud.report.sync.main.bean.SyncSessionReportBean;
import com.hihonor.hncloud.sync.core.SyncRepository;
import com.hihonor.secure.android.common.activity.SafeService;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountLoginState;
import unnamed.SyncMonitorHolder;
import unnamed.CacheRegistry3;
import unnamed.AuditLog;
import unnamed.CfsManager;
import unnamed.CloudUtils;
import unnamed.CodeUtils;
import unnamed.CollectionUtils;
import unnamed.CommonUtil;
import unnamed.CommonUtils;
import unnamed.UploadMonitorHolder;
import unnamed.DispatchFunction;
import unnamed.DownloadCallback;
import unnamed.FileInfoHolder;
import unnamed.ETagDownloadInBatchMonitor;
import unnamed.ETagMonitorHolder;
import unnamed.TraceIdManagerHolder;
import unnamed.FileDownloadMonitor;
import unnamed.FileUploadInBatchMonitor;
import unnamed.FileUtilsCore;
import unnamed.FixedTask;
import unnamed.GlobalState;
import unnamed.HiAnalyticsUtil;
import unnamed.LogUtil2;
import unnamed.CryptoUtils2;
import unnamed.KvSqliteHandler;
import unnamed.ShareCloudTools;
import unnamed.StatsSnapshot;
import unnamed.StringBuilderHelper;
import unnamed.StringUtils2;
import unnamed.SyncConfigHelper;
import unnamed.SyncConfigRepoDelegate;
import unnamed.SyncMonitor;
import unnamed.SyncPreferencesDataSource;
import unnamed.SyncProcessMonitor;
import unnamed.SyncProcessMonitor2;
import unnamed.TraceIdManager;
import unnamed.TransferListener;
import unnamed.TransferStats;
import unnamed.TransferStatsRecord;

/**
 * onCreate registers this service as a TransferListener with the KvSqliteHandler listener holder,
 * and onDestroy removes it. Only the two upload events that carry a TransferStatsRecord are passed
 * on to clients.
 */
public class SyncLogicService extends SafeService implements TransferListener {
    /**
     * 180000 ms, or 3 minutes. This is the unregister delay armed after message 10009, the message
     * that endSync broadcasts.
     */
    public static final int END_REMOVE_UNREGISTER_DELAY_TIME = 180000;
    /**
     * 600000 ms, or 10 minutes. This is the unregister delay used for every other message that
     * arms an unregister timeout, and also by sendTimeOutMessage.
     */
    public static final int REMOVE_UNREGISTER_DELAY_TIME = 600000;
    private static final String TAG = "SyncLogicService";

    /**
     * The one message id CallBackHandler acts on. LocalReceiver posts every deliverable callback
     * with this id, and the handler ignores any other id.
     */
    private static final int CALL_BACK_MSG_ID = 6;

    /**
     * onBind hands this same stub to every client, so all clients share the static session and
     * status maps below.
     */
    final SyncServiceStub mBinder = new SyncServiceStub();

    private Context mAppContext = null;

    /**
     * Receives each AidlMsg code sent by the stub. stopAIDLTask and cancelUpload also look into
     * its map of running tasks.
     */
    private final Dispathcer mDispatcher = new Dispathcer(this);

    /**
     * Maximum number of Etags per outgoing bundle in sendEtag. endSync also uses it as the
     * threshold for the dataNumRange report value, which is 1 above 100 items and 0 otherwise.
     */
    private static final int BATCH_SIZE = 100;

    /**
     * Calling uid to its chunk buffer, shared by all of the ForTransTooLarge calls of that uid, so
     * a client must finish one chunked transfer before starting another of any kind.
     */
    private final Map<Integer, StringBuffer> mCallerBatchesBuffers = new ConcurrentHashMap<>();

    /**
     * Binder.getCallingUid only names the client while an incoming transaction runs on the current
     * thread, so this must be called from the stub method that received the chunk. Called
     * elsewhere, it would key the buffer by this process's own uid.
     */
    private StringBuffer getBatchesBuffer() {
        return mCallerBatchesBuffers.computeIfAbsent(Binder.getCallingUid(), uid -> new StringBuffer());
    }

    /**
     * Removes the caller's buffer entirely, so the next chunked call from that uid starts from an
     * empty StringBuffer that computeIfAbsent creates.
     */
    private void clearBatchesBuffer() {
        mCallerBatchesBuffers.remove(Binder.getCallingUid());
    }

    /**
     * Gathers statistics points under keys of the form sessionKey + "_" + session. It is created
     * in onCreate, so the stub must not use it before the service is created.
     */
    private HaSumUtil mHaSumUtil = null;

    /**
     * App name to a stop code recorded by stopAIDLTask. Until endSync or hasPermission removes the
     * entry, LocalReceiver writes this code into the resultCode of every later callback for the
     * app, except message 10009.
     */
    private final Map<String, Integer> stopCodeList = new ConcurrentHashMap<>();

    /**
     * Keys are "package_appName", or just the package when the app name is empty. true is put only
     * after hasPermission dispatched a sync. This is a synchronized HashMap.
     */
    private static final Map<String, Boolean> SYNC_STATUS_MAP = Collections.synchronizedMap(new HashMap<>());

    /**
     * App name to the Message.what shared by both timeout handlers. An app missing from this map
     * gets neither a heartbeat timeout nor an unregister timeout. It is a plain HashMap, filled
     * once by initTimeOutMap.
     */
    private static final Map<String, Integer> SYNC_TYPE_TIME_OUT_MSG_MAP = new HashMap<>();

    /**
     * Session keys that checkSyncing treats as no longer syncing. removeUnregisterTimeoutMessage
     * drops a key each time that session's unregister timeout is cancelled or rescheduled, and
     * removeUnregisterTimeouts clears the whole list.
     */
    static final List<String> mUnregisterTimeoutAppList = new CopyOnWriteArrayList<>();
    /**
     * Callbacks of clients whose registerCallback argument did not form a valid SyncSession. The
     * key is package + "_" + appName. sendMessage looks here before sKeySessionMap, so a legacy
     * entry takes precedence for the same key.
     */
    private static final Map<String, RemoteCallbackList<DownloadCallback>> sCallbacksLegacy
        = new ConcurrentHashMap<>();
    /**
     * Session key to the current SyncSession. doRegisterCallback keeps at most one session per
     * key, replacing it only with a newer session. LocalReceiver and CallBackHandler compare the
     * session string of each incoming callback against this entry.
     */
    private static final Map<String, SyncSession> sKeySessionMap = new ConcurrentHashMap<>();
    /**
     * App name to its last recorded SyncStatus. onCreate reloads it from the "DATA" preference,
     * which recordSyncStatus writes when a sync ends. onDestroy clears it.
     */
    public static final Map<String, SyncStatus> mSyncStatusMap = new ConcurrentHashMap<>(10);
    /**
     * CallBackHandler clears this flag before each delivery. sendCallbackMessage and
     * sendCloudDataOnBatch set it when a bundle had to be split. When it is set after delivery,
     * the handler sends one closing message. Only the callback thread reads or resets it.
     */
    private boolean isSendMessageInBatches;

    /**
     * Per-app upload callback flags set by setSyncConfiguration and dropped by unregisterCallback.
     * Without an entry, upload progress is not reported but upload finish is.
     */
    private Map<String, Configuration> mUploadConfig = new HashMap<>();
    /**
     * Handler on callbackHandlerThread. onCreate also gives it to SyncStrategyManager, so
     * callbacks from both sources are handled in order on one thread.
     */
    private CallBackHandler callbackHandler;
    private HandlerThread callbackHandlerThread;
    private static final int AIDL_TIME_OUT = 60000;
    // ends the sync of an app whose client stopped sending heartbeats in time
    private final Handler mHandler = new SyncTimeoutHandler(this, Looper.myLooper());
    // marks a session whose client did not unregister in time as no longer syncing
    private final Handler mUnregisterTimeoutHandler = new UnregisterTimeoutHandler(this, Looper.myLooper());

    /**
     * Returns the shared static map itself, not a copy, so a caller that changes it changes the
     * message ids used by both timeout handlers.
     */
    public static Map<String, Integer> getTimeoutMap() {
        return SYNC_TYPE_TIME_OUT_MSG_MAP;
    }

    /**
     * Entries are only ever put as true, by hasPermission, so this is true while any package and
     * app pair has not yet had its entry removed.
     */
    public static boolean isSyncing() {
        return SYNC_STATUS_MAP != null && SYNC_STATUS_MAP.containsValue(true);
    }

    /**
     * Numbers the enabled apps 1, 2, 3 in list order, while holding the list's lock. A null
     * AppBean is skipped without using up a number: for [notepad, null, calendar], notepad gets 1
     * and calendar gets 2. A later duplicate app name overwrites the earlier number.
     */
    public static void initTimeOutMap(Context context) {
        ConfigManager.getInstance();
        ArrayList appList = SyncConfigHelper.getEnabledApps();
        synchronized (appList) {
            int size = appList.size();
            int msgWhat = 1;
            for (int i = 0; i < size; i++) {
                AppBean appBean = (AppBean) appList.get(i);
                if (appBean != null) {
                    SYNC_TYPE_TIME_OUT_MSG_MAP.put(appBean.getAppName(), msgWhat);
                    msgWhat++;
                }
            }
        }
        // No enabled app produced an entry, so a fixed table of eleven app names numbered 1 to 11
        // is used instead, which keeps the timeout handlers working for those names.
        if (SYNC_TYPE_TIME_OUT_MSG_MAP.size() == 0) {
            SYNC_TYPE_TIME_OUT_MSG_MAP.put("notepad", 1);
            SYNC_TYPE_TIME_OUT_MSG_MAP.put("calendar", 2);
            SYNC_TYPE_TIME_OUT_MSG_MAP.put("browser", 3);
            SYNC_TYPE_TIME_OUT_MSG_MAP.put("addressbook", 4);
            SYNC_TYPE_TIME_OUT_MSG_MAP.put("atlas", 5);
            SYNC_TYPE_TIME_OUT_MSG_MAP.put("testnotepad", 6);
            SYNC_TYPE_TIME_OUT_MSG_MAP.put("message", 7);
            SYNC_TYPE_TIME_OUT_MSG_MAP.put("hnkeychain", 8);
            SYNC_TYPE_TIME_OUT_MSG_MAP.put("assetsynctest", 9);
            SYNC_TYPE_TIME_OUT_MSG_MAP.put("gallery", 10);
            SYNC_TYPE_TIME_OUT_MSG_MAP.put("testgallery", 11);
        }
        ShareCloudTools.logInfo(TAG, "initTimeOutMap  SYNC_TYPE_TIME_OUT_MSG_MAP size = "
            + SYNC_TYPE_TIME_OUT_MSG_MAP.size());
    }

    /**
     * The order of these steps matters. The callback thread and CallBackHandler must exist before
     * SyncStrategyManager receives the handler and before the local receiver is registered,
     * because the receiver posts every callback to that handler. The timeout map is static, so it
     * is filled only on the first creation in the process.
     */
    @Override
    public void onCreate() {
        ShareCloudTools.logInfo(TAG, "service onCreate");
        super.onCreate();
        KvSqliteHandler.getListenerHolder().addListener(this);
        KillAppManager.getInstance().delayed("HanderKillApp");
        HeartManager.getInstance().addSyncTask(this);
        mAppContext = getApplicationContext();
        HaMapStorage haMapStorage = new HaMapStorage();
        mHaSumUtil = new HaSumUtil(haMapStorage);
        // Callbacks to clients leave the main thread and run here at background priority, so a
        // slow Binder call to a client does not block the main looper that the timeout handlers
        // use.
        callbackHandlerThread = new HandlerThread("SYNC_CALLBACK", Process.THREAD_PRIORITY_BACKGROUND);
        callbackHandlerThread.start();
        callbackHandler = new CallBackHandler(callbackHandlerThread.getLooper());
        SyncStrategyManager.getInstance().setCallbackHandler(callbackHandler);
        registerLocalBroadcastReceiver();
        if (SYNC_TYPE_TIME_OUT_MSG_MAP.isEmpty()) {
            initTimeOutMap(mAppContext);
        }
        // Restores the statuses persisted under "DATA" by recordSyncStatus. The static map is
        // cleared first, so nothing from an earlier service instance survives unless it was
        // persisted.
        Map<String, SyncStatus> syncStatusMap = SpUtil.getInstance(mAppContext).getString("DATA");
        mSyncStatusMap.clear();
        if (CollectionUtils.isNotEmpty(syncStatusMap)) {
            mSyncStatusMap.putAll(syncStatusMap);
        }
        SyncLockManager.getInstance().init();
        ShareCloudTools.logInfo(TAG, "onCreate = handler" + mHandler);
    }

    /**
     * The service is bound rather than started. START_NOT_STICKY means Android does not restart it
     * on its own after its process is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ShareCloudTools.logInfo(TAG, "onStartCommand = " + intent);
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        ShareCloudTools.logInfo(TAG, "onBind = " + intent);
        return mBinder;
    }

    // 关闭服务时回调
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            KvSqliteHandler.getListenerHolder().removeListener(this);
            ShareCloudTools.logInfo(TAG, "onDestroy");
            unregisterLocalReceiver();
            // quitSafely lets callbacks that are already due finish, then stops the SYNC_CALLBACK
            // looper. Later posts are refused by LocalReceiver's isAlive check.
            callbackHandlerThread.quitSafely();
            mHaSumUtil.clearAll();
            removeTimeOuts();
            removeUnregisterTimeouts();
            SyncLockManager.getInstance().release();
            HeartManager.getInstance().removeSyncTask(this);
            CfsManager.getInstance(mAppContext).syncFileTaskStopAll();
            FileHashTaskManager.getInstance().taskStop();
            // removeSyncStatus is called with a null syncType, so it uses the map key as it is.
            // For example, the key "com.a_notepad" removes the SYNC_STATUS_MAP entry
            // "com.a_notepad" that hasPermission put.
            if (!sCallbacksLegacy.isEmpty()) {
                Set<Map.Entry<String, RemoteCallbackList<DownloadCallback>>> sCallbacks = sCallbacksLegacy.entrySet();
                for (Map.Entry<String, RemoteCallbackList<DownloadCallback>> entry : sCallbacks) {
                    removeSyncStatus(entry.getKey(), null);
                    if (entry.getValue() != null) {
                        (entry.getValue()).kill();
                    }
                }
            }
            // A gallery session still registered at shutdown makes a NotifyTask run on the
            // TaskManager.
            if (sKeySessionMap.containsKey("com.hihonor.photos_gallery")) {
                TaskManager.INSTANCE.submitTask(new NotifyTask(), true);
            }
            // Each remaining session is unregistered after its status entry is removed. The
            // finally block then clears the map, so a new service instance starts with no
            // sessions.
            if (!sKeySessionMap.isEmpty()) {
                Set<Map.Entry<String, SyncSession>> sCallbacks = sKeySessionMap.entrySet();
                for (Map.Entry<String, SyncSession> entry : sCallbacks) {
                    removeSyncStatus(entry.getKey(), null);
                    if (entry.getValue() != null) {
                        (entry.getValue()).unregister();
                    }
                }
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "onDestroy error", e);
        } finally {
            if (mSyncStatusMap != null) {
                mSyncStatusMap.clear();
            }
            if (sCallbacksLegacy != null) {
                sCallbacksLegacy.clear();
            }
            if (sKeySessionMap != null) {
                sKeySessionMap.clear();
            }
            if (mUploadConfig != null) {
                mUploadConfig.clear();
            }
        }
    }

    /**
     * Download events and the String-only progress events do nothing here. Only the two
     * TransferStatsRecord overloads further down send anything to clients.
     */
    @Override
    public void downloadComplete(String appName, String dataType, int successCount, int failCount) {
    }

    @Override
    public void downloadFinish(FileInfoHolder downloadProgress) {
    }

    @Override
    public void downloadProgress(FileInfoHolder downloadProgress) {
    }

    @Override
    public void downloadRecord(FileInfoHolder downloadProgress, String appName, String dataType, int code,
        int count) {
    }

    @Override
    public void downloadProgress(String appName) {
    }

    @Override
    public void uploadProgress(String appName) {
    }

    /**
     * Sends message 10030 with the record's code, localId and name, unless the app turned finish
     * reports off through setSyncConfiguration or its name contains "backup". The session argument
     * is null, so no session string is checked on this path.
     */
    @Override
    public void uploadFinish(TransferStatsRecord uploadProgress) {
        if (isNeedUploadFinishCallBack(uploadProgress.appName)) {
            ShareCloudTools.logInfo(TAG, "uploadFinish code: " + uploadProgress.code);
            Bundle bundle = new Bundle();
            bundle.putInt("resultCode", 0);
            bundle.putInt("code", uploadProgress.code);
            bundle.putString("localId", uploadProgress.localId);
            bundle.putString("name", uploadProgress.name);
            sendCallbackMessage(uploadProgress.appName, 10030, bundle, uploadProgress.packageName, null);
        }
    }

    /**
     * Sends message 10029 with the float progress only when the app turned progress on through
     * setSyncConfiguration. For example, "notepad" with needUploadProgress true gets it, and
     * "notepadbackup" never does.
     */
    @Override
    public void uploadProgress(TransferStatsRecord uploadProgress) {
        if (isNeedUploadProgressCallBack(uploadProgress.appName)) {
            ShareCloudTools.logInfo(TAG, "uploadProgress progress: " + uploadProgress.progress);
            Bundle bundle = new Bundle();
            bundle.putInt("resultCode", 0);
            bundle.putFloat("progress", uploadProgress.progress);
            bundle.putString("localId", uploadProgress.localId);
            bundle.putString("name", uploadProgress.name);
            sendCallbackMessage(uploadProgress.appName, 10029, bundle, uploadProgress.packageName, null);
        }
    }

    /**
     * Resolves the package name from the Binder calling uid, so it must run inside the incoming
     * call. registerCallback calls it before the permission check, so callers that are refused are
     * audited too.
     */
    private void hiCallAnalyticsDot() {
        String callingApp = mAppContext.getPackageManager().getNameForUid(Binder.getCallingUid());
        LogUtil2.logValue(" SyncLogicService hiCallAnalyticsDot callingApp = ", callingApp, TAG);
        AuditLog.INSTANCE.report(callingApp, getClass().getCanonicalName(), false);
    }

    /**
     * Builds the key the same way hasPermission does. For example, ("com.a", "notepad") removes
     * "com.a_notepad", while ("com.a_notepad", null) removes the package argument as it is, which
     * is how onDestroy passes whole map keys.
     */
    public static void removeSyncStatus(String packageName, String syncType) {
        ShareCloudTools.logInfo(TAG, "removeSyncStatus, callingPackageName = " + packageName
            + ", appName = " + syncType);
        String key = packageName + "_" + syncType;
        if (TextUtils.isEmpty(syncType)) {
            key = packageName;
        }
        SYNC_STATUS_MAP.remove(key);
    }

    /**
     * Scans the session keys for one that is not in the unregister-timeout list. For example,
     * sessions {a_x, b_y} with timeout list [a_x] return true because of b_y. With no sessions,
     * allUnregisterTimeout stays true, so legacy callbacks alone give false.
     */
    public static boolean checkSyncing() {
        boolean syncing = false;
        boolean allUnregisterTimeout = true;
        for (String key : sKeySessionMap.keySet()) {
            if (!mUnregisterTimeoutAppList.contains(key)) {
                allUnregisterTimeout = false;
                ShareCloudTools.logInfo(TAG, key + " is syncing");
                break;
            }
        }
        if ((!sKeySessionMap.isEmpty() || !sCallbacksLegacy.isEmpty()) && !allUnregisterTimeout) {
            syncing = true;
        }
        LogUtil2.logBoolean("checkSyncing:", TAG, syncing);
        return syncing;
    }

    /**
     * Reads the exact "package_appName" entry. A null package always gives false, and a missing or
     * false entry also gives false.
     */
    private boolean isSyncing(String packageName, String appName) {
        if (packageName == null) {
            return false;
        }
        Boolean syncing = SYNC_STATUS_MAP.get(packageName + "_" + appName);
        return syncing != null && syncing;
    }

    /**
     * Drops everything from the first "@" on, so "notepad@1a2b" gives "notepad". A name without
     * "@" comes back unchanged, and null or empty gives "".
     */
    private static String parseName(String appNameSession) {
        if (TextUtils.isEmpty(appNameSession)) {
            return "";
        }
        return appNameSession.contains("@") ? appNameSession.split("@")[0] : appNameSession;
    }

    private void clearPointMap(String syncPackageName, String appName) {
        String sessionKey = SyncLogicServiceUtil.getSessionKey(syncPackageName, appName);
        SyncSession session = sKeySessionMap.get(sessionKey);
        if (session != null) {
            mHaSumUtil.clear(sessionKey + "_" + session.getSession());
        }
    }

    /**
     * Status 0 means syncing and 1 means ended. A state is kept in mSyncStatusMap only for result
     * 0 or a gallery app; any other failure removes the app's entry. The time is set after the
     * put, which still works because the map holds the same object.
     */
    private void recordSyncStatus(String appName, boolean isSyncing, int resultCode) {
        LogUtil2.logAppend(new StringBuilder("recordSyncStatus syncing: ").append(isSyncing)
            .append(", resultCode: ").append(resultCode).append(", appName: "), appName, TAG);
        SyncStatus syncStatus = null;
        if (resultCode == 0 || FileUtilsCore.isGalleryApp(appName)) {
            syncStatus = new SyncStatus();
            syncStatus.setStatus(isSyncing ? 0 : 1);
            syncStatus.setResultCode(resultCode);
            mSyncStatusMap.put(appName, syncStatus);
            if (!isSyncing) {
                syncStatus.setTime(System.currentTimeMillis());
            }
        } else {
            mSyncStatusMap.remove(appName);
        }
        // Mirrors the state into the repository's preference data. An ended status is also kept as
        // the app's last end status and persisted under "DATA", the key onCreate reads. When a
        // failure removes the live status, the last end status, if there is one, takes its place.
        SyncPreferencesDataSource dataSource =
            SyncRepository.preferencesDataSource.getValue();
        ConcurrentHashMap syncStatusMap = dataSource.syncStatusMap;
        ConcurrentHashMap syncEndStatusMap = dataSource.syncEndStatusMap;
        if (syncStatus == null) {
            syncStatusMap.remove(appName);
            SyncStatus endStatus = (SyncStatus) syncEndStatusMap.get(appName);
            if (endStatus != null) {
                syncStatusMap.put(appName, endStatus);
            }
        } else {
            syncStatusMap.put(appName, syncStatus);
            if (syncStatus.getStatus() == 1) {
                syncEndStatusMap.put(appName, syncStatus);
                dataSource.store.putString("DATA", syncEndStatusMap);
                ShareCloudTools.logInfo("SyncPreferencesDS", "set syncEndStatusMap: " + syncEndStatusMap);
            }
        }
    }

    /**
     * Takes the session out of the shared map before unregistering it, so callbacks that arrive
     * afterwards find no session for the key.
     */
    void releaseSyncModule(String packageName, String appName) {
        SyncSession session = sKeySessionMap.remove(SyncLogicServiceUtil.getSessionKey(packageName, appName));
        if (session != null) {
            session.unregister();
        }
    }

    /**
     * A result of -1 means a non-gallery app's status is removed, falling back to its last end
     * status, while a gallery app is recorded as ended with -1. Listeners are then told through
     * the local status broadcast.
     */
    void updateSyncStatus(String appName) {
        LogUtil2.logValue("updateSyncStatus appName: ", appName, TAG);
        recordSyncStatus(appName, false, -1);
        sendSyncStatusBroadcast(appName);
    }

    private boolean isNeedUploadProgressCallBack(String appName) {
        boolean needProgress = false;
        if (mUploadConfig.get(appName) != null) {
            needProgress = (mUploadConfig.get(appName)).isNeedUploadProgress();
        }
        return !isBackUp(appName) && needProgress;
    }

    /**
     * Plain substring test, so any app name containing "backup", for example "contactsbackup",
     * counts and gets neither upload callback.
     */
    private boolean isBackUp(String appName) {
        return appName.contains("backup");
    }

    private boolean isNeedUploadFinishCallBack(String appName) {
        boolean needUploadFinish = true;
        if (mUploadConfig.get(appName) != null) {
            needUploadFinish = (mUploadConfig.get(appName)).isNeedUploadFinish();
        }
        return !isBackUp(appName) && needUploadFinish;
    }

    /**
     * A heartbeat only restarts a timeout that is already pending. If none is pending, either
     * because no sync was started or because it already fired, nothing is scheduled. The new
     * message takes its syncSn from the "syncReason" preference that startSync stores, or 0 when
     * that is empty.
     */
    private void reSendTimeOutMessage(String appName, String dataCategory) {
        Integer what = SYNC_TYPE_TIME_OUT_MSG_MAP.get(appName);
        if (what == null) {
            ShareCloudTools.logWarning(TAG, "no app name in the sync type");
            return;
        }
        if (!mHandler.hasMessages(what)) {
            ShareCloudTools.logWarning(TAG, "handler does not have a current message");
            return;
        }
        String packageName = CommonUtil.getCallingPackageName(mAppContext);
        String syncReason = SpUtil.getInstance(mAppContext).get("syncReason");
        if (TextUtils.isEmpty(syncReason)) {
            syncReason = "0";
        }
        ShareCloudTools.logDebug(TAG, "reSendTimeOutMessage appName= " + appName + ", dataCategory= "
            + dataCategory + ", packageName= " + packageName + ", syncSn= " + syncReason);
        removeTimeOutMessage(appName);
        sendTimeOutMessage(appName, dataCategory, Integer.parseInt(syncReason), packageName, true);
    }

    /**
     * Schedules a 180000 ms timeout carrying syncType, dataType, syncSn and the package, except
     * for "wlan", which gets no heartbeat timeout. Every app in the map, wlan included, also has
     * its 10-minute unregister timeout re-armed for this session key. Null, empty or unmapped app
     * names schedule nothing.
     */
    private void sendTimeOutMessage(String appName, String dataCategory, int syncSn, String syncPackageName,
        boolean isBigDataDelete) {
        LogUtil2.logTwoValues("sendSDKTimeOutMessage appName = ", appName, ", dataCategory = ", dataCategory,
            TAG);
        if (appName != null && !appName.isEmpty()) {
            Integer what = SYNC_TYPE_TIME_OUT_MSG_MAP.get(appName);
            if (what != null) {
                if (!"wlan".equals(appName)) {
                    Message message = new Message();
                    message.what = what;
                    Bundle bundle = new Bundle();
                    bundle.putString("syncType", appName);
                    bundle.putString("dataType", dataCategory);
                    bundle.putInt("syncSn", syncSn);
                    bundle.putString("sync_module_package_name", syncPackageName);
                    message.obj = bundle;
                    if (isBigDataDelete) {
                        LogUtil2.logTwoValues("sendSDKTimeOutMessage 3 min appName = ", appName,
                            ", dataCategory = ", dataCategory, TAG);
                        mHandler.sendMessageDelayed(message, 180000L);
                    } else {
                        mHandler.sendMessageDelayed(message, 180000L);
                    }
                }
                sendUnregisterTimeoutMessage(appName, SyncLogicServiceUtil.getSessionKey(syncPackageName, appName),
                    REMOVE_UNREGISTER_DELAY_TIME);
            }
        }
    }

    /**
     * The message id belongs to the app name alone, so this cancels the app's pending timeout
     * whichever package scheduled it.
     */
    private void removeTimeOutMessage(String appName) {
        ShareCloudTools.logInfo(TAG, "removeTimeOutMessage appName = " + appName);
        if (!TextUtils.isEmpty(appName)) {
            Integer what = SYNC_TYPE_TIME_OUT_MSG_MAP.get(appName);
            if (what != null) {
                mHandler.removeMessages(what);
            }
        }
    }

    /**
     * Cancels the pending heartbeat timeout of every known app. onDestroy calls it so no timeout
     * fires into a destroyed service.
     */
    private void removeTimeOuts() {
        ShareCloudTools.logInfo(TAG, "removeTimeOuts count = " + SYNC_TYPE_TIME_OUT_MSG_MAP.size());
        for (Integer what : SYNC_TYPE_TIME_OUT_MSG_MAP.values()) {
            mHandler.removeMessages(what);
        }
    }

    /**
     * Cancelling first leaves at most one pending unregister message per app name. The message's
     * obj is a bundle holding the session key, so the handler can tell which session it concerns.
     */
    private void sendUnregisterTimeoutMessage(String appName, String sessionKey, long delayMillis) {
        removeUnregisterTimeoutMessage(appName, sessionKey);
        ShareCloudTools.logInfo(TAG, "sendUnregisterTimeoutMessage appName = " + appName
            + ", delayMillis:" + delayMillis);
        if (appName != null && !appName.isEmpty()) {
            Integer what = SYNC_TYPE_TIME_OUT_MSG_MAP.get(appName);
            if (what != null) {
                Message message = mUnregisterTimeoutHandler.obtainMessage();
                message.what = what;
                message.obj = StringUtils2.bundleOf("sessionKey", sessionKey);
                mUnregisterTimeoutHandler.sendMessageDelayed(message, delayMillis);
            }
        }
    }

    /**
     * The cancel goes by message id, which covers every session of the app, but only this session
     * key leaves the timed-out list.
     */
    private void removeUnregisterTimeoutMessage(String appName, String sessionKey) {
        ShareCloudTools.logInfo(TAG, "removeUnregisterTimeoutMessage appName = " + appName);
        if (!TextUtils.isEmpty(appName)) {
            Integer what = SYNC_TYPE_TIME_OUT_MSG_MAP.get(appName);
            if (what != null) {
                mUnregisterTimeoutHandler.removeMessages(what);
                mUnregisterTimeoutAppList.remove(sessionKey);
            }
        }
    }

    /**
     * Cancels every pending unregister timeout and forgets all timed-out keys, which makes
     * checkSyncing consider every registered session again.
     */
    private void removeUnregisterTimeouts() {
        ShareCloudTools.logInfo(TAG, "removeUnregisterTimeouts count = " + SYNC_TYPE_TIME_OUT_MSG_MAP.size());
        for (Integer what : SYNC_TYPE_TIME_OUT_MSG_MAP.values()) {
            mUnregisterTimeoutHandler.removeMessages(what);
        }
        mUnregisterTimeoutAppList.clear();
    }

    /**
     * Sends the in-process UPDATE_CONFIG broadcast only when CloudServiceManager reports that an
     * update is needed. hasPermission calls it at the start of each permission request.
     */
    private void sendConfigUpdateBroadcast() {
        if (CloudServiceManager.getInstance(mAppContext).needUpdate()) {
            ShareCloudTools.logInfo(TAG, "sendConfigUpdateBroadcast");
            SafeIntent intent = new SafeIntent(new Intent());
            intent.setAction("com.hihonor.hncloud.UPDATE_CONFIG");
            intent.setPackage(getPackageName());
            LocalBroadcastManager.getInstance(mAppContext).sendBroadcast(intent);
        }
    }

    // strips the surrounding brackets and splits the comma separated items
    private ArrayList<String> string2Arrays(String text) {
        // Text that is null or shorter than two characters gives an empty list. An empty inner
        // part also gives an empty list rather than one empty item, so "[]" yields no entries.
        ArrayList<String> list = new ArrayList<>();
        if (text != null && text.length() > 1) {
            String content = LogUtil2.trimEnds(1, 1, text);
            if (content.length() != 0) {
                for (String item : content.split(",")) {
                    if (item != null) {
                        list.add(item.trim());
                    }
                }
            }
        }
        return list;
    }

    /**
     * A missing "id", "unstruct_uuid", "name" or "hash" leaves that field null. An element that is
     * not a JSON object throws JSONException to the caller, so one bad element fails the whole
     * list. A null array gives an empty list.
     */
    private List<SyncDataItem> parseSyncDataItemListFromJSONArray(JSONArray array) throws JSONException {
        ShareCloudTools.logInfo(TAG, "parseSyncDataItemListFromJSONArray");
        List<SyncDataItem> syncDataItemList = new ArrayList<>();
        if (array == null) {
            return syncDataItemList;
        }
        for (int j = 0; j < array.length(); j++) {
            JSONObject itemJSONObject = array.getJSONObject(j);
            if (itemJSONObject != null) {
                SyncDataItem syncDataItem = new SyncDataItem();
                syncDataItem.setLocalId(getStringFromJSONObject(itemJSONObject, "id"));
                syncDataItem.setUud(getStringFromJSONObject(itemJSONObject, "unstruct_uuid"));
                syncDataItem.setName(getStringFromJSONObject(itemJSONObject, "name"));
                syncDataItem.setHash(getStringFromJSONObject(itemJSONObject, "hash"));
                syncDataItemList.add(syncDataItem);
            }
        }
        return syncDataItemList;
    }

    /**
     * Every field is optional, and nested file lists reuse the item parser. A value of the wrong
     * type, such as a non-numeric "version", throws JSONException, and
     * saveSyncResultForTransTooLarge then logs it and saves nothing.
     */
    private List<SyncData> parseSyncDataListFromJSONArray(JSONArray array) throws JSONException {
        ShareCloudTools.logInfo(TAG, "parseSyncDataListFromJSONArray");
        List<SyncData> syncDataList = new ArrayList<>();
        if (array == null) {
            return syncDataList;
        }
        for (int j = 0; j < array.length(); j++) {
            JSONObject itemJSONObject = array.getJSONObject(j);
            if (itemJSONObject != null) {
                SyncData syncData = new SyncData();
                syncData.setLocalId(getStringFromJSONObject(itemJSONObject, "luid"));
                syncData.setGuid(getStringFromJSONObject(itemJSONObject, "guid"));
                if (itemJSONObject.has("data")) {
                    String data = itemJSONObject.getString("data");
                    syncData.setData(data);
                }
                if (itemJSONObject.has("syncSn")) {
                    int syncSn = itemJSONObject.getInt("syncSn");
                    syncData.setSyncSn(syncSn);
                }
                if (itemJSONObject.has("version")) {
                    int version = itemJSONObject.getInt("version");
                    syncData.setVersion(version);
                }
                if (itemJSONObject.has("hash")) {
                    String hash = itemJSONObject.getString("hash");
                    syncData.setHash(hash);
                }
                if (itemJSONObject.has("recycleTime")) {
                    long recycleTime = itemJSONObject.getLong("recycleTime");
                    syncData.setRecycleTime(recycleTime);
                }
                if (itemJSONObject.has("recycleStatus")) {
                    int recycleStatus = itemJSONObject.getInt("recycleStatus");
                    syncData.setRecycleStatus(recycleStatus);
                }
                if (itemJSONObject.has("filelist")) {
                    JSONArray filelistJSONArray = itemJSONObject.getJSONArray("filelist");
                    List<SyncDataItem> filelist = parseSyncDataItemListFromJSONArray(filelistJSONArray);
                    syncData.setFileList(filelist);
                }
                if (itemJSONObject.has("downFileList")) {
                    JSONArray downFileListJSONArray = itemJSONObject.getJSONArray("downFileList");
                    List<SyncDataItem> downFileList = parseSyncDataItemListFromJSONArray(downFileListJSONArray);
                    syncData.setDownFileList(downFileList);
                }
                if (itemJSONObject.has("deleteFileList")) {
                    JSONArray deleteFileListJSONArray = itemJSONObject.getJSONArray("deleteFileList");
                    List<SyncDataItem> deleteFileList = parseSyncDataItemListFromJSONArray(deleteFileListJSONArray);
                    syncData.setDeleteFileList(deleteFileList);
                }
                if (itemJSONObject.has("uud")) {
                    String uud = itemJSONObject.getString("uud");
                    syncData.setUud(uud);
                }
                syncDataList.add(syncData);
            }
        }
        return syncDataList;
    }

    /**
     * Unlike parseSyncDataListFromJSONArray, "luid" and "data" are required and "uud" is not read.
     * The exception is caught here, so the items parsed before the failing one are still returned:
     * if the second of three objects lacks "data", the list holds only the first.
     */
    public ArrayList<SyncData> parseSyncDataListFromJSONArray1(JSONArray array) {
        ShareCloudTools.logInfo(TAG, "parseSyncDataListFromJSONArray1");
        ArrayList<SyncData> saveDataList = new ArrayList<>();
        if (array == null) {
            return saveDataList;
        }
        try {
            for (int j = 0; j < array.length(); j++) {
                JSONObject itemJSONObject = array.getJSONObject(j);
                if (itemJSONObject != null) {
                    SyncData syncData = new SyncData();
                    String id = itemJSONObject.getString("luid");
                    syncData.setLocalId(id);
                    String data = itemJSONObject.getString("data");
                    syncData.setData(data);
                    if (itemJSONObject.has("guid")) {
                        String guid = itemJSONObject.getString("guid");
                        syncData.setGuid(guid);
                    }
                    if (itemJSONObject.has("syncSn")) {
                        int syncSn = itemJSONObject.getInt("syncSn");
                        syncData.setSyncSn(syncSn);
                    }
                    if (itemJSONObject.has("version")) {
                        int version = itemJSONObject.getInt("version");
                        syncData.setVersion(version);
                    }
                    if (itemJSONObject.has("hash")) {
                        String hash = itemJSONObject.getString("hash");
                        syncData.setHash(hash);
                    }
                    if (itemJSONObject.has("recycleTime")) {
                        long recycleTime = itemJSONObject.getLong("recycleTime");
                        syncData.setRecycleTime(recycleTime);
                    }
                    if (itemJSONObject.has("recycleStatus")) {
                        int recycleStatus = itemJSONObject.getInt("recycleStatus");
                        syncData.setRecycleStatus(recycleStatus);
                    }
                    if (itemJSONObject.has("filelist")) {
                        JSONArray filelistJSONArray = itemJSONObject.getJSONArray("filelist");
                        List<SyncDataItem> filelist = parseSyncDataItemListFromJSONArray(filelistJSONArray);
                        syncData.setFileList(filelist);
                    }
                    if (itemJSONObject.has("downFileList")) {
                        JSONArray downFileListJSONArray = itemJSONObject.getJSONArray("downFileList");
                        List<SyncDataItem> downFileList = parseSyncDataItemListFromJSONArray(downFileListJSONArray);
                        syncData.setDownFileList(downFileList);
                    }
                    if (itemJSONObject.has("deleteFileList")) {
                        JSONArray deleteFileListJSONArray = itemJSONObject.getJSONArray("deleteFileList");
                        List<SyncDataItem> deleteFileList = parseSyncDataItemListFromJSONArray(deleteFileListJSONArray);
                        syncData.setDeleteFileList(deleteFileList);
                    }
                    saveDataList.add(syncData);
                }
            }
        } catch (JSONException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "parseSyncDataListFromJSONArray1 error", e);
        }
        return saveDataList;
    }

    /**
     * Returns null for an absent key, so callers can leave fields unset. A present key that is not
     * a string is converted by getString or throws JSONException.
     */
    private String getStringFromJSONObject(JSONObject jsonObject, String params) throws JSONException {
        String result = null;
        if (jsonObject.has(params)) {
            result = jsonObject.getString(params);
        }
        return result;
    }

    /**
     * Sends the status broadcast with sync false. Only endSync passes true, through the
     * two-argument form.
     */
    private void sendSyncStatusBroadcast(String appName) {
        sendSyncStatusBroadcast(appName, false);
    }

    /**
     * LocalBroadcastManager only delivers broadcasts sent inside this process, so only this app's
     * code can reach the STOP_AIDL_TASK and SENDCALLBACK handling. The receiver object is reused
     * if one already exists.
     */
    private void registerLocalBroadcastReceiver() {
        if (mLocalReceiver == null) {
            mLocalReceiver = new LocalReceiver();
        }
        IntentFilter localFilter = new IntentFilter();
        // LocalBroadcast
        localFilter.addAction("com.hihonor.hncloud.intent.SENDCALLBACK");
        localFilter.addAction("com.hihonor.hncloud.intent.STOP_AIDL_TASK");
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, localFilter);
    }

    /**
     * Setting the field to null lets a later registerLocalBroadcastReceiver create a fresh
     * receiver.
     */
    private void unregisterLocalReceiver() {
        if (mLocalReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
            mLocalReceiver = null;
        }
    }

    // 本地广播接收器
    private SafeBroadcastReceiver mLocalReceiver;

    /**
     * The stop code is stored before any task is stopped, so callbacks that the stopping tasks
     * still produce already carry it. Keys are matched by prefix, so "notepad" also stops tasks
     * under "notepad2". Only AbstractTask entries are stopped, and they are removed straight from
     * the dispatcher's own map.
     */
    public void stopAIDLTask(String appName, int code) {
        LogUtil2.logValueAndInt("stopAIDLTask appName: ", code, appName, ", code: ", TAG);
        stopCodeList.put(appName, code);
        try {
            Map<String, ICBTask> currentICBTaskMap = this.mDispatcher.getmCurrentICBTaskMap();
            Iterator<String> it = currentICBTaskMap.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                if (key.startsWith(appName)) {
                    ICBTask icbTask = currentICBTaskMap.get(key);
                    if (icbTask instanceof AbstractTask) {
                        ((AbstractTask) icbTask).stop(code);
                        it.remove();
                    }
                }
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "stopAIDLTask error: ", e);
        }
    }

    /**
     * Handles two in-process actions. STOP_AIDL_TASK stops the app's running tasks. SENDCALLBACK
     * checks a result against the registered session, applies any stop code, reports failures and
     * queues the result for CallBackHandler.
     */
    public class LocalReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            StringBuilderHelper.logValue("onReceiveMsg action: ", action, TAG);
            try {
                String appName = intent.getStringExtra("msgType");
                // The app name comes from the "msgType" extra. A stop intent without "resultCode"
                // stops the tasks with -1.
                if ("com.hihonor.hncloud.intent.STOP_AIDL_TASK".equals(action)) {
                    int stopCode = intent.getIntExtra("resultCode", -1);
                    stopAIDLTask(appName, stopCode);
                    return;
                }
                if (!"com.hihonor.hncloud.intent.SENDCALLBACK".equals(action)) {
                    return;
                }
                Bundle bundle = intent.getBundleExtra("bundle");
                int msgID = intent.getIntExtra("msgID", 0);
                // A SENDCALLBACK intent without a "bundle" extra throws here, and the outer catch
                // logs it.
                String sessionSum = (String) bundle.get("session");
                String sessionKey = SyncLogicServiceUtil.getSessionKey(bundle, appName);
                SyncSession syncSessionRegister = sKeySessionMap.get(sessionKey);
                // Every message except 10021 is dropped unless a SyncSession is registered for the
                // key and its session string equals the bundle's "session". Keys served only by a
                // legacy callback therefore pass just 10021 messages.
                if (10021 != msgID && (syncSessionRegister == null
                    || !syncSessionRegister.getSession().equals(sessionSum))) {
                    ShareCloudTools.logInfo(TAG, "CallBack is not Adapted.");
                    return;
                }
                // Message 10009, which endSync broadcasts with result 0, keeps its own code. Every
                // other message of a stopped app gets the stored stop code and its description, so
                // clients see why the app stopped.
                if (msgID != 10009) {
                    Integer integer = stopCodeList.get(appName);
                    if (integer != null) {
                        ShareCloudTools.logInfo(TAG, "integer stop code: " + integer + ", appName: " + appName);
                        bundle.putInt("resultCode", integer);
                        bundle.putString("resultMsg", CallBackConstants.getErrorDescMap().get(integer));
                    }
                }
                // A non-zero result is reported to SyncMonitor unless the session's report map has
                // useContinueSync set to "true". A missing map counts as false, so the error is
                // reported.
                int resultCode = bundle.getInt("resultCode", 0);
                if (resultCode != 0) {
                    SyncMonitor mSyncMonitor = SyncMonitorHolder.caches;
                    Map map = (Map) mSyncMonitor.sessionReports.get(sessionKey);
                    boolean isUseContinueSync = false;
                    if (map != null) {
                        String useContinueSyncStr = (String) map.get("useContinueSync");
                        ShareCloudTools.logInfo("SyncMonitor", "isUseContinueSync: "
                            + useContinueSyncStr);
                        isUseContinueSync = Boolean.parseBoolean(useContinueSyncStr);
                    }
                    if (!isUseContinueSync) {
                        mSyncMonitor.reportError(resultCode, sessionKey, bundle.getString("resultMsg"));
                    }
                }
                String dataType = intent.getStringExtra("dataType");
                int syncSn = intent.getIntExtra("syncSn", 0);
                // An intent without "msgID" defaults to 0. It has already been error-reported
                // above but is not delivered.
                if (msgID == 0) {
                    return;
                }
                // The message obj keeps the original bundle, which holds the payload and the
                // package, while setData carries the routing fields read from the intent,
                // including the big-data-delete flag.
                Message message = callbackHandler.obtainMessage();
                message.what = CALL_BACK_MSG_ID;
                message.obj = bundle;
                Bundle mBundle = new Bundle();
                mBundle.putInt("msgID", msgID);
                mBundle.putInt("resultCode", resultCode);
                mBundle.putString("msgType", appName);
                mBundle.putString("dataType", dataType);
                mBundle.putInt("syncSn", syncSn);
                boolean isBigDatDelete = intent.getBooleanExtra("is_bigdata_delete", false);
                mBundle.putBoolean("is_bigdata_delete", isBigDatDelete);
                mBundle.putString("session", sessionSum);
                message.setData(mBundle);
                try {
                    // After onDestroy the callback thread has quit, so the message is logged and
                    // dropped instead of being posted to a dead looper.
                    if (callbackHandlerThread.isAlive()) {
                        callbackHandler.sendMessage(message);
                    } else {
                        ShareCloudTools.logError(TAG, "sendMessage error service has destroyed");
                    }
                } catch (Exception e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "onReceiveMsg error", e);
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "onReceive error", e);
            }
        }
    }

    /**
     * Runs on the SYNC_CALLBACK thread and is the only place that delivers results to clients.
     * After a successful delivery it re-arms the heartbeat timeout or the unregister timeout, and
     * after a failure it releases the app's lock and sync status.
     */
    public class CallBackHandler extends Handler {
        public CallBackHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CALL_BACK_MSG_ID) {
                try {
                    Bundle bundle = (Bundle) msg.obj;
                    BaseBundle data = msg.getData();
                    int msgID = data.getInt("msgID");
                    String appName = data.getString("msgType");
                    String dataType = data.getString("dataType");
                    int syncSn = data.getInt("syncSn");
                    int resultCode = bundle.getInt("resultCode");
                    String syncPackageName = bundle.getString("sync_module_package_name");
                    String sessionSum = bundle.getString("session");
                    boolean isContinueSync = bundle.getBoolean("continueSync");
                    ShareCloudTools.logInfo(TAG, "CallBackHandler handleMessage msgID: " + msgID
                        + ", packageName: " + syncPackageName + ", appName: " + appName + ", dataCategory: " + dataType
                        + ", resultCode: " + resultCode + ", continueSync: " + isContinueSync);
                    // Cleared before delivery so that only a split during this delivery can
                    // trigger the closing message below.
                    isSendMessageInBatches = false;
                    String sessionKey = SyncLogicServiceUtil.getSessionKey(syncPackageName, appName);
                    SyncSession currentSession = sKeySessionMap.get(sessionKey);
                    // A message is delivered when no session is registered for the key, as for
                    // legacy callbacks, or when the registered session accepts the message's
                    // session string. Otherwise only the failure cleanup further down runs.
                    if (currentSession == null || currentSession.isMessageSessionValid(sessionSum)) {
                        if (currentSession != null) {
                            // Updates the bundle using the current session string before delivery,
                            // and records the send against the current session in SyncMonitor.
                            SyncDataUtil.updateBundle(appName, bundle, currentSession.getSession());
                            SyncMonitorHolder.caches.recordSendMessage(msgID, sessionKey, currentSession.getSession());
                        }
                        sendCallbackMessage(appName, msgID, bundle, syncPackageName, sessionSum);
                        // The payload went out as split byte halves, so a bundle flagged
                        // is_in_batches and is_send_over follows. For 10001 it also carries the
                        // is_incrementally_query flag.
                        if (isSendMessageInBatches) {
                            boolean isIncrementally = bundle.getBoolean("is_incrementally_query", false);
                            sendMessageOver(appName, msgID, resultCode, syncPackageName, isIncrementally, sessionSum);
                            isSendMessageInBatches = false;
                        }

                        // Most messages restart the 3-minute heartbeat timeout, so the client must
                        // answer before it fires. The five listed ids only re-arm the unregister
                        // timeout: 3 minutes after 10009 and 10 minutes after the other four.
                        if (sCallbacksLegacy.get(sessionKey) != null || sKeySessionMap.containsKey(sessionKey)) {
                            // After the callback is executed successfully,
                            // timeout will be sent and synchronization will be terminated automatic
                            if (msgID != 10009
                                && msgID != 10021
                                && msgID != 10005
                                && msgID != 10031
                                && msgID != 10032) {
                                boolean isBigDataDelete = data.getBoolean("is_bigdata_delete");
                                sendTimeOutMessage(appName, dataType, syncSn, syncPackageName, isBigDataDelete);
                            } else {
                                sendUnregisterTimeoutMessage(appName, sessionKey,
                                    (msgID == 10009) ? END_REMOVE_UNREGISTER_DELAY_TIME : REMOVE_UNREGISTER_DELAY_TIME);
                            }
                        }
                    } else {
                        ShareCloudTools.logWarning(TAG, "handleMessage session diff: " + "session: "
                            + currentSession.getSession() + ",msgSession: " + sessionSum);
                    }
                    // This runs even when the session did not match. A failed result that is not
                    // marked continueSync releases the app's sync lock, drops its heartbeat
                    // message and removes its sync status, so the app can be started again.
                    if (resultCode != 0 && !isContinueSync) {
                        SyncLockManager.getInstance().removeLock(appName);
                        HeartManager.getInstance().removeMessage(appName);
                        // removeSyncStatus joins its two arguments, so the entry removed here is
                        // keyed by the package name, "_" and appName.
                        removeSyncStatus(syncPackageName, appName);
                    }
                } catch (Exception e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "handleMessage error", e);
                }
            }
        }
    }

    // 通过sessionKey取到sessionholder,最终或消息通信
    private void sendCallbackMessage(String appName, int msgID, Bundle bundle,
        String syncPackageName, String sessionSum) {
        // A null bundle sends nothing. On TransactionTooLargeException the bundle is turned into
        // bytes and split in halves by handleTransParcelDataTooLarge, which sends each half back
        // through this method, so a half that is still too large is split again.
        if (bundle != null) {
            // A successful gallery 10001 result is never sent whole. Its Etags and Ctags go out as
            // separate list bundles, followed by a closing bundle or a request for the next
            // summary batch.
            if (msgID == 10001 && FileUtilsCore.isGalleryApp(appName)) {
                // Optimize interface calls to through batch processing and return Etag and CTag separately
                sendCloudDataOnBatch(appName, msgID, bundle, syncPackageName, sessionSum);
                return;
            }
            try {
                sendMessage(appName, msgID, bundle, syncPackageName, sessionSum);
            } catch (TransactionTooLargeException e) {
                // a message of an outdated session is dropped instead of being split
                String registrySessionKey = SyncLogicServiceUtil.getSessionKey(syncPackageName, appName);
                SyncSession registrySession = sKeySessionMap.get(registrySessionKey);
                if (registrySession != null && !registrySession.isMessageSessionValid(sessionSum)) {
                    ShareCloudTools.logWarning(TAG, "sendCallbackMessage session diff,session: "
                        + registrySession.getSession() + ",msgSession: " + sessionSum);
                } else {
                    isSendMessageInBatches = true;
                    handleTransParcelDataTooLarge(appName, msgID, bundle, syncPackageName, sessionSum);
                }
            } catch (RemoteException e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "sendMessage exception", e);
            }
        }
    }

    /**
     * A failed result goes out whole, falling back to splitting. A successful one sends the Etags
     * in batches of 100, then all Ctags in one bundle, and records how long each step took under
     * the session key.
     */
    private void sendCloudDataOnBatch(String appName, int msgID, Bundle bundle, String syncPackageName,
        String sessionSum) {
        int resultCode = bundle.getInt("resultCode");
        if (resultCode != 0) {
            try {
                sendMessage(appName, msgID, bundle, syncPackageName, sessionSum);
            } catch (TransactionTooLargeException e) {
                isSendMessageInBatches = true;
                handleTransParcelDataTooLarge(appName, msgID, bundle, syncPackageName, sessionSum);
            } catch (RemoteException e) {
                ShareCloudTools.logError(TAG, "sendCloudDataOnBatch exception: " + e.getMessage());
            }
        } else {
            long startSendEtagTime = System.currentTimeMillis();
            sendEtag(appName, msgID, bundle, syncPackageName, sessionSum);
            String sessionKey = SyncLogicServiceUtil.getSessionKey(syncPackageName, appName);
            SyncProcessMonitor2 syncProcessMonitor = SyncProcessMonitor.monitor;
            syncProcessMonitor.recordConsumeTime(System.currentTimeMillis() - startSendEtagTime, sessionKey,
                "sendEtag");
            ParcelableMap cloudBundleCtag = bundle.getParcelable("cloud_ctag_map");
            boolean isIncrementally = bundle.getBoolean("is_incrementally_query");
            if (cloudBundleCtag != null) {
                // Only the Ctag values are sent; the map keys are not used.
                ArrayList ctagList = new ArrayList<>(cloudBundleCtag.getMap().values());
                Bundle ctagBundle = buildBundle(syncPackageName, isIncrementally, Boolean.FALSE, ctagList, null);
                try {
                    long startSendCtagTime = System.currentTimeMillis();
                    sendMessage(appName, msgID, ctagBundle, syncPackageName, sessionSum);
                    syncProcessMonitor.recordConsumeTime(System.currentTimeMillis() - startSendCtagTime,
                        sessionKey, "sendCtag");
                } catch (TransactionTooLargeException e) {
                    isSendMessageInBatches = true;
                    handleTransParcelDataTooLarge(appName, msgID, ctagBundle, syncPackageName, sessionSum);
                } catch (RemoteException e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "sendMessage exception", e);
                }
            }
            // Runs after the Ctags whether or not any were present, so every successful batch ends
            // with either a closing bundle or a request for the next batch.
            checkSummaryBatchOver(bundle, appName, msgID, syncPackageName, sessionSum, isIncrementally);
        }
    }

    /**
     * When the bundle is not marked is_batch_over, message 55000016 is sent to the dispatcher with
     * the type name, syncSn, package, session and the summary_batch number read from the same
     * bundle.
     */
    private void checkSummaryBatchOver(Bundle bundle, String appName, int msgID, String syncPackageName,
        String sessionSum, boolean isIncrementally) {
        if (bundle.getBoolean("is_batch_over", false)) {
            ShareCloudTools.logInfo(TAG, "checkSummaryBatchOver batch over");
            sendSummaryBatchOver(appName, msgID, syncPackageName, isIncrementally, sessionSum);
        } else {
            // Req cloud data summary
            String dataType = bundle.getString("typeName");
            int batchOrder = bundle.getInt("summary_batch");
            int syncSn = bundle.getInt("syncSn");
            IPCParams param = new IPCParams();
            param.putParam("appName", appName);
            param.putParam("typeName", dataType);
            param.putParam("syncSn", syncSn);
            param.putParam("sync_module_package_name", syncPackageName);
            param.putParam("session", sessionSum);
            param.putParam("summary_batch", batchOrder);
            ShareCloudTools
                .logInfo(TAG,
                    "checkSummaryBatchOver batch summary appName: " + appName + ", " + "dataCategory: " + dataType
                        + ", syncSn: " + syncSn + ", batch: " + batchOrder);
            mDispatcher.sendMsg(new AidlMsg(param, 55000016));
        }
    }

    /**
     * The closing bundle carries no payload, only the result code and the batch flags.
     * TransactionTooLargeException is a RemoteException, so it is logged here like any other
     * failure.
     */
    private void sendMessageOver(String appName, int msgID, int resultCode, String syncPackageName,
        boolean isIncrementally, String sessionSum) {
        try {
            Bundle bundleOver = new Bundle();
            bundleOver.putInt("resultCode", resultCode);
            bundleOver.putBoolean("is_in_batches", true);
            bundleOver.putBoolean("is_send_over", true);
            if (10001 == msgID) {
                bundleOver.putBoolean("is_incrementally_query", isIncrementally);
            }
            sendMessage(appName, msgID, bundleOver, syncPackageName, sessionSum);
        } catch (RemoteException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "sendMessageOver error", e);
        }
    }

    // callback message to client
    private void sendMessage(String appName, int msgID, Bundle bundle, String syncPackageName,
        String sessionSum) throws RemoteException {
        // A legacy RemoteCallbackList for the key takes precedence. Otherwise the registered
        // SyncSession delivers the message with the session string. With neither, the message is
        // dropped and the app's sync lock is released.
        ShareCloudTools.logInfo(TAG, "Begin sendMessage , appName: " + appName + " , msgId: " + msgID
            + ", syncPackageName: " + syncPackageName);
        String sessionKey = SyncLogicServiceUtil.getSessionKey(syncPackageName, appName);
        RemoteCallbackList<DownloadCallback> sendCallback = sCallbacksLegacy.get(sessionKey);
        if (sendCallback == null) {
            SyncSession syncSession = sKeySessionMap.get(sessionKey);
            if (syncSession == null) {
                ShareCloudTools.logError(TAG, "callback is null");
                SyncLockManager.getInstance().removeLock(appName);
            } else {
                syncSession.sendMessage(msgID, bundle, sessionSum);
            }
            return;
        }
        // The broadcast opened here is always closed before returning, for split halves and
        // etag batches as well as for closing messages.
        int length = sendCallback.beginBroadcast();
        LogUtil2.logInt(length, "beginBroadcast = ", TAG);
        try {
            // A RemoteException from one client callback leaves the loop, skips the later items
            // and reaches the caller, which decides whether to split or log it.
            for (int i = 0; i < length; i++) {
                sendCallback.getBroadcastItem(i).sendMessage(msgID, bundle);
            }
        } finally {
            sendCallback.finishBroadcast();
        }
    }

    /**
     * The local broadcast only tells listeners which app changed. SyncRepository gets the sync
     * flag itself, and that flag is true only when endSync calls this method.
     */
    private void sendSyncStatusBroadcast(String appName, boolean sync) {
        ShareCloudTools.logInfo(TAG, "sendSyncStatusBroadcast appName " + appName);
        SafeIntent intent = new SafeIntent(new Intent());
        intent.setAction("com.hihonor.hncloud.sync.status");
        intent.putExtra("appName", appName);
        intent.setPackage(getPackageName());
        LocalBroadcastManager.getInstance(mAppContext).sendBroadcast(intent);
        SyncRepository.updateSyncStatus(appName, sync);
    }

    /**
     * Each entry is removed from the parcelled map as it is collected, so the map is empty
     * afterwards. startSendEtag clears the list after every send, which lets it fill up again: 250
     * tags go out as 100, 100 and 50.
     */
    private void sendEtag(String appName, int msgID, Bundle bundle, String syncPackageName, String sessionSum) {
        ParcelableMap cloudBundle = bundle.getParcelable("cloud_etag_map");
        boolean isIncrementally = bundle.getBoolean("is_incrementally_query");
        if (cloudBundle == null || cloudBundle.getMap() == null) {
            ShareCloudTools.logWarning(TAG, "sendEtag: etagMap is null");
            return;
        }
        Map etagMap = cloudBundle.getMap();
        ShareCloudTools.logInfo(TAG, "sendEtag etagMap.size: " + etagMap.size());
        ArrayList<DataTag> dataTags = new ArrayList<>();
        Iterator iterator = etagMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            dataTags.add((DataTag) entry.getValue());
            int eTagSize = dataTags.size();
            if (eTagSize == BATCH_SIZE) {
                startSendEtag(appName, msgID, syncPackageName, dataTags, isIncrementally, sessionSum);
            }
            iterator.remove();
        }
        if (!dataTags.isEmpty()) {
            startSendEtag(appName, msgID, syncPackageName, dataTags, isIncrementally, sessionSum);
        }
    }

    /**
     * If the batch is too large, it is split in two and each half is sent again by recursion. For
     * 5 tags, the first half takes indexes 0 and 1 and the second takes the other 3. A single tag
     * that is still too large is dropped, because sizes of 1 are not resent. The finally block
     * empties the caller's list so sendEtag can reuse it.
     */
    private void startSendEtag(String appName, int msgID, String syncPackageName, ArrayList<DataTag> dataTags,
        boolean isIncrementally, String sessionSum) {
        Bundle bundle = buildBundle(syncPackageName, isIncrementally, Boolean.FALSE, null, dataTags);
        try {
            sendMessage(appName, msgID, bundle, syncPackageName, sessionSum);
        } catch (TransactionTooLargeException e) {
            // batch transfer on failure
            ShareCloudTools.logWarning(TAG, "sendEtag too lager");
            Iterator<DataTag> iterator = dataTags.iterator();
            int eTagSize = dataTags.size();
            int i = 0;
            ArrayList<DataTag> sendEtagListPart1 = new ArrayList<>();
            ArrayList<DataTag> sendEtagListPart2 = new ArrayList<>();
            while (iterator.hasNext()) {
                DataTag entry = iterator.next();
                if (i < eTagSize / 2) {
                    sendEtagListPart1.add(entry);
                } else {
                    sendEtagListPart2.add(entry);
                }
                i++;
                iterator.remove();
            }
            if (eTagSize > 1) {
                startSendEtag(appName, msgID, syncPackageName, sendEtagListPart1, isIncrementally, sessionSum);
                startSendEtag(appName, msgID, syncPackageName, sendEtagListPart2, isIncrementally, sessionSum);
            }
        } catch (RemoteException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "sendEtag exception", e);
        } finally {
            if (dataTags != null) {
                dataTags.clear();
            }
        }
    }

    /**
     * All Etag and Ctag bundles share these flags. A null ctags or etags list is stored as null,
     * so the client must accept a bundle that carries only one kind of tag.
     */
    private static Bundle buildBundle(String syncPackageName, boolean isIncrementally, Boolean isSendOver,
        ArrayList<CategoryTag> ctags, ArrayList<DataTag> etags) {
        Bundle bundleEtag = new Bundle();
        bundleEtag.putBoolean("is_in_batches", true);
        bundleEtag.putBoolean("is_send_by_list", true);
        bundleEtag.putBoolean("is_send_over", isSendOver);
        bundleEtag.putString("sync_module_package_name", syncPackageName);
        bundleEtag.putInt("resultCode", 0);
        bundleEtag.putParcelableArrayList("cloud_ctag", ctags);
        bundleEtag.putParcelableArrayList("cloud_etag", etags);
        bundleEtag.putBoolean("is_incrementally_query", isIncrementally);
        return bundleEtag;
    }

    // send an end message to the client
    private void sendSummaryBatchOver(String appName, int msgID, String syncPackageName, boolean isIncrementally,
        String sessionSum) {
        // The closing bundle holds no tags and has is_send_over set to true. A transaction-size
        // failure is only logged, because there is nothing left to split.
        ShareCloudTools.logInfo(TAG, "sendSummaryBatchOver");
        Bundle bc = buildBundle(syncPackageName, isIncrementally, Boolean.TRUE, null, null);
        try {
            sendMessage(appName, msgID, bc, syncPackageName, sessionSum);
        } catch (TransactionTooLargeException e) {
            ShareCloudTools.logWarning(TAG, "sendSummaryBatchOver too lager");
        } catch (RemoteException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "sendSummaryBatchOver error: " + e, e);
        }
    }

    /**
     * The payload is cut at length / 2: 7 bytes become 3 and 4, and the second copy starts at
     * index 3. Both halves keep the original resultCode and are sent through sendCallbackMessage,
     * so each can be halved again. An empty or null byte result sends nothing.
     */
    private void handleTransParcelDataTooLarge(String appName, int msgID, Bundle bundle,
        String syncPackageName, String sessionSum) {
        LogUtil2.logInt(msgID, "handleTranParcelDataTooLarge msgId: ", TAG);
        byte[] buffer = parseByteDataFromBundle(appName, msgID, bundle);
        if (buffer != null && buffer.length > 0) {
            LogUtil2.logAppendInt(new StringBuilder("handleTranParcelDataTooLarge buffer size: "), buffer.length,
                TAG);
            int buffer1Size = buffer.length / 2;
            byte[] buffer1 = new byte[buffer1Size];
            int buffer2Size = buffer.length - buffer1Size;
            byte[] buffer2 = new byte[buffer2Size];
            System.arraycopy(buffer, 0, buffer1, 0, buffer1Size);
            System.arraycopy(buffer, buffer.length / 2, buffer2, 0, buffer2Size);
            Bundle mBundle;
            if (bundle != null) {
                mBundle = bundle;
            } else {
                mBundle = new Bundle();
            }
            int resultCode = -1;
            // A failure reading the result code is logged and the halves keep -1.
            try {
                resultCode = mBundle.getInt("resultCode", -1);
            } catch (Exception exception) {
                LogUtil2.logThrowable(exception, new StringBuilder("getInt exception: "), "SafeBundle");
            }
            Bundle bundle1 = buildBatchBundle(resultCode, buffer1);
            Bundle bundle2 = buildBatchBundle(resultCode, buffer2);
            LogUtil2.logInt(buffer1Size, "handleTranParcelDataTooLarge send bundle ", TAG);
            sendCallbackMessage(appName, msgID, bundle1, syncPackageName, sessionSum);
            LogUtil2.logInt(buffer2Size, "handleTranParcelDataTooLarge send bundle ", TAG);
            sendCallbackMessage(appName, msgID, bundle2, syncPackageName, sessionSum);
        }
    }

    /**
     * A bundle that is already a batch returns its own bytes, so halves can be halved again. For
     * message 10002, gallery apps send the "cdata" string as UTF-8 and other apps turn a
     * parcelable list into bytes through the util class. 10001 is also converted by the util
     * class, and any other id gives an empty array.
     */
    private byte[] parseByteDataFromBundle(String appName, int msgID, Bundle bundle) {
        byte[] buffer = new byte[0];
        if (bundle.getBoolean("is_in_batches", false)) {
            return bundle.getByteArray("batches_data_bytes_key");
        } else {
            switch (msgID) {
                case 10002:
                    if (FileUtilsCore.isGalleryApp(appName)) {
                        String buffStr = bundle.getString("cdata");
                        if (buffStr != null) {
                            ShareCloudTools.logInfo(TAG, "parseByteDataFromBundle, data.length : " + buffStr.length());
                            return buffStr.getBytes(StandardCharsets.UTF_8);
                        }
                    } else {
                        ArrayList parcelableList = bundle.getParcelableArrayList("cdata");
                        if (parcelableList != null) {
                            return SyncLogicServiceUtil.parseQueryCloudData(parcelableList);
                        }
                    }
                    break;
                case 10001:
                    buffer = SyncLogicServiceUtil.parseBeginSyncData(bundle);
                    break;
                default:
                    break;
            }
            return buffer;
        }
    }

    /**
     * Each half is marked is_in_batches but never is_send_over. The client learns that the batches
     * are finished from the separate bundle that sendMessageOver sends.
     */
    private Bundle buildBatchBundle(int resultCode, byte[] data) {
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", resultCode);
        bundle.putByteArray("batches_data_bytes_key", data);
        bundle.putBoolean("is_in_batches", true);
        bundle.putBoolean("is_send_over", false);
        return bundle;
    }

    /**
     * onDestroy submits this task through TaskManager when a gallery session is still registered.
     */
    public static class NotifyTask extends FixedTask {
        @Override
        public void call() throws CException, Exception {
            ShareCloudTools.logInfo(TAG, "call notifyGallerySyncPause");
            GalleryTipHelper.getInstance().notifyGallerySyncPause();
        }
    }

    /**
     * Runs on Binder threads, so CommonUtil.getCallingPackageName and the per-uid chunk buffers
     * see the calling client. Nearly every method first calls
     * CoreConfigHelper.checkServicePermission and, when it fails, returns without acting (-1, 0 or
     * false where a value is expected). getAIDLVersion is the exception and returns -1 without
     * checking.
     */
    public class SyncServiceStub extends ISyncService.Stub {
        public SyncServiceStub() {
            attachInterface(this, "com.hihonor.hncloud.aidl.ISyncService");
        }

        @Override
        public void updateSyncHeartbeat(String appName, String dataType) throws RemoteException {
            // A caller without the service permission gets no heartbeat handling, so its pending
            // timeout is left as it was.
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            LogUtil2.logTwoValues("updateSyncHeartbeat, appName: ", appName, ", dataCategory: ", dataType, TAG);
            reSendTimeOutMessage(appName, dataType);
        }

        /**
         * Ends one data category with isTimeOut false, so the server's result comes back to the
         * client as message 10019.
         */
        @Override
        public void endSyncDatatype(String appName, String dataCategory, int ctagSyncSn) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            LogUtil2.logAppendInt(LogUtil2.buildMessage("endSyncDatatype, appName = ", appName, ", dataType = ",
                dataCategory, ", ctagSyncSn = "), ctagSyncSn, TAG);
            doEndSyncByDataCategory(appName, dataCategory, ctagSyncSn, false);
        }

        /**
         * Cancels the heartbeat timeout, records the item count in the Etag batch monitor if that
         * session is being tracked, and dispatches 55000010 with the current session string, or ""
         * if none is registered. Without an account the client gets failure 10036 instead.
         */
        @Override
        public void saveSyncResult(String appName, String dataCategory, List<SyncData> saveDataList,
            List<String> deleteList, boolean isEnd) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            String methodName = CommonUtils.formatPair(TAG, "saveSyncResult");
            ShareCloudTools.logInfo(TAG, "saveSyncResult, appName = " + appName + ", typeName = " + dataCategory
                + ", saveData = " + StringHelper.safeListToString(saveDataList));
            removeTimeOutMessage(appName);
            String syncPackageName = CommonUtil.getCallingPackageName(mAppContext);
            CloudServiceManager.getInstance(SyncLogicService.this.getApplicationContext());
            String sessionKey = SyncLogicServiceUtil.getSessionKey(syncPackageName, appName);
            SyncSession sessionSum = sKeySessionMap.get(sessionKey);
            String session = "";
            if (sessionSum != null) {
                session = sessionSum.getSession();
            }
            ETagDownloadInBatchMonitor eTagDownloadInBatchMonitor = ETagMonitorHolder.monitor;
            int eTagSize = saveDataList.size();
            if (eTagDownloadInBatchMonitor.isSessionReady(sessionKey)) {
                Map map = (Map) ((ConcurrentHashMap) eTagDownloadInBatchMonitor.sessionMap).get(sessionKey);
                if (map != null) {
                    map.put("saveDataNum", String.valueOf(eTagSize));
                }
            }
            if (AccountLoginState.hasAccountInfo(mAppContext)) {
                IPCParams param = new IPCParams();
                param.putParam("appName", appName);
                param.putParam("typeName", dataCategory);
                param.putParam("saveDataList", saveDataList);
                param.putParam("sync_module_package_name", syncPackageName);
                param.putParam("session", session);
                mDispatcher.sendMsg(new AidlMsg(param, 55000010));
            } else {
                SyncLogicServiceUtil.startSyncFailedCallBack(appName, syncPackageName, session,
                    mAppContext, 10036,
                    SyncConstant.ResultCode.getErrorDescMap().get(10036) + methodName);
                ShareCloudTools.logError(TAG, "saveSyncResult accountInfo error");
            }
        }

        @Override
        public void saveSyncResultV2(String appName, String dataCategory, String saveDataList,
            List<String> deleteList, boolean isEnd) throws RemoteException {
            // Gson turns the JSON text into SyncData objects, then saveSyncResult runs, which
            // checks the permission a second time.
            ShareCloudTools.logInfo(TAG, "saveSyncResultV2");
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }

            saveSyncResult(appName, dataCategory,
                new Gson().fromJson(saveDataList, new TypeToken<List<SyncData>>() {
                }.getType()), deleteList, isEnd);
        }

        /**
         * Chunks are appended per uid until a call with isEnd true arrives. The bytes of that
         * final call are not read, so the buffer must by then hold the whole object, for example
         * {"saveData":[{"luid":"1"}],"deleteList":"[a, b]"}, where deleteList is bracketed text
         * that string2Arrays splits.
         */
        @Override
        public void saveSyncResultForTransTooLarge(String appName, String dataCategory, byte[] saveData,
            boolean isEnd) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            removeTimeOutMessage(appName);
            if (!isEnd) {
                try {
                    getBatchesBuffer().append(new String(saveData, StandardCharsets.UTF_8));
                } catch (Exception e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "saveSyncResultForTransTooLarge error", e);
                }
            } else {
                try {
                    JSONObject saveDataJsonObject
                        = new JSONObject(getBatchesBuffer().toString());
                    JSONArray saveDataJary = saveDataJsonObject.getJSONArray("saveData");
                    List<SyncData> saveDataList = parseSyncDataListFromJSONArray(saveDataJary);
                    String deleteString = saveDataJsonObject.getString("deleteList");
                    ArrayList<String> deleteList = string2Arrays(deleteString);
                    saveSyncResult(appName, dataCategory, saveDataList, deleteList, true);
                } catch (JSONException e) {
                    ShareCloudTools
                        .logErrorWithThrowable(TAG, "saveSyncResultForTransTooLarge error", e);
                }
                // The buffer is reset whether or not its content parsed.
                clearBatchesBuffer();
            }
        }

        /**
         * Closes the whole sync of an app. It clears the trace id, the stop code, the timeout, the
         * lock and the file tasks, ends the session and broadcasts message 10009 with result 0. It
         * then reports results, dispatches 55000012 and finally drops the app's sync status. The
         * status is recorded as success if any category result is "0".
         */
        @Override
        public void endSync(String appName, List<String> typeList, List<String> typeResultList) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            ShareCloudTools.logInfo(TAG,
                "endSync, appName = " + appName + ", dataTypeList = " + StringHelper
                    .safeListToString(typeList) + ", dataTypeResultList = " + StringHelper
                    .safeListToString(typeResultList));
            TraceIdManager traceIdManager = TraceIdManagerHolder.traceIdManager;
            String traceId = traceIdManager.getTraceId(appName);
            traceIdManager.removeTraceId(appName);
            stopCodeList.remove(appName);
            String syncPackageName = CommonUtil.getCallingPackageName(mAppContext);
            removeTimeOutMessage(appName);
            if (typeResultList.contains("0")) {
                recordSyncStatus(appName, false, 0);
            } else {
                recordSyncStatus(appName, false, -1);
            }
            // For "wlan", any result other than "0" stores the current time as the last sync
            // failure, and an all-"0" list clears the retry state.
            if ("wlan".equals(appName)) {
                if (typeResultList.stream().anyMatch(result -> !"0".equals(result))) {
                    SpUtil.setLastSyncFailTime(SyncLogicService.this.getApplicationContext(), System.currentTimeMillis());
                } else {
                    SpUtil.clearRetryStatus(mAppContext);
                }
            }
            StartSyncTask.removeCtag(appName);
            CfsManager.getInstance(mAppContext).fileTaskStop(appName);

            SyncLockManager.getInstance().removeLock(appName);
            String sessionKey = SyncLogicServiceUtil.getSessionKey(syncPackageName, appName);
            SyncSession currentSession = sKeySessionMap.get(sessionKey);
            if (currentSession != null) {
                // The session is only ended, not unregistered. The 10009 message sent below then
                // arms the 3-minute unregister timeout through CallBackHandler.
                currentSession.end();
            }
            String session = currentSession == null ? "" : currentSession.getSession();
            SafeIntent intent = new SafeIntent(new Intent());
            intent.setAction("com.hihonor.hncloud.intent.SENDCALLBACK");
            intent.putExtra("msgType", appName);
            intent.putExtra("msgID", 10009);
            Bundle extra = new Bundle();
            extra.putInt("resultCode", 0);
            extra.putString("sync_module_package_name", syncPackageName);
            extra.putString("session", session);
            intent.putExtra("bundle", extra);
            intent.setPackage(mAppContext.getPackageName());
            LocalBroadcastManager.getInstance(mAppContext).sendBroadcast(intent);
            endSyncReportAndRelease(sessionKey);
            // Real-time statistics and reporting on the synchronization results of data category synchronization
            FileDownloadMonitor cacheManager = CacheRegistry3.caches;
            ConcurrentHashMap fileBatchCache = cacheManager.batchBeans;
            ConcurrentHashMap syncTimeMap = cacheManager.fileParams;

            // The first failure code other than "-1" wins; "-1" is kept only when every failure is
            // "-1". With ["0","-1","5"], resultStatus is "-1" and errorCode is "5". With
            // ["0","-1"], errorCode is "-1".
            if (typeList != null) {
                ShareCloudTools.logDebug("SyncResultMonitor", "endSyncResult.");
                String resultStatus = "0";
                String errorCode = "0";
                for (String resultItem : typeResultList) {
                    if (!"0".equals(resultItem)) {
                        resultStatus = "-1";
                        errorCode = resultItem;
                        if (!"-1".equals(resultItem)) {
                            break;
                        }
                    }
                }
                Map<String, String> commonMap = new ConcurrentHashMap<>();
                commonMap.put("sessionKey", sessionKey == null ? "" : sessionKey);
                commonMap.put("session", session == null ? "" : session);
                commonMap.put("eventName", "sync_result");
                commonMap.put("appName", appName == null ? "" : appName);
                commonMap.put("traceId", traceId);
                // Sync time is measured from the start time that hasPermission stored for order 1
                // and is 0 when none was stored.
                Long startTime = (Long) syncTimeMap.get(sessionKey);
                long syncTime;
                if (syncTimeMap.containsKey(sessionKey) && startTime != null) {
                    syncTime = System.currentTimeMillis() - startTime;
                    commonMap.put("consumeTime", String.valueOf(syncTime));
                    CopyOnWriteArrayList syncTimes = GlobalState.syncTimes;
                } else {
                    syncTime = 0L;
                }

                commonMap.put("syncStatus", resultStatus);
                commonMap.put("syncCategoryList", typeList.toString());
                commonMap.put("syncStatusList", typeResultList.toString());
                commonMap.put("errorCode", errorCode == null ? "" : errorCode);

                StatsSnapshot fileBatchBean = (StatsSnapshot) fileBatchCache.get(sessionKey);
                if (fileBatchBean != null) {
                    int dataNum = fileBatchBean.dataNum;
                    int dataNumT = 0;
                    if (dataNum > BATCH_SIZE) {
                        dataNumT = 1;
                    }
                    // File transfer time is taken out of the total. For example, 10000 ms in total
                    // with 3000 ms of uploads and 2000 ms of downloads gives a
                    // syncMetricConsumeTime of 5000.
                    long syncMetricTime = syncTime - fileBatchBean.uploadFileConsumeTime
                        - fileBatchBean.downloadFileConsumeTime;
                    commonMap.put("dataNum", String.valueOf(dataNum));
                    commonMap.put("dataNumRange", String.valueOf(dataNumT));

                    commonMap.put("uploadFileNum", String.valueOf(fileBatchBean.uploadFileNum));
                    commonMap.put("uploadFileConsumeTime", String.valueOf(fileBatchBean.uploadFileConsumeTime));
                    commonMap.put("downloadFileNum", String.valueOf(fileBatchBean.downloadFileNum));
                    commonMap.put("downloadFileSize", String.valueOf(fileBatchBean.downloadFileSize));
                    commonMap.put("downloadFileConsumeTime", String.valueOf(fileBatchBean.downloadFileConsumeTime));
                    commonMap.put("syncMetricConsumeTime", String.valueOf(syncMetricTime));
                }

                for (Map.Entry<String, String> x : commonMap.entrySet()) {
                    ShareCloudTools.logDebug("SyncResultMonitor", x.getKey() + " --> " + x.getValue());
                }

                ShareCloudTools.logDebug("SyncResultMonitor", "report, sessionKey = "
                    + sessionKey + ", eventId = 880705010004");

                HiAnalyticsUtil.sendOmEventWithId("880705010004", "900000443",
                    new LinkedHashMap<>(commonMap));

                ShareCloudTools.logDebug("SyncResultMonitor", "release, sessionKey = " + sessionKey);
                // Drops the start time and the file statistics of this session, so the next sync
                // of the same key starts its counters from zero.
                if (!TextUtils.isEmpty(sessionKey)) {
                    syncTimeMap.remove(sessionKey);
                    fileBatchCache.remove(sessionKey);
                    cacheManager.fileBeans.remove(sessionKey);
                }
            } else {
                ShareCloudTools.logWarning("SyncResultMonitor", "endSyncResult dataTypeList or dataTypeResultList is null");
            }
            CloudServiceManager.getInstance(SyncLogicService.this.getApplicationContext());
            boolean hasAccountInfo = AccountLoginState.hasAccountInfo(mAppContext);
            if (hasAccountInfo) {
                IPCParams param = new IPCParams();
                param.putParam("appName", appName);
                param.putParam("sync_module_package_name", syncPackageName);
                param.putParam("session", session);
                param.putParam("traceId", traceId);
                mDispatcher.sendMsg(new AidlMsg(param, 55000012));
                LinkedHashMap<String, String> reportValues = new LinkedHashMap<>();
                String errorCode;
                int scucFlag;
                int errFlag;
                // More than 20 results count as an error with a fixed message. Otherwise the
                // success flag is set if any result is "0" and the error flag if any is not. For
                // example, ["0","3"] gives sucFlag "0", errFlag "1" and psucFlag "1", while
                // ["0","0"] gives sucFlag "1".
                if (typeResultList.size() > 20) {
                    errorCode = "dataTypeResultList is oversized";
                    scucFlag = 0;
                    errFlag = 1;
                } else if (typeResultList.size() > 0) {
                    errorCode = String.join(",",
                        (List<String>) typeResultList.stream().map(new DispatchFunction(11)).collect(Collectors.toList()));
                    int scucFlag2 = 0;
                    int errFlag2 = 0;
                    for (String temp : typeResultList) {
                        if (TextUtils.equals(temp, "0")) {
                            scucFlag2 = 1;
                        } else {
                            errFlag2 = 1;
                        }
                    }
                    scucFlag = scucFlag2;
                    errFlag = errFlag2;
                } else {
                    scucFlag = 0;
                    errFlag = 0;
                    errorCode = "";
                }
                String syncTime = "0";
                String sumResult = "";
                String syncSum = "0";
                // With a registered session, an end_sync point is added before the summary, time
                // and count are read, and the point data for sessionKey_session is then cleared so
                // it is not reported twice.
                if (!"".equals(session)) {
                    String sessionMappingKey = sessionKey + "_" + session;
                    mHaSumUtil.statisticsPointInfo(sessionMappingKey,
                        "{\"business_id\":\"end_sync\",\"returnCode\":0,\"syncInfo\":null}");
                    sumResult = mHaSumUtil.getResult(sessionMappingKey);
                    syncTime = mHaSumUtil.getItemResult(sessionMappingKey, "syncTime");
                    syncSum = mHaSumUtil.getItemResult(sessionMappingKey, "syncSum");
                    mHaSumUtil.clear(sessionMappingKey);
                }
                String sucFlag;
                if (scucFlag == 1 && errFlag == 0) {
                    sucFlag = "1";
                } else {
                    sucFlag = "0";
                }
                String psucFlag;
                if (scucFlag == 1 && errFlag == 1) {
                    psucFlag = "1";
                } else {
                    psucFlag = "0";
                }
                reportValues.put("appName", appName);
                reportValues.put("sucFlag", sucFlag);
                if (errFlag == 1) {
                    reportValues.put("errFlag", "1");
                } else {
                    reportValues.put("errFlag", "0");
                }
                reportValues.put("errorCode", errorCode);
                reportValues.put("psucFlag", psucFlag);
                reportValues.put("statistics_point", sumResult);
                reportValues.put("syncTime", syncTime);
                reportValues.put("syncSum", syncSum + "");
                try {
                    reportValues.put("localSyncSum", "0");
                    HiAnalyticsUtil.reportOperationEvent("LocalEndSyncResultOperation", "localSync", reportValues);
                } catch (Exception exception) {
                    StringBuilderHelper.logException(exception, new StringBuilder("hnCloudHiAnlaticsForBI"), TAG);
                }
            }
            // Passes true so that SyncRepository gets the sync flag from this end of sync. The
            // SYNC_STATUS_MAP entry is then removed, which lets hasPermission start the app again.
            sendSyncStatusBroadcast(appName, true);
            removeSyncStatus(syncPackageName, appName);
        }

        /**
         * Reports and releases the session in the process monitor, SyncMonitor and the upload
         * batch monitor under the same key.
         */
        private void endSyncReportAndRelease(String sessionKey) {
            SyncProcessMonitor2 processMonitor = SyncProcessMonitor.monitor;
            processMonitor.reportSession(sessionKey);
            ShareCloudTools.logDebug("SyncProcessMonitor", "endSync from SyncLogicService.");
            processMonitor.release(sessionKey);
            ShareCloudTools.logDebug("SyncMonitor", "endSync from SyncLogicService.");
            SyncMonitorHolder.caches.release(sessionKey);
            ShareCloudTools.logDebug("FileUploadInBatchMonitor", "endSync from SyncLogicService.");
            UploadMonitorHolder.config.reportAndRelease(sessionKey);
        }

        /**
         * Adds the session's download and upload totals into a StatsSnapshot under the session
         * key, which endSync reports and removes later. It releases the Etag and upload monitors
         * and asks SyncLockManager to end the category on the server. The dispatcher's task for
         * this app and category is removed whether or not an account exists.
         */
        private void doEndSyncByDataCategory(String appName, String dataCategory, int ctagSyncSn,
            boolean isTimeOut) {
            ShareCloudTools.logInfo(TAG, "doEndSyncByDataCategory, appName = "
                + appName + ", dataCategory = " + dataCategory + ", ctagSyncSn = " + ctagSyncSn
                + ", isTimeOut = " + isTimeOut);
            String methodName = CommonUtils.formatPair(TAG, "doEndSyncByDataCategory");
            removeTimeOutMessage(appName);
            String syncPackageName = CommonUtil.getCallingPackageName(mAppContext);
            String sessionKey = SyncLogicServiceUtil.getSessionKey(syncPackageName, appName);
            SyncSession currentSessionSum = sKeySessionMap.get(sessionKey);
            String currentSession = "";
            if (currentSessionSum != null) {
                currentSession = currentSessionSum.getSession();
            }
            // Report the traffic information of data synchronization by data type
            SyncMonitor mSyncMonitor = SyncMonitorHolder.caches;
            ConcurrentHashMap syncDataItemMap = mSyncMonitor.sessionBeans;
            ShareCloudTools.logDebug("SyncMonitor", "endSyncDatatype.");
            if (mSyncMonitor.hasSession(sessionKey)) {
                SyncSessionReportBean syncSum = (SyncSessionReportBean) syncDataItemMap.get(sessionKey);
                if (syncSum != null) {
                    // accumulate the file upload and download information of the session
                    FileDownloadMonitor cacheManager = CacheRegistry3.caches;
                    int synDataNum = syncSum.downloadStructDataNum;
                    int fileDownloadSumNum = syncSum.fileDownloadSumNum;
                    long fileDownloadSumSize = syncSum.fileDownloadSumSize;
                    long fileDownloadSumTime = syncSum.fileDownloadSumConsumeTime;
                    int fileUploadSumNum = syncSum.fileUploadSumNum;
                    long fileUploadSumTime = syncSum.fileUploadSumConsumeTime;
                    ConcurrentHashMap fileBatchCache = cacheManager.batchBeans;
                    // The snapshot is created once and then added to for every category: two
                    // categories of 30 structured items each leave dataNum at 60.
                    if (!fileBatchCache.containsKey(sessionKey)) {
                        fileBatchCache.put(sessionKey, new StatsSnapshot());
                    }
                    StatsSnapshot fileBatchBean = (StatsSnapshot) fileBatchCache.get(sessionKey);
                    if (fileBatchBean != null) {
                        fileBatchBean.dataNum = fileBatchBean.dataNum + synDataNum;
                        fileBatchBean.downloadFileNum = fileBatchBean.downloadFileNum + fileDownloadSumNum;
                        fileBatchBean.downloadFileSize = fileBatchBean.downloadFileSize + fileDownloadSumSize;
                        fileBatchBean.downloadFileConsumeTime =
                            fileBatchBean.downloadFileConsumeTime + fileDownloadSumTime;
                        fileBatchBean.uploadFileNum = fileBatchBean.uploadFileNum + fileUploadSumNum;
                        fileBatchBean.uploadFileConsumeTime = fileBatchBean.uploadFileConsumeTime + fileUploadSumTime;
                    }
                }
            }
            SyncProcessMonitor2 processMonitor = SyncProcessMonitor.monitor;
            ShareCloudTools.logDebug("SyncProcessMonitor", "endSyncDatatype.");
            if (processMonitor.isSessionActive(sessionKey)) {
                SyncSessionReportBean batchInfoBean = (SyncSessionReportBean) syncDataItemMap.get(sessionKey);
                // Counts a batch upload globally when the session uploaded at least one batch.
                if (batchInfoBean != null && batchInfoBean.batchUploadOrder > 0) {
                    GlobalState.recordBatchUpload();
                }
                TransferStats transferStatsRecord =
                    (TransferStats) ((ConcurrentHashMap) processMonitor.sessionStartTimes).get(sessionKey);
                if (transferStatsRecord != null) {
                    if (transferStatsRecord.length != 0L) {
                        System.currentTimeMillis();
                        CopyOnWriteArrayList uploadSyncTimes = GlobalState.syncTimes;
                    }
                    System.currentTimeMillis();
                    CopyOnWriteArrayList consumeTimeList = GlobalState.syncTimes;
                }
            }

            ShareCloudTools.logDebug("ETagDownloadInBatchMonitor", "doEndSyncByDataCategory from SyncLogicService.");
            ETagMonitorHolder.monitor.release(sessionKey);

            ShareCloudTools.logDebug("FileUploadInBatchMonitor", "doEndSyncByDataCategory from SyncLogicService.");
            UploadMonitorHolder.config.reportAndRelease(sessionKey);

            if (AccountLoginState.hasAccountInfo(mAppContext)) {
                long startEndSyncTime = System.currentTimeMillis();
                String finalSession = currentSession;
                // Runs when the server answers. When isTimeOut is true, as on the endSyncByTimeout
                // path, the time is recorded but no 10019 message goes to the client.
                SyncLockManager.getInstance().endSyncByDataCategory(appName, dataCategory, sessionKey,
                    resultCode -> {
                        long endSyncSqlTime = System.currentTimeMillis() - startEndSyncTime;
                        SyncProcessMonitor.monitor.recordConsumeTime(endSyncSqlTime, sessionKey,
                            "server_endDataCategory");
                        if (!isTimeOut) {
                            Bundle resultBundle = CodeUtils.bundleInt(resultCode, "resultCode");
                            SafeIntent intent = new SafeIntent(new Intent());
                            intent.setAction("com.hihonor.hncloud.intent.SENDCALLBACK");
                            intent.putExtra("msgType", appName);
                            intent.putExtra("msgID", 10019);
                            intent.putExtra("dataType", dataCategory);
                            resultBundle.putString("sync_module_package_name", syncPackageName);
                            resultBundle.putString("session", finalSession);
                            intent.putExtra("bundle", resultBundle);
                            intent.setPackage(SyncLogicService.this.getPackageName());
                            LocalBroadcastManager.getInstance(SyncLogicService.this).sendBroadcast(intent);
                        }
                    });
            } else {
                // Without an account the category is not ended on the server, and the client gets
                // failure 10036 with this method's name appended.
                SyncLogicServiceUtil.startSyncFailedCallBack(appName, syncPackageName, currentSession, mAppContext,
                    10036,
                    SyncConstant.ResultCode.getErrorDescMap().get(10036)
                        + methodName);
                ShareCloudTools.logError(TAG, "doEndSyncByDataCategory accountInfo error");
            }
            mDispatcher.removeCurrentTask(appName, dataCategory);
        }

        @Override
        public void endSyncForTransTooLarge(String appName, byte[] typeResultListBytes, boolean isEnd)
            throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            // Only cancels the app's pending heartbeat timeout.
            removeTimeOutMessage(appName);
        }

        @Override
        public void setSyncConfiguration(String appName, boolean needUploadFinish, boolean needUploadProgress)
            throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            // Replaces any earlier configuration of the app. It stays until unregisterCallback
            // removes it and is read by the two upload callbacks.
            Configuration config = new Configuration(needUploadFinish, needUploadProgress);
            mUploadConfig.put(appName, config);
        }

        @Override
        public int getHisyncVersionCode() throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return -1;
            }
            // Returns the fixed value 10 to a permitted caller.
            return 10;
        }

        @Override
        public void getStructData(String appName, int ctagSyncSn, String dataCategory, List<String> requestDatas)
            throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            // Cancels the timeout and adds one batch and the number of requested items to the
            // SyncMonitor report. It then restarts the Etag batch record with the current time as
            // its start and dispatches 55000008. Without an account the client gets 10036.
            String methodName = CommonUtils.formatPair(TAG, "getStructData");
            ShareCloudTools.logInfo(TAG, "getStructData, appName = " + appName + ", typeName = " + dataCategory
                + ", requestDatas = " + StringHelper.safeListToString(requestDatas));
            removeTimeOutMessage(appName);
            String pkgName = CommonUtil.getCallingPackageName(mAppContext);
            CloudServiceManager.getInstance(SyncLogicService.this.getApplicationContext());
            String sessionKey = SyncLogicServiceUtil.getSessionKey(pkgName, appName);
            SyncSession sessionSum = sKeySessionMap.get(sessionKey);
            String session = "";
            if (sessionSum != null) {
                session = sessionSum.getSession();
            }
            SyncMonitor mSyncMonitor = SyncMonitorHolder.caches;
            int eTagSize = requestDatas.size();
            boolean hasSyncSession = mSyncMonitor.hasSession(sessionKey);
            ConcurrentHashMap syncDataItemMap = mSyncMonitor.sessionBeans;
            if (hasSyncSession) {
                SyncSessionReportBean batchInfoBean = (SyncSessionReportBean) syncDataItemMap.get(sessionKey);
                Map map = (Map) mSyncMonitor.sessionReports.get(sessionKey);
                if (batchInfoBean != null && map != null) {
                    batchInfoBean.etagDownloadBatchOrder = batchInfoBean.etagDownloadBatchOrder + 1;
                    map.put("etagDownloadBatchNum", String.valueOf(batchInfoBean.etagDownloadBatchOrder));
                    batchInfoBean.downloadStructDataNum = batchInfoBean.downloadStructDataNum + eTagSize;
                    map.put("downloadStructDataNum", String.valueOf(batchInfoBean.downloadStructDataNum));
                }
            }
            ETagDownloadInBatchMonitor etagMonitor = ETagMonitorHolder.monitor;
            int batchSize = requestDatas.size();
            ShareCloudTools.logDebug("ETagDownloadInBatchMonitor", "start getting structure data of next batch.");
            // The previous batch record is released first. When the monitor then does not hold the
            // session, a new record is started with this batch's order taken from the report bean.
            etagMonitor.release(sessionKey);
            if (!etagMonitor.isSessionReady(sessionKey)) {
                long time = System.currentTimeMillis();
                ETagDownloadInBatchBean batchInfoBody = new ETagDownloadInBatchBean();
                batchInfoBody.getStructDataStartTime = time;
                ((ConcurrentHashMap) etagMonitor.beanMap).put(sessionKey, batchInfoBody);
                Map<String, String> datasMap = new ConcurrentHashMap<>();
                datasMap.put("eventName", "download_etag_in_batch_end");
                datasMap.put("session", session == null ? "" : session);
                datasMap.put("sessionKey", sessionKey == null ? "" : sessionKey);
                datasMap.put("appName", appName == null ? "" : appName);
                datasMap.put("dataCategory", dataCategory == null ? "" : dataCategory);
                datasMap.put("ctagSyncSn", String.valueOf(ctagSyncSn));
                datasMap.put("needDownloadNumber", String.valueOf(batchSize));
                SyncSessionReportBean syncSum = (SyncSessionReportBean) syncDataItemMap.get(sessionKey);
                if (syncSum != null) {
                    etagMonitor.count = syncSum.etagDownloadBatchOrder;
                }
                datasMap.put("batchOrder", String.valueOf(etagMonitor.count));
                ((ConcurrentHashMap) etagMonitor.sessionMap).put(sessionKey, datasMap);
                etagMonitor.onBatchStart(sessionKey);
            }
            boolean hasAccountInfo = AccountLoginState.hasAccountInfo(mAppContext);
            if (hasAccountInfo) {
                IPCParams param = new IPCParams();
                param.putParam("appName", appName);
                param.putParam("typeName", dataCategory);
                param.putParam("syncSn", ctagSyncSn);
                param.putParam("requestDatas", requestDatas);
                param.putParam("sync_module_package_name", pkgName);
                param.putParam("session", session);
                mDispatcher.sendMsg(new AidlMsg(param, 55000008));
            } else {
                SyncLogicServiceUtil.startSyncFailedCallBack(appName, pkgName, session, mAppContext, 10036,
                    SyncConstant.ResultCode.getErrorDescMap().get(10036)
                        + methodName);
                ShareCloudTools.logError(TAG, "getStructData accountInfo error");
            }
        }

        @Override
        public void getStructDataForTransTooLarge(String appName, int ctagSyncSn, String dataCategory, byte[] requestDatas,
            boolean isEnd) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            // Chunks are appended per uid until isEnd. The final call's bytes are not read, and
            // the collected text must be a bracketed list such as "[id1, id2]", which
            // string2Arrays splits before getStructData runs.
            removeTimeOutMessage(appName);
            if (!isEnd) {
                try {
                    getBatchesBuffer().append(new String(requestDatas, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    ShareCloudTools.logError(TAG, "getStructDataForTransTooLarge:" + e.toString());
                }
            } else {
                getStructData(appName, ctagSyncSn, dataCategory,
                    string2Arrays(getBatchesBuffer().toString()));
                // clear the buff
                clearBatchesBuffer();
            }
        }

        /**
         * Cancels the timeout, resets the Etag monitor, counts one more upload batch and records
         * the sizes with a copy count of 0, then dispatches 55000009. Without an account the
         * client gets failure 10036.
         */
        @Override
        public void uploadData(String appName, int ctagSyncSn, String dataCategory, List<SyncData> addDataList,
            List<SyncData> modifyDataList, List<SyncData> deleteList, boolean isLastData) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            String methodName = CommonUtils.formatPair(TAG, "uploadData");
            ShareCloudTools.logInfo(TAG, "uploadData appName = " + appName + ", typeName = " + dataCategory);
            removeTimeOutMessage(appName);
            String syncPackageName = CommonUtil.getCallingPackageName(mAppContext);

            String sessionKey = SyncLogicServiceUtil.getSessionKey(syncPackageName, appName);
            SyncSession currentSessionSum = sKeySessionMap.get(sessionKey);
            String session = "";
            if (currentSessionSum != null) {
                session = currentSessionSum.getSession();
            }

            ShareCloudTools.logDebug("ETagDownloadInBatchMonitor", "uploadData start.");
            ETagMonitorHolder.monitor.release(sessionKey);

            // Count the number of batches uploaded
            SyncMonitor mSyncMonitor = SyncMonitorHolder.caches;
            if (mSyncMonitor.hasSession(sessionKey)) {
                SyncSessionReportBean batchInfoBean =
                    mSyncMonitor.sessionBeans.get(sessionKey);
                if (batchInfoBean != null) {
                    batchInfoBean.batchUploadOrder = batchInfoBean.batchUploadOrder + 1;
                }
            }

            FileUploadInBatchMonitor uploadMonitor = UploadMonitorHolder.config;
            uploadMonitor.recordUploadBatch(session, sessionKey, appName,
                dataCategory, addDataList.size(), modifyDataList.size(), 0, deleteList.size());

            if (AccountLoginState.hasAccountInfo(mAppContext)) {
                IPCParams param = new IPCParams();
                param.putParam("appName", appName);
                param.putParam("typeName", dataCategory);
                param.putParam("syncSn", ctagSyncSn);
                param.putParam("addDataList", addDataList);
                param.putParam("modifyDataList", modifyDataList);
                param.putParam("deleteList", deleteList);
                param.putParam("sync_module_package_name", syncPackageName);
                param.putParam("session", session);
                mDispatcher.sendMsg(new AidlMsg(param, 55000009));
            } else {
                SyncLogicServiceUtil.startSyncFailedCallBack(appName, syncPackageName, session, mAppContext, 10036,
                    SyncConstant.ResultCode.getErrorDescMap().get(10036)
                        + methodName);
                ShareCloudTools.logError(TAG, "uploadData accountInfo error");
            }
        }

        /**
         * Parses four JSON lists with Gson and adds the parse time to GlobalState.parseTimes. It
         * then counts the batch like uploadData and dispatches the same 55000009 code, adding the
         * copy list.
         */
        @Override
        public void uploadDataV2(String appName, int ctagSyncSn, String dataCategory, String addDataList,
            String modifyDataList, String copyList, String deleteList)
            throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            String methodName = CommonUtils.formatPair(TAG, "uploadDataV2");
            long startTime = System.currentTimeMillis();
            List<SyncData> adds = new Gson().fromJson(addDataList, new TypeToken<List<SyncData>>() {
            }.getType());
            List<SyncData> modifys = new Gson().fromJson(modifyDataList, new TypeToken<List<SyncData>>() {
            }.getType());
            List<SyncData> copys = new Gson().fromJson(copyList, new TypeToken<List<SyncData>>() {
            }.getType());
            List<SyncData> deletes = new Gson().fromJson(deleteList, new TypeToken<List<SyncData>>() {
            }.getType());
            GlobalState.parseTimes.add(System.currentTimeMillis() - startTime);
            System.currentTimeMillis();
            ShareCloudTools.logInfo(TAG, "uploadDataV2 appName = " + appName + ", typeName = " + dataCategory);
            removeTimeOutMessage(appName);
            String syncPackageName = CommonUtil.getCallingPackageName(mAppContext);
            CloudServiceManager.getInstance(SyncLogicService.this.getApplicationContext());

            String sessionKey = SyncLogicServiceUtil.getSessionKey(syncPackageName, appName);
            SyncSession currentSessionSum = sKeySessionMap.get(sessionKey);
            String session = "";
            if (currentSessionSum != null) {
                session = currentSessionSum.getSession();
            }

            ShareCloudTools.logDebug("ETagDownloadInBatchMonitor", "uploadDataV2 start.");
            ETagMonitorHolder.monitor.release(sessionKey);

            // Count the number of batches uploaded
            SyncMonitor mSyncMonitor = SyncMonitorHolder.caches;
            if (mSyncMonitor.hasSession(sessionKey)) {
                SyncSessionReportBean batchInfoBean =
                    mSyncMonitor.sessionBeans.get(sessionKey);
                if (batchInfoBean != null) {
                    batchInfoBean.batchUploadOrder = batchInfoBean.batchUploadOrder + 1;
                }
            }
            FileUploadInBatchMonitor uploadMonitor = UploadMonitorHolder.config;
            uploadMonitor.recordUploadBatch(session, sessionKey, appName,
                dataCategory, adds.size(), modifys.size(), copys.size(), deletes.size());

            if (AccountLoginState.hasAccountInfo(mAppContext)) {
                IPCParams param = new IPCParams();
                param.putParam("appName", appName);
                param.putParam("typeName", dataCategory);
                param.putParam("syncSn", ctagSyncSn);
                param.putParam("addDataList", adds);
                param.putParam("modifyDataList", modifys);
                param.putParam("copyList", copys);
                param.putParam("deleteList", deletes);
                param.putParam("sync_module_package_name", syncPackageName);
                param.putParam("session", session);
                mDispatcher.sendMsg(new AidlMsg(param, 55000009));
            } else {
                SyncLogicServiceUtil.startSyncFailedCallBack(appName, syncPackageName, session, mAppContext, 10036,
                    SyncConstant.ResultCode.getErrorDescMap().get(10036)
                        + methodName);
                ShareCloudTools.logError(TAG, "uploadData accountInfo error");
            }
        }

        /**
         * The assembled object must hold "add", "modify" and "delete" arrays; "copy" is optional.
         * With "copy", the lists are turned back into JSON and sent through uploadDataV2. Without
         * it, uploadData runs. A missing required array is logged, nothing is uploaded and the
         * buffer is still cleared.
         */
        @Override
        public void uploadDataForTransTooLarge(String appName, int ctagSyncSn, String dataCategory, byte[] retBytes,
            boolean isEnd) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            ShareCloudTools.logInfo(TAG, "uploadDataForTransTooLarge, " + "ctagSyncSn: " + ctagSyncSn
                + ", typeName: " + dataCategory);
            removeTimeOutMessage(appName);
            if (!isEnd) {
                try {
                    getBatchesBuffer().append(new String(retBytes, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "uploadDataForTransTooLarge", e);
                }
            } else {
                try {
                    JSONObject firstData = new JSONObject(getBatchesBuffer().toString());
                    JSONArray addDataListJSONArray = firstData.getJSONArray("add");
                    JSONArray modifyDataListJSONArray = firstData.getJSONArray("modify");
                    JSONArray deleteListJSONArray = firstData.getJSONArray("delete");
                    JSONArray copyListJSONArray = null;
                    if (firstData.has("copy")) {
                        copyListJSONArray = firstData.getJSONArray("copy");
                    }
                    ArrayList<SyncData> addDataList = parseSyncDataListFromJSONArray1(addDataListJSONArray);
                    ArrayList<SyncData> modifyDataList = parseSyncDataListFromJSONArray1(modifyDataListJSONArray);
                    ArrayList<SyncData> deleteList = parseSyncDataListFromJSONArray1(deleteListJSONArray);
                    if (copyListJSONArray != null) {
                        ArrayList<SyncData> copyList = parseSyncDataListFromJSONArray1(copyListJSONArray);
                        uploadDataV2(appName, ctagSyncSn, dataCategory, GsonUtil.GsonString(addDataList),
                            GsonUtil.GsonString(modifyDataList), GsonUtil.GsonString(copyList), GsonUtil.GsonString(deleteList));
                    } else {
                        uploadData(appName, ctagSyncSn, dataCategory, addDataList, modifyDataList, deleteList, true);
                    }
                } catch (JSONException e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "uploadDataForTransTooLarge JSONException", e);
                }
                // clear buffer
                clearBatchesBuffer();
            }
        }

        /**
         * Besides cancelling the heartbeat timeout, this also cancels the session's unregister
         * timeout before dispatching 55000014. Without an account the client gets failure 10036.
         */
        @Override
        public void downUnstructFile(String appName, String dataCategory, List<SyncDataItem> unstructDataList)
            throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            String methodName = CommonUtils.formatPair(TAG, "downUnstructFile");
            ShareCloudTools.logInfo(TAG, "downUnstructFile appName = " + appName
                + ", typeName = " + dataCategory + ", unstructDataList = " + unstructDataList.size());
            removeTimeOutMessage(appName);
            String syncPackageName = CommonUtil.getCallingPackageName(mAppContext);
            String sessionKey = SyncLogicServiceUtil.getSessionKey(syncPackageName, appName);
            SyncSession currentSessionSum = sKeySessionMap.get(sessionKey);
            String session = "";
            if (currentSessionSum != null) {
                session = currentSessionSum.getSession();
            }
            removeUnregisterTimeoutMessage(appName, sessionKey);
            if (AccountLoginState.hasAccountInfo(mAppContext)) {
                IPCParams param = new IPCParams();
                param.putParam("appName", appName);
                param.putParam("typeName", dataCategory);
                param.putParam("downUnstructList", unstructDataList);
                param.putParam("sync_module_package_name", syncPackageName);
                param.putParam("session", session);
                mDispatcher.sendMsg(new AidlMsg(param, 55000014));
            } else {
                SyncLogicServiceUtil.startSyncFailedCallBack(appName, syncPackageName, session, mAppContext,
                    10036, SyncConstant.ResultCode.getErrorDescMap().get(10036)
                        + methodName);
                ShareCloudTools.logError(TAG, "downUnstructFile accountInfo error");
            }
        }

        @Override
        public void downUnstructFileV2(String appName, String dataCategory, String unstructDataList)
            throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            ShareCloudTools.logInfo(TAG, "downUnstructFileV2");
            // Gson turns the JSON text into items, and downUnstructFile then runs with its own
            // permission check.
            List<SyncDataItem> downList = new Gson().fromJson(unstructDataList, new TypeToken<List<SyncDataItem>>() {
            }.getType());
            this.downUnstructFile(appName, dataCategory, downList);
        }

        @Override
        public void downUnstructFileForTransTooLarge(String appName, String dataCategory, byte[] unstructDataListBytes,
            boolean isEnd) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            LogUtil2.logTwoValues("downUnstructFileForTransTooLarge appName = ", appName, ", dataType = ",
                dataCategory, TAG);
            removeTimeOutMessage(appName);
            // Chunks collect per uid until isEnd, when the buffer must hold {"downUnstruct":[...]}
            // with items using "id", "unstruct_uuid", "name" and "hash".
            if (!isEnd) {
                try {
                    getBatchesBuffer().append(new String(unstructDataListBytes, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "downUnstructFileForTransTooLarge", e);
                }
            } else {
                try {
                    JSONObject firstData = new JSONObject(getBatchesBuffer().toString());
                    JSONArray downUnstructJSONArray = firstData.getJSONArray("downUnstruct");
                    List<SyncDataItem> downList = parseSyncDataItemListFromJSONArray(downUnstructJSONArray);
                    downUnstructFile(appName, dataCategory, downList);
                } catch (JSONException e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "downUnstructFileForTransTooLarge JSONException", e);
                }
                // clear the buff
                clearBatchesBuffer();
            }
        }

        /**
         * The argument may carry a session after "@": the SyncSession is built from the full text,
         * while the key uses the stripped name, for example "com.a_notepad". A valid session is
         * registered and arms both timeouts with syncSn -1. Any other argument falls back to a
         * legacy callback list.
         */
        @Override
        public boolean registerCallback(DownloadCallback syncServiceCallback, String appName) throws RemoteException {
            hiCallAnalyticsDot();
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return false;
            }
            SyncSession syncSession = new SyncSession(appName);
            appName = parseName(appName);
            String callingPackageName = CommonUtil.getCallingPackageName(mAppContext);
            syncSession.setBindPackageName(callingPackageName);
            syncSession.setSessionType(1);
            String key = callingPackageName + "_" + appName;
            ShareCloudTools.logDebug(TAG, "registerCallback packageName: " + callingPackageName);
            if (syncSession.isValid()) {
                syncSession.register(syncServiceCallback);
                // The SyncStrategyManager calls run with this process's identity instead of the
                // client's, and the client's identity is restored afterwards.
                long identity = Binder.clearCallingIdentity();
                SyncStrategyManager.getInstance().registerListener(mAppContext, appName, "sync");
                SyncStrategyManager.getInstance().initGalleryStrategy(appName, callingPackageName);
                Binder.restoreCallingIdentity(identity);
                removeTimeOutMessage(appName);
                sendTimeOutMessage(appName, null, -1, callingPackageName, false);
                return doRegisterCallback(key, appName, syncSession);
            }
            return doRegisterCallbackLegacy(syncServiceCallback, key);
        }

        /**
         * A null callback or a valid session takes the session path; otherwise the legacy list is
         * used. The clean-up below runs even when nothing was registered: strategy receivers, wake
         * locks, upload config, power kit and self protection.
         */
        @Override
        public void unregisterCallback(DownloadCallback syncServiceCallback, String appName) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            SyncSession syncSession = new SyncSession(appName);
            appName = parseName(appName);
            String key = CommonUtil.getCallingPackageName(mAppContext) + "_" + appName;
            if (syncServiceCallback == null || syncSession.isValid()) {
                doUnregisterCallback(key, appName, syncSession);
            } else {
                doUnregisterCallbackLegacy(key, appName, syncServiceCallback);
            }
            if (FileUtilsCore.isGalleryApp(appName)) {
                SyncStrategyManager.getInstance()
                    .unRegisterNetBatteryReceiver(mAppContext, "sync");
            }
            SyncStrategyManager.getInstance().unregisterReceiver(appName);
            WakeLockManager.getInstance(mAppContext).releaseAll();
            mUploadConfig.remove(appName);
            HiHonorPowerKitManager.getInstance(mAppContext).disConnectionPowerKitService();
            SelfProtectHelper.stopProtect("sync");
        }

        /**
         * Stores syncRsn as "syncReason", which reSendTimeOutMessage later reads as the syncSn.
         * The category must match an app and data type in the sync configuration. A missing
         * account or an unknown category gets failure 10012; only a valid pair reaches 55000007.
         */
        @Override
        public void startSync(CategoryTag categoryTag, int order, int syncRsn) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            String methodName = CommonUtils
                .formatPair(TAG, "startSync");
            SpUtil.getInstance(mAppContext).put("syncReason", syncRsn + "");
            String appName = categoryTag.getAppName();
            int syncSn = categoryTag.getSyncSn();
            String sign = categoryTag.getSign();
            String dataType = categoryTag.getCategoryName();
            long syncTime = categoryTag.getSyncTime();
            ShareCloudTools
                .logInfo(TAG, "startSync appName = " + appName + ", dataCategory = " + dataType + ", sign null? "
                    + TextUtils
                    .isEmpty(sign));
            removeTimeOutMessage(appName);
            String syncPackageName = CommonUtil.getCallingPackageName(mAppContext);
            CloudServiceManager.getInstance(SyncLogicService.this.getApplicationContext());

            String sessionKey = SyncLogicServiceUtil.getSessionKey(syncPackageName, appName);
            SyncSession currentSessionSum = sKeySessionMap.get(sessionKey);
            String session = "";
            if (currentSessionSum != null) {
                session = currentSessionSum.getSession();
            }
            SyncMonitor mSyncMonitor = SyncMonitorHolder.caches;
            ShareCloudTools.logDebug("SyncMonitor", "startSync from hnCloudApp.");
            if (mSyncMonitor.hasSession(sessionKey)) {
                Map map = (Map) mSyncMonitor.sessionReports.get(sessionKey);
                if (map != null) {
                    map.put("dataCategory", dataType == null ? "" : dataType);
                    map.put("syncRsn", String.valueOf(syncRsn));
                    mSyncMonitor.onSyncStart(sessionKey);
                }
            }
            SyncProcessMonitor2 processMonitor = SyncProcessMonitor.monitor;
            ShareCloudTools.logDebug("SyncProcessMonitor", "startSync from hnCloudApp.");
            if (processMonitor.isSessionActive(sessionKey)) {
                Map map = (Map) ((ConcurrentHashMap) processMonitor.sessionData).get(sessionKey);
                if (map != null) {
                    map.put("dataCategory", dataType == null ? "" : dataType);
                    processMonitor.onSyncStart(sessionKey);
                }
            }
            boolean hasAccountInfo = AccountLoginState.hasAccountInfo(mAppContext);
            boolean isValidDataCategory = false;
            if (hasAccountInfo) {
                ConfigManager.getInstance();
                SyncConfigRepoDelegate configRepo = SyncConfigRepoDelegate.getInstance();
                if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(dataType)) {
                    // The configuration's app list is read under its own lock, and the labeled
                    // break stops both loops at the first app and data type pair that matches.
                    synchronized (configRepo) {
                        ArrayList appList = (ArrayList) configRepo.listener;
                        int size = appList.size();
                        searchCategory:
                        for (int i = 0; i < size; i++) {
                            AppBean appBean = (AppBean) appList.get(i);
                            if (appBean != null && appBean.getDataCategory() != null) {
                                for (TcSyncDataType type : appBean.getDataCategory()) {
                                    if (type != null && appName.equals(type.getAppName())
                                        && dataType.equals(type.getName())) {
                                        isValidDataCategory = true;
                                        break searchCategory;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (!hasAccountInfo || !isValidDataCategory) {
                SyncLogicServiceUtil.startSyncFailedCallBack(appName, syncPackageName, session, mAppContext,
                    10012, SyncConstant.ResultCode.getErrorDescMap().get(10012)
                        + methodName);
                ShareCloudTools.logError(TAG, "startSync data type error");
            } else {
                IPCParams param = new IPCParams();
                param.putParam("appName", appName);
                param.putParam("typeName", dataType);
                param.putParam("order", order);
                param.putParam("syncSn", syncSn);
                param.putParam("syncRsn", syncRsn);
                param.putParam("sync_module_package_name", syncPackageName);
                param.putParam("sign", sign);
                param.putParam("syncTime", syncTime);
                param.putParam("session", session);
                mDispatcher.sendMsg(new AidlMsg(param, 55000007));
            }
        }

        /**
         * Returns a non-zero value only when SyncStrategyManager refuses the sync, returning its
         * error code. Every other outcome returns 0 and is reported to the client as failure
         * 10017, 10036 or 10007, or as a 55000011 dispatch. With order 1, it also creates a trace
         * id and records the start time that endSync measures from.
         */
        @Override
        public int hasPermission(String appNameSession, int order) {
            if (CoreConfigHelper.checkServicePermission(mAppContext)) {
                String methodName = CommonUtils.formatPair(TAG, "hasPermission");
                String appName = parseName(appNameSession);
                if (order == 1) {
                    TraceIdManagerHolder.traceIdManager.generateTraceId(appName);
                }
                String callingPackageName = CommonUtil.getCallingPackageName(mAppContext);
                String sessionKey = SyncLogicServiceUtil.getSessionKey(
                    CommonUtil.getCallingPackageName(mAppContext), appName);
                // A new permission request cancels the unregister timeout of the same app's
                // earlier session.
                removeUnregisterTimeoutMessage(appName, sessionKey);
                WakeLockManager.getInstance(mAppContext).applyAcquire(false);
                HiHonorPowerKitManager.getInstance(mAppContext).connectionPowerKitService();
                SelfProtectHelper.startProtect("sync");
                SyncSession syncSession = new SyncSession(appNameSession);
                String session = syncSession.getSession();
                stopCodeList.remove(appName);
                sendConfigUpdateBroadcast();
                ShareCloudTools
                    .logInfo(TAG, "hasPermission, appNameSession: " + appNameSession
                        + ", pkgName: " + callingPackageName + ", order : " + order);
                SyncMonitor mSyncMonitor = SyncMonitorHolder.caches;
                ShareCloudTools.logDebug("SyncMonitor", "hasPermission from hnCloudApp.");
                // The monitors are released first, so each request starts fresh report records for
                // the session key.
                mSyncMonitor.release(sessionKey);
                if (!mSyncMonitor.hasSession(sessionKey)) {
                    SyncSessionReportBean batchInfoBean = new SyncSessionReportBean();
                    batchInfoBean.startTime = System.currentTimeMillis();
                    batchInfoBean.session = session;
                    mSyncMonitor.sessionBeans.put(sessionKey, batchInfoBean);
                    Map<String, String> commonMap = new ConcurrentHashMap<>();
                    commonMap.put("eventName", "sync_end");
                    String batchSession = batchInfoBean.session;
                    commonMap.put("session", batchSession == null ? "" : batchSession);
                    commonMap.put("sessionKey", sessionKey == null ? "" : sessionKey);
                    commonMap.put("appName", appName == null ? "" : appName);
                    commonMap.put("order", String.valueOf(order));
                    mSyncMonitor.sessionReports.put(sessionKey, commonMap);
                }
                SyncProcessMonitor2 layerMonitor = SyncProcessMonitor.monitor;
                ShareCloudTools.logDebug("SyncProcessMonitor", "hasPermission from hnCloudApp.");
                layerMonitor.reportSession(sessionKey);
                layerMonitor.release(sessionKey);
                if (!TextUtils.isEmpty(sessionKey)) {
                    TransferStats transferStatsRecord = new TransferStats();
                    transferStatsRecord.startTime = System.currentTimeMillis();
                    ((ConcurrentHashMap) layerMonitor.sessionStartTimes).put(sessionKey, transferStatsRecord);
                    Map<String, String> commonMap = new ConcurrentHashMap<>();
                    commonMap.put("eventName", "sync_process");
                    commonMap.put("session", session == null ? "" : session);
                    commonMap.put("sessionKey", sessionKey == null ? "" : sessionKey);
                    commonMap.put("appName", appName == null ? "" : appName);
                    commonMap.put("order", String.valueOf(order));
                    ((ConcurrentHashMap) layerMonitor.sessionData).put(sessionKey, commonMap);
                }
                FileDownloadMonitor mCacheManager = CacheRegistry3.caches;
                ShareCloudTools.logDebug("SyncResultMonitor", "hasPermission.");
                if (order == 1) {
                    mCacheManager.fileParams.put(sessionKey, System.currentTimeMillis());
                }

                if (!SyncStrategyManager.getInstance().canStartSync(FileUtilsCore.isGalleryApp(appName))) {
                    int errorCode = SyncStrategyManager.getInstance().getErrorCode();
                    ShareCloudTools.logError(TAG, "hasPermission gallery error code: " + errorCode);
                    SyncLogicServiceUtil.startSyncFailedCallBack(appName, callingPackageName, session, mAppContext,
                        errorCode, CallBackConstants.getErrorDescMapBeforeSync().get(errorCode) + methodName);
                    return errorCode;
                }
                // With order 1, an app that is already syncing gets 10017, unless the client sent
                // a valid session, which passes even while the app is syncing.
                if (order == 1 && isSyncing(callingPackageName, appName) && !syncSession.isValid()) {
                    ShareCloudTools.logInfo(TAG, "hasPermission syncing, order = 1, "
                        + "appName = " + appName + ", ResultCode: 10017");
                    SyncLogicServiceUtil.startSyncFailedCallBack(appName, callingPackageName, session, mAppContext,
                        10017, SyncConstant.ResultCode.getErrorDescMap().get(10017)
                            + methodName);
                    sendSyncStatusBroadcast(appName);
                } else {
                    CloudServiceManager mCloudServiceManager =
                        CloudServiceManager.getInstance(SyncLogicService.this.getApplicationContext());
                    String name = mCloudServiceManager.getAppName(appName, callingPackageName);
                    if (!AccountLoginState.hasAccountInfo(mAppContext)) {
                        ShareCloudTools.logError(TAG, "hasPermission failed, accountInfo error");
                        SyncLogicServiceUtil.startSyncFailedCallBack(appName, callingPackageName, session, mAppContext,
                            10036, SyncConstant.ResultCode.getErrorDescMap().get(10036)
                                + methodName);
                        return 0;
                    }
                    if (TextUtils.isEmpty(name)) {
                        ShareCloudTools.logError(TAG, "hasPermission failed, appName: " + appName
                            + ", pkgName: " + callingPackageName);
                        SyncLogicServiceUtil.startSyncFailedCallBack(appName, callingPackageName, session, mAppContext,
                            10007, SyncConstant.ResultCode.getErrorDescMap().get(10007)
                                + methodName);
                        return 0;
                    }
                    // On success, the status is recorded as syncing and broadcast before dispatch.
                    // The SYNC_STATUS_MAP entry put last is what isSyncing and the 10017 check
                    // read.
                    removeTimeOutMessage(appName);
                    recordSyncStatus(appName, true, 0);
                    sendSyncStatusBroadcast(appName);
                    IPCParams param = new IPCParams();
                    param.putParam("appName", appName);
                    param.putParam("sync_module_package_name", callingPackageName);
                    param.putParam("session", session);
                    mDispatcher.sendMsg(new AidlMsg(param, 55000011));
                    if (!TextUtils.isEmpty(callingPackageName)) {
                        String key = callingPackageName + "_" + appName;
                        SYNC_STATUS_MAP.put(key, true);
                    }
                }
                if (order == 1) {
                    // A one-time check per app, for example "sync_status_corrected_notepad". When
                    // the stored switch is on but the providers return 0, the switch is turned off
                    // and the app is told its data was deleted. The flag is saved once a
                    // correction succeeds or none is needed.
                    String key2 = "sync_status_corrected_" + appName;
                    boolean isSyncStatusCorrected = SpUtil.getInstance(mAppContext).getBoolean(key2);
                    if (!isSyncStatusCorrected) {
                        AppBean appConfig = DbManager.getInstance(mAppContext).getSyncConfigByAppName(appName);
                        boolean isCorrected;
                        if (appConfig.getSyncStatus() == 1 && CloudUtils.queryAppDataFromProviders(mAppContext,
                            appName, appConfig.getAppPkgs(), appConfig.getCrtFingerprt()) == 0) {
                            isCorrected = SwitchOperator.correctSwitchState(mAppContext, appName, 0) > 0;
                            if (isCorrected) {
                                SyncRepository.INSTANCE.switchSyncAppOld(0, appName);
                                BaseSyncCommonUtil.notifyAppDelete(mAppContext, appName,
                                    CryptoUtils2.parseProviderPageNames(appConfig.getAppPkgs()));
                            }
                        } else {
                            isCorrected = true;
                        }
                        if (isCorrected) {
                            SpUtil.getInstance(mAppContext).putBoolean(key2, Boolean.TRUE);
                            return 0;
                        }
                    }
                }
            }
            return 0;
        }

        @Override
        public int getAIDLVersion(String text, int application) throws RemoteException {
            // Returns -1 to every caller, without a permission check.
            return -1;
        }

        @Override
        public int getHisyncNewVersion() throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return -1;
            }
            // Returns the fixed value 14 to a permitted caller.
            return 14;
        }

        /**
         * Without an account only the debug log runs. Keys above 99 go to the monitor that handles
         * that key, and keys not listed here are ignored. Keys of 99 or less go to ReportInfoUtil
         * and, when a session is registered, to the sessionKey_session statistics. Any error while
         * handling a monitor report is logged.
         */
        @Override
        public void reportInfo(String appName, int reportKey, String reportJson) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            boolean hasAccountInfo = AccountLoginState.hasAccountInfo(mAppContext);
            if (hasAccountInfo) {
                String pkgName = CommonUtil.getCallingPackageName(mAppContext);
                String sessionKey = SyncLogicServiceUtil.getSessionKey(pkgName, appName);
                if (99 < reportKey) {
                    if (!TextUtils.isEmpty(sessionKey) && !TextUtils.isEmpty(reportJson)) {
                        try {
                            JSONObject syncSdkReport = new JSONObject(reportJson);
                            ShareCloudTools.logDebug("SyncSdkReport", "parseSyncSdkReport, reportKey :"
                                + reportKey + ", reportStr: " + reportJson);
                            switch (reportKey) {
                                case 100:
                                    SyncMonitorHolder.caches.recordSyncStart(syncSdkReport, sessionKey);
                                    break;
                                case 104:
                                    SyncProcessMonitor.monitor.recordProcessReport(syncSdkReport, sessionKey);
                                    break;
                                case 108:
                                    ETagMonitorHolder.monitor.recordDownloadBatchStart(syncSdkReport, sessionKey);
                                    break;
                                case 109:
                                    ETagMonitorHolder.monitor.recordStructDataDownloadEnd(syncSdkReport, sessionKey);
                                    break;
                                case 110:
                                    SyncProcessMonitor.monitor.recordDataCategoryReport(syncSdkReport, sessionKey);
                                    break;
                                case 111: {
                                    SyncProcessMonitor2 syncProcessMonitor = SyncProcessMonitor.monitor;
                                    if (syncProcessMonitor.isSessionActive(sessionKey)) {
                                        TransferStats transferStatsRecord = (TransferStats)
                                            ((ConcurrentHashMap) syncProcessMonitor.sessionStartTimes).get(sessionKey);
                                        if (transferStatsRecord != null) {
                                            // Stores the client's upload start time on the session
                                            // record. doEndSyncByDataCategory checks only whether
                                            // this value is non-zero.
                                            transferStatsRecord.length = syncSdkReport.optLong("uploadSyncStartTime");
                                        }
                                    }
                                    break;
                                }
                                case 112:
                                    UploadMonitorHolder.config.recordDataTypeUploaded(syncSdkReport, sessionKey);
                                    break;
                                case 113:
                                    UploadMonitorHolder.config.recordBatchUploaded(syncSdkReport, sessionKey);
                                    break;
                                case 114:
                                    SyncMonitorHolder.caches.updateBatchInfo(syncSdkReport, sessionKey);
                                    break;
                                case 115:
                                    ETagMonitorHolder.monitor.recordUntructDataDownloadEnd(syncSdkReport, sessionKey);
                                    break;
                                case 116: {
                                    FileUploadInBatchMonitor uploadMonitor = UploadMonitorHolder.config;
                                    if (uploadMonitor.containsSession(sessionKey)) {
                                        Map syncResultMap =
                                            (Map) ((ConcurrentHashMap) uploadMonitor.sessionParams).get(sessionKey);
                                        if (syncResultMap != null) {
                                            // getLong throws when the key is missing, and the
                                            // catch below then logs the report without storing it.
                                            long updateSetSynResultTime =
                                                syncSdkReport.getLong("updateSyncResultConsumeTime");
                                            syncResultMap.put("updateSyncResultConsumeTime",
                                                String.valueOf(updateSetSynResultTime));
                                            GlobalState.updateResultTimes.add(updateSetSynResultTime);
                                        }
                                    }
                                    break;
                                }
                                case 119:
                                    SyncMonitorHolder.caches.updateBatchInfo(syncSdkReport, sessionKey);
                                    break;
                                case 120: {
                                    ETagDownloadInBatchMonitor eTagDownloadInBatchMonitor = ETagMonitorHolder.monitor;
                                    if (eTagDownloadInBatchMonitor.isSessionReady(sessionKey)) {
                                        long downloadEndTime = syncSdkReport.getLong("batchDownloadEndTime");
                                        ETagDownloadInBatchBean batchInfoBean = (ETagDownloadInBatchBean)
                                            ((ConcurrentHashMap) eTagDownloadInBatchMonitor.beanMap).get(sessionKey);
                                        if (batchInfoBean != null) {
                                            // The time is measured from the start that
                                            // getStructData stored for this batch. A start of 1000
                                            // and an end of 1600 add 600 to
                                            // GlobalState.downloadTimes.
                                            long spendTime = downloadEndTime - batchInfoBean.getStructDataStartTime;
                                            GlobalState.downloadTimes.add(spendTime);
                                        }
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            ShareCloudTools.logErrorWithThrowable("SyncSdkReport", "parseSyncSdkReport", e);
                        }
                    } else {
                        ShareCloudTools.logWarning("SyncSdkReport", "parseSyncSdkReport sessionKey or reportStr is null!");
                    }
                } else {
                    ReportInfoUtil.reportInfoJsonToBean(sessionKey, appName,
                        reportJson, CommonUtil.getVersionName(appName));
                    SyncSession currentSessionSum = sKeySessionMap.get(sessionKey);
                    if (currentSessionSum != null) {
                        String key = sessionKey + "_" + currentSessionSum.getSession();
                        mHaSumUtil.statisticsPointInfo(key, reportJson);
                    }
                }
            }
            ShareCloudTools
                .logDebug(TAG, "reportInfo reportKey: " + reportKey + ", reportJson: " + reportJson);
        }

        @Override
        public void reportSyncRsn(String appName, String syncPackageName, String versionName, String reportJson)
            throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            LogUtil2.logAppend(LogUtil2.buildMessage("reportSyncRsn, packageName: ", syncPackageName,
                ", versionName = ", versionName, ", reportJson = "), reportJson, TAG);
            // The package and version are cached for the app even without an account. The session
            // key comes from the package argument, not from the Binder caller.
            HashMap map = CommonUtil.clickTimeMap;
            HashMap packageInfoBean = new HashMap<>();
            packageInfoBean.put("packageName", syncPackageName);
            packageInfoBean.put("versionName", versionName);
            CommonUtil.versionInfoCache.put(appName, packageInfoBean);
            boolean hasAccountInfo = AccountLoginState.hasAccountInfo(mAppContext);
            if (hasAccountInfo) {
                ReportInfoUtil.reportInfoJsonToBean(appName, reportJson, versionName);
                String sessionKey = SyncLogicServiceUtil.getSessionKey(syncPackageName, appName);
                SyncSession currentSessionSum = sKeySessionMap.get(sessionKey);
                if (currentSessionSum != null) {
                    String sessionMappingKey = sessionKey + "_" + currentSessionSum.getSession();
                    mHaSumUtil.statisticsPointInfo(sessionMappingKey, reportJson);
                }
            }
        }

        @Override
        public int cancelUpload(String appName, String dataType, String cancelCategoryData) throws RemoteException {
            LogUtil2.logAppend(LogUtil2.buildMessage("cancelUpload, appName: ", appName, ",dataCategory: ",
                dataType, ",dirPath: "), cancelCategoryData, TAG);
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return 0;
            }
            // Always returns 0. Files are cancelled only when the dispatcher's current task for
            // this app and type is a StartSyncUploadTask; otherwise only a warning is logged.
            ICBTask task = mDispatcher.getCurrentTask(appName, dataType);
            if (task instanceof StartSyncUploadTask) {
                ((StartSyncUploadTask) task).cancelUploadFiles(appName, cancelCategoryData);
                return 0;
            }
            ShareCloudTools.logWarning(TAG, "cancelUpload waring: StartSyncUploadTask not running");
            return 0;
        }

        @Override
        public void checkRisk(String appName, String pkgName, int ctagSyncSn, int syncRsn,
            int isCloudSpaceCheck) throws RemoteException {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            // Only cancels the app's pending heartbeat timeout.
            removeTimeOutMessage(appName);
        }

        @Override
        public void reportSDKVersionCode(int sdkVersionCode) {
            if (!CoreConfigHelper.checkServicePermission(mAppContext)) {
                return;
            }
            // The version is stored under the Binder caller's package name, so the client cannot
            // report it for another package.
            String sdkPackageName = CommonUtil.getCallingPackageName(mAppContext);
            LogUtil2.logValueAndInt("reportSDKVersionCode packageName: ", sdkVersionCode,
                sdkPackageName, ", sdkVersionCode: ", TAG);
            SdkVersionUtil.addSdkVersion(sdkPackageName, sdkVersionCode);
        }

        /**
         * Ends the category with isTimeOut true, so the client gets no 10019 message. It then
         * releases the lock and, with an account, dispatches 55000012 using the given package and
         * the app's trace id, which is then removed.
         */
        void endSyncByTimeout(String appName, String dataType, int syncSn, String packageName) {
            doEndSyncByDataCategory(appName, dataType, syncSn, true);
            SyncLockManager.getInstance().removeLock(appName);
            boolean hasAccountInfo = AccountLoginState.hasAccountInfo(mAppContext);
            if (hasAccountInfo) {
                IPCParams param = new IPCParams();
                param.putParam("appName", appName);
                param.putParam("sync_module_package_name", packageName);
                TraceIdManager traceIdManager = TraceIdManagerHolder.traceIdManager;
                param.putParam("traceId", traceIdManager.getTraceId(appName));
                traceIdManager.removeTraceId(appName);
                mDispatcher.sendMsg(new AidlMsg(param, 55000012));
            }
        }

        /**
         * A session whose get() returns null is accepted without being stored. An equal session
         * whose callback is still active is kept and the new one is not stored. A newer session
         * replaces the old one, clears its statistics, sends it 10024, releases the lock, stops
         * file tasks and unregisters it. An older session is refused with false.
         */
        private boolean doRegisterCallback(String key, String appName, SyncSession syncSession) throws RemoteException {
            ShareCloudTools.logInfo(TAG, "doRegisterCallback, key: " + key + ", session: " + syncSession);
            SyncSession oldSession = sKeySessionMap.get(key);
            if (syncSession.get() == null) {
                ShareCloudTools.logInfo(TAG, "SyncSession callback is null");
                return true;
            }
            if (oldSession == null) {
                sKeySessionMap.put(key, syncSession);
                ShareCloudTools.logInfo(TAG, "doRegisterCallback result: keys differ");
            } else if (syncSession.equals(oldSession) && oldSession.isCallbackActive()) {
                ShareCloudTools.logInfo(TAG, "doRegisterCallback result: keys equal");
            } else if (syncSession.isNewerSession(oldSession)) {
                String oldSessionKey = key + "_" + oldSession.getSession();
                mHaSumUtil.clear(oldSessionKey);
                sKeySessionMap.put(key, syncSession);
                try {
                    oldSession.sendMessage(10024, new Bundle());
                } catch (RemoteException e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "old session send replace error", e);
                }
                SyncLockManager.getInstance().removeLock(appName);
                CfsManager.getInstance(mAppContext).fileTaskStop(appName);
                oldSession.unregister();
                ShareCloudTools.logInfo(TAG, "doRegisterCallback result: " + syncSession + " replaces " + oldSession);
            } else {
                ShareCloudTools.logWarning(TAG, syncSession + " is older, no need to replace");
                return false;
            }
            KvSqliteHandler.getListenerHolder().addListener(SyncLogicService.this);
            return true;
        }

        /**
         * Every registration puts a fresh list holding only this callback, so each key has at most
         * one legacy callback. A null callback is refused with false.
         */
        private boolean doRegisterCallbackLegacy(DownloadCallback syncServiceCallback, String key) {
            ShareCloudTools.logInfo(TAG, "doRegisterCallbackLegacy, callback: " + syncServiceCallback + ", key: " + key);
            if (syncServiceCallback == null) {
                ShareCloudTools.logError(TAG, "syncServiceCallback is null");
                return false;
            }
            RemoteCallbackList<DownloadCallback> sendCallback = sCallbacksLegacy.get(key);
            if (sendCallback == null) {
                sendCallback = new RemoteCallbackList<>();
                boolean result = sendCallback.register(syncServiceCallback);
                ShareCloudTools.logInfo(TAG, "callback is null , result: " + result);
                sCallbacksLegacy.put(key, sendCallback);
            } else {
                sCallbacksLegacy.remove(key);
                sendCallback = new RemoteCallbackList<>();
                boolean result = sendCallback.register(syncServiceCallback);
                ShareCloudTools.logInfo(TAG, "callback is not null , result: " + result);
                sCallbacksLegacy.put(key, sendCallback);
            }
            return true;
        }

        /**
         * The service's transfer listener is removed before the match check. Only a session equal
         * to the registered one is unregistered, and a sync still marked for the caller is first
         * cleared and broadcast as ended.
         */
        private void doUnregisterCallback(String key, String appName, SyncSession syncSession) {
            ShareCloudTools.logInfo(TAG, "doUnregisterCallback, key: " + key + ", session: " + syncSession);
            KvSqliteHandler.getListenerHolder().removeListener(SyncLogicService.this);
            SyncSession syncSessionRegister = sKeySessionMap.get(key);
            if (syncSessionRegister != null && syncSessionRegister.equals(syncSession)) {
                String callingPackageName = CommonUtil.getCallingPackageName(mAppContext);
                if (isSyncing(callingPackageName, appName)) {
                    removeSyncStatus(callingPackageName, appName);
                    updateSyncStatus(appName);
                }
                syncSessionRegister.unregister();
                sKeySessionMap.remove(key);
                removeUnregisterTimeoutMessage(appName, key);
                CfsManager.getInstance(mAppContext).fileTaskStop(appName);
                FileHashTaskManager.getInstance().taskStop();
                ShareCloudTools.logInfo(TAG, "doUnregisterCallback successfully");
            }
        }

        /**
         * A sync still marked for the caller is cleared and broadcast as ended. The callback is
         * then unregistered and the key's whole list is dropped.
         */
        private void doUnregisterCallbackLegacy(String key, String appName, DownloadCallback syncServiceCallback) {
            LogUtil2.logValue("doUnregisterCallbackLegacy callback key: ", key, TAG);
            String callingPackageName = CommonUtil.getCallingPackageName(mAppContext);
            RemoteCallbackList<DownloadCallback> sendCallback = sCallbacksLegacy.get(key);
            if (sendCallback != null) {
                if (isSyncing(callingPackageName, appName)) {
                    removeSyncStatus(callingPackageName, appName);
                    updateSyncStatus(appName);
                }
                sendCallback.unregister(syncServiceCallback);
                sCallbacksLegacy.remove(key);
            }
        }
    }

    public interface GalleryTipCallback {
        void onGallerySyncStateChanged();
    }
}
