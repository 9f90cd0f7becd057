/*
 * Drives one data category's sync as a state machine on a Handler. Service events arrive through
 * the EventCallbackStub, are dropped unless their session matches this client or is absent, and
 * are posted to the handler, where handleSyncMessage advances by event code. Each step queues the
 * next service call through protocol.runWhenConnected, and the subclass's abstract hooks do the
 * local data work between steps. The running flag, set by syncData and cleared by finish, gates
 * every event except 10009; a nonzero result code or an error event ends the category with that
 * code.
 */
package com.hihonor.android.hncloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.hihonor.android.hncloud.aidl.CategoryTag;
import com.hihonor.android.hncloud.aidl.DataTag;
import com.hihonor.android.hncloud.aidl.ParcelableMap;
import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.sync.exception.SyncException;
import com.hihonor.android.hncloud.sync.logic.SyncProcessInterface;
import com.hihonor.android.hncloud.sync.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One app's sync of one data category with the sync service, run on the looper of the thread that
 * made it: permission (10018), start with the local category tag (10001: cloud tags), download of
 * the cloud changes in batches (getStructData, 10002; saveSyncResult, 10004), upload of the local
 * changes in batches (10007), end of the category (10019), then the app's endSync (10009). A
 * subclass does each step's data work.
 */
public abstract class CloudSyncBase {
    private static final String TAG = "CloudSyncBase";

    public final Context context;

    public final String appName;

    public final SyncProcessInterface processInterface;

    public final ClientConfig clientConfig;

    public final HnSyncServiceProtocol protocol;

    public final AtomicBoolean isEndSyncCalled = new AtomicBoolean(false);

    public final List<SyncData> addList = new ArrayList<>();

    public final List<SyncData> modifyList = new ArrayList<>();

    public final List<SyncData> deleteList = new ArrayList<>();

    /**
     * Replaced on each start with the data tags of the cloud etag map; an empty list when the
     * service sends none.
     */
    public List<DataTag> cloudTags = new ArrayList<>();

    public String dataCategory;

    /**
     * The batch number given to syncData; download batches are sized by getBatchSize instead.
     */
    public int batchSize;

    /**
     * The cloud category tag's sync number, sent with every upload and the category's end.
     */
    public int syncType;

    public final Handler handler;

    private int order;

    private int syncRsn;

    /**
     * True from syncData until finish; while false, every event but 10009 is ignored, so events
     * that come after an error do nothing.
     */
    private boolean running;

    /**
     * The cloud's tag for this category, taken from the start answer; null when the cloud has
     * none, and then no download takes place.
     */
    private CategoryTag cloudCtag;

    /**
     * Guids still to download; empty until a download starts, and each batch is cut from its
     * front.
     */
    private List<String> downloadGuids = Collections.emptyList();

    public CloudSyncBase(Context context, String appName, SyncProcessInterface processInterface,
            ClientConfig clientConfig) {
        this.context = context;
        this.appName = appName;
        this.processInterface = processInterface;
        this.clientConfig = clientConfig;
        // Events are handled on the looper of the constructing thread, or on the main looper when
        // that thread has none, so all handler steps run on one thread in arrival order.
        Looper looper = Looper.myLooper();
        handler = new Handler(looper == null ? Looper.getMainLooper() : looper) {
            @Override
            public void handleMessage(Message msg) {
                handleSyncMessage(msg, (Bundle) msg.obj);
            }
        };
        protocol = new HnSyncServiceProtocol(context, appName, new EventCallbackStub() {
            @Override
            public void sendEvent(int event, int arg1, int arg2, Bundle bundle) {
                // The class loader must be set before reading the bundle so the parcelable types
                // in it can be unparcelled.
                bundle.setClassLoader(ParcelableMap.class.getClassLoader());
                String session = bundle.getString("session");
                // Sessions differ per ClientConfig because they embed its creation time, so an
                // event carrying another session is dropped, while one without a session is
                // accepted.
                if (session == null || clientConfig.isValidSession(session)) {
                    // The event code becomes msg.what and the bundle msg.obj, which handleMessage
                    // reads back.
                    handler.obtainMessage(event, arg1, arg2, bundle).sendToTarget();
                }
            }
        }, clientConfig);
    }

    public abstract int getBatchSize();

    public abstract List<String> identifyCloudChanges(boolean isIncremental) throws SyncException;

    public abstract void reportDownloadSyncStart() throws SyncException;

    public abstract void deleteAppData() throws SyncException;

    public abstract List<SyncData> applyUpdateResults(List<SyncData> list) throws SyncException;

    public abstract void submitSyncResult(List list);

    public abstract void computeLocalChanges() throws SyncException;

    public abstract boolean uploadNextBatch() throws SyncException;

    public abstract void uploadData();

    public abstract void handleUploadResult(List<SyncData> added, List<SyncData> modified,
            List<SyncData> cloudModified, List<String> deleted, Map<Integer, List<String>> failed)
            throws SyncException;

    /**
     * Starts the sync of a category: the service first checks the app's permission.
     */
    public void syncData(String appName, String dataCategory, int order, int batchNumber, int syncRsn) {
        // Category state is set before any service call, because the handler reads it when the
        // answers arrive.
        this.dataCategory = dataCategory;
        this.batchSize = batchNumber;
        this.order = order;
        this.syncRsn = syncRsn;
        running = true;
        // Cleared for each new category; nothing here reads it.
        isEndSyncCalled.set(false);
        addReportInfo(ReportUtil.buildLocalSyncRsn(appName, syncRsn));
        protocol.runWhenConnected(new PermissionCallback(protocol, order), protocol.callback);
    }

    public void handleSyncMessage(Message msg, Bundle data) {
        int resultCode = data.getInt("resultCode");
        LogUtil.i(TAG, "handleSyncMessage what: " + msg.what + ", resultCode: " + resultCode);
        // 10009 answers endSync after the category has finished, so it is handled even when not
        // running: the app is told and the service callback is unregistered.
        if (msg.what == 10009) {
            processInterface.onSyncEnd();
            unbindService();
            return;
        }
        if (!running) {
            return;
        }
        try {
            // The code passed on is resultCode when it is nonzero, else the event code, e.g. event
            // 10020 with resultCode 0 ends the category with 10020.
            if (resultCode != 0 || msg.what == 10013 || msg.what == 10020 || msg.what == 10050) {
                throw new SyncException(resultCode != 0 ? resultCode : msg.what, data.getString("resultMsg"));
            }
            switch (msg.what) {
                case 10018:
                    List<CategoryTag> tags = new CategoryTagLoader(context).loadCategoryTags(appName, dataCategory);
                    // With no stored tag, the start sends a fresh one with sync number 0, time 0
                    // and no sign.
                    CategoryTag localTag = tags.isEmpty() ? new CategoryTag(dataCategory, appName, 0, 0, 1, null)
                            : tags.get(0);
                    protocol.runWhenConnected(new SyncStartTask(protocol, order, syncRsn, localTag), protocol.callback);
                    break;
                case 10001:
                    startDownload(data);
                    break;
                case 10002:
                    // A non-null list from applyUpdateResults is first submitted to the service,
                    // whose answer continues the download; null goes straight to the next batch.
                    List<SyncData> saveList = applyUpdateResults(data.getParcelableArrayList("cdata"));
                    if (saveList != null) {
                        submitSyncResult(saveList);
                    } else {
                        downloadNextBatch();
                    }
                    break;
                case 10004:
                    processInterface.onUnstructDataDownloadEnd(dataCategory, data.getParcelableArrayList("unstructresult"),
                            data.getParcelableArrayList("unstructfailresult"), null, downloadGuids.isEmpty(), 0);
                    downloadNextBatch();
                    break;
                case 10007:
                    ArrayList<SyncData> modified = data.getParcelableArrayList("cmod");
                    Object failed = data.getSerializable("upload_fail_code_hashmap");
                    // The modified list is passed both as the local and as the cloud-modified
                    // list.
                    handleUploadResult(data.getParcelableArrayList("cadd"), modified, modified,
                            data.getStringArrayList("cdel"), (Map<Integer, List<String>>) failed);
                    // When an upload answer carries a new cloud tag, its sync number becomes
                    // syncType for later uploads and the category's end, and the tag is stored
                    // locally.
                    if (data.containsKey("cTageSyncSn")) {
                        syncType = data.getInt("cTageSyncSn");
                        saveCloudTag(syncType, data.getLong("cTageSyncTime"), data.getString("sign"));
                    }
                    uploadNextOrEnd();
                    break;
                case 10019:
                    // 10019 answers endSyncDatatype, so the category ends with code 0.
                    finish(0);
                    break;
                default:
                    break;
            }
        } catch (SyncException e) {
            LogUtil.e(TAG, "sync error: " + e.getCode() + ", " + e.getMessage());
            // Any step's SyncException ends the category, and clearing running makes later events
            // no-ops.
            finish(e.getCode());
        }
    }

    private void startDownload(Bundle data) throws SyncException {
        ParcelableMap<String, CategoryTag> ctags = data.getParcelable("cloud_ctag_map");
        ParcelableMap<String, DataTag> etags = data.getParcelable("cloud_etag_map");
        cloudCtag = ctags == null ? null : ctags.getMap().get(dataCategory);
        syncType = cloudCtag == null ? 0 : cloudCtag.getSyncSn();
        cloudTags = etags == null ? new ArrayList<>() : new ArrayList<>(etags.getMap().values());
        List<CategoryTag> tags = new CategoryTagLoader(context).loadCategoryTags(appName, dataCategory);
        // Download is skipped when the cloud has no tag or the stored local sync number already
        // reaches the cloud's, e.g. local 5 with cloud 5 goes straight to upload, while local 4
        // with cloud 5 downloads first.
        if (cloudCtag == null || !tags.isEmpty() && tags.get(0).getSyncSn() >= syncType) {
            startUpload();
            return;
        }
        // The service sends the inverse of its summary page's incremental flag.
        downloadGuids = new ArrayList<>(identifyCloudChanges(!data.getBoolean("is_incrementally_query")));
        // The app is told the download starts and deleteAppData runs before the first batch is
        // requested, so every batch arrives after both.
        reportDownloadSyncStart();
        deleteAppData();
        downloadNextBatch();
    }

    private void downloadNextBatch() throws SyncException {
        if (downloadGuids.isEmpty()) {
            // After the last batch the cloud tag is stored locally, so a later start with an
            // unchanged cloud sync number skips the download; cloudCtag is set here because a
            // download only starts when it is.
            saveCloudTag(syncType, cloudCtag.getSyncTime(), cloudCtag.getSign());
            startUpload();
            return;
        }
        // The batch is copied because the subList view is cleared on the next line; e.g. 250 guids
        // with batch size 100 give batches of 100, 100 and 50.
        List<String> batch = new ArrayList<>(downloadGuids.subList(0, Math.min(getBatchSize(), downloadGuids.size())));
        downloadGuids.subList(0, batch.size()).clear();
        call(() -> protocol.syncService.getStructData(appName, syncType, dataCategory, batch));
    }

    private void startUpload() throws SyncException {
        processInterface.onUploadSyncStart(dataCategory);
        // Local changes are computed once, before the first upload batch is asked for.
        computeLocalChanges();
        uploadNextOrEnd();
    }

    private void uploadNextOrEnd() throws SyncException {
        // Each upload answer (10007) returns here, until uploadNextBatch reports nothing left and
        // the category is ended with the current syncType.
        if (uploadNextBatch()) {
            uploadData();
        } else {
            protocol.endSyncDatatype(appName, dataCategory, syncType);
        }
    }

    private void saveCloudTag(int syncSn, long syncTime, String sign) {
        new CategoryTagLoader(context).saveCategoryTag(new CategoryTag(dataCategory, appName, syncSn, syncTime, 1, sign));
    }

    private void finish(int resultCode) {
        // running is cleared before the app is told, so later events are ignored; an error from
        // onDataSyncEnd is only logged, as the category has ended either way.
        running = false;
        try {
            processInterface.onDataSyncEnd(dataCategory, resultCode, new ArrayList<>());
        } catch (SyncException e) {
            LogUtil.e(TAG, "onDataSyncEnd error: " + e.getCode());
        }
    }

    /**
     * Runs one service call once bound; the calls of this class fit one transaction.
     */
    private void call(RemoteCall remoteCall) {
        protocol.runWhenConnected(new SyncTask() {
            @Override
            public void execute() throws RemoteException {
                remoteCall.run();
            }

            @Override
            public void sendChunk(byte[] data) {
            }

            @Override
            public void handleTooLarge() {
                LogUtil.e(TAG, "call too large");
            }
        }, protocol.callback);
    }

    private interface RemoteCall {
        void run() throws RemoteException;
    }

    public void addReportInfo(String reportInfo) {
        // Reports use the same queued call path, so they wait for the connection like every other
        // step.
        call(() -> protocol.syncService.reportInfo(appName, 0, reportInfo));
    }

    public void reportEvent(int errorCode, String errorDesc) {
        // The report is tagged with the current dataCategory, so it belongs to the category being
        // synced.
        addReportInfo(ReportUtil.buildLocalAppExceptionInfo(dataCategory, errorCode, errorDesc));
    }

    /**
     * Ends the app's sync on the service, which answers 10009; without a connection the app is
     * told at once.
     */
    public void endSync(String appName, List<String> typeList, List<String> resultList) {
        if (!protocol.isConnected) {
            processInterface.onSyncEnd();
            return;
        }
        protocol.runWhenConnected(new SyncServiceProtocol(protocol, appName, typeList, resultList), protocol.callback);
    }

    public void downUnstructFile(String dataCategory, List<SyncDataItem> fileList, int versionCode) {
        protocol.runWhenConnected(new DownUnstructFileTask(protocol, versionCode, appName, dataCategory, fileList),
                protocol.callback);
    }

    public void unbindService() {
        protocol.unregisterCallback(protocol.callback, true);
    }
}
