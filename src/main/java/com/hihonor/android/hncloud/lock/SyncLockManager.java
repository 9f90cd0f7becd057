/*
 * Keeps one server-side sync lock alive per app name. beginLock drops any old record, creates a
 * fresh LockRecord and requests the lock synchronously. Each successful response stores the
 * server's interval and schedules a renewal on the SyncLock handler, tagged with the app name so
 * removeLock can cancel it. Renewals run through TaskManager and chain until the record is
 * removed, replaced or passes its limit. init must run first, because with a null handler renewals
 * and end requests are only logged. endSyncByDataCategory sends an end request only for keys
 * registered through setNeedEndDataCategory.
 */
package com.hihonor.android.hncloud.lock;

import android.os.Handler;
import android.os.HandlerThread;

import com.hihonor.android.hncloud.bean.LockDataBean;
import com.hihonor.android.hncloud.bean.SyncRequestBean;
import com.hihonor.android.hncloud.net.SyncService;
import com.hihonor.android.hncloud.utils.SyncRequestCallback;
import com.hihonor.android.hncloud.utils.SyncRequestHelper;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.task.frame.TaskManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ApiCall;
import unnamed.ApiResponse;
import unnamed.FixedTask;
import unnamed.CommonUtil;
import unnamed.LogUtil2;
import unnamed.TraceIdManagerHolder;
import unnamed.ShareCloudTools;

/**
 * 锁管理类
 */
public class SyncLockManager {
    /**
     * 锁的操作结果，0表示成功
     */
    public static final int RESULT_CODE_SUCCESS = 0;
    private static final String TAG = "SyncLockManager";
    /**
     * 锁的请求类型，首次获取锁
     */
    private static final int LOCK_TYPE_REQUIRE = 1;
    /**
     * 锁的请求类型，续锁
     */
    private static final int LOCK_TYPE_RENEWAL = 2;
    /**
     * 锁的请求类型，释放所在后再获取锁
     */
    private static final int LOCK_TYPE_RELEASE_THEN_LOCK = 4;
    /**
     * Lazily created singleton; release sets it to null, so the next getInstance builds a new
     * manager that has no handler until init runs.
     */
    private static SyncLockManager sInstance;

    /**
     * At most one record per app name; beginLock replaces it, and onSuccess compares identities to
     * tell whether a response still belongs to the current record.
     */
    private final ConcurrentHashMap<String, LockRecord> LOCK_RECORDS = new ConcurrentHashMap<>();

    private HandlerThread mHandlerThread;

    private Handler mHandler;

    /**
     * Holds one-shot flags: endSyncByDataCategory removes a key as soon as it has acted on it.
     */
    private final HashSet<String> needEndDataCategorySet = new HashSet<>();

    private SyncLockManager() {
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static synchronized SyncLockManager getInstance() {
        if (sInstance == null) {
            sInstance = new SyncLockManager();
        }
        return sInstance;
    }

    private LockRecord addRecord(String appName) {
        LockRecord lockRecord = new LockRecord(appName);
        // put replaces any record already stored under the same name.
        LOCK_RECORDS.put(lockRecord.getKey(), lockRecord);
        return lockRecord;
    }

    private LockRecord getLock(String appName) {
        if (LOCK_RECORDS.containsKey(appName)) {
            return LOCK_RECORDS.get(appName);
        }
        return null;
    }

    /**
     * 锁类型合理性
     *
     * @param lockType lockType 锁类型
     * @return true合理，false不合理
     */
    private boolean isRequestLegal(int lockType) {
        return LOCK_TYPE_REQUIRE == lockType || LOCK_TYPE_RENEWAL == lockType
                || LOCK_TYPE_RELEASE_THEN_LOCK == lockType;
    }

    /**
     * On the asynchronous path a CException is only logged inside the task, so callers see
     * failures only when asyncExecuteRequest is false.
     */
    private void requestLock(LockRecord record, int lockType, boolean asyncExecuteRequest) throws CException {
        if (!isRequestLegal(lockType)) {
            ShareCloudTools.logWarning(TAG, "request lock type illegal: " + lockType);
            return;
        }
        ShareCloudTools.logInfo(TAG, "requestLock,lockType: " + lockType + "; postAsync: " + asyncExecuteRequest);
        if (asyncExecuteRequest) {
            TaskManager.INSTANCE.submitTask(new FixedTask() {
                @Override
                public void call() throws CException, Exception {
                    try {
                        makeRequest(record, lockType);
                    } catch (CException e) {
                        ShareCloudTools.logErrorWithThrowable(TAG, "requestLock postAsync lock fail", e);
                    }
                }
            }, false);
        } else {
            makeRequest(record, lockType);
        }
    }

    /**
     * When the server answers LOCK_RES_ALREADY_OBTAINED, the error callback retries synchronously
     * with type 4 (release then lock) on the same record.
     */
    private void makeRequest(final LockRecord lockRecord, final int lockType) throws CException {
        if (lockRecord == null) {
            ShareCloudTools.logError(TAG, "makeRequest record is null");
            throw new CException(-1, "makeRequest record is null");
        }
        ShareCloudTools.logInfo(TAG, "makeRequest, record: " + lockRecord + ", lockType: " + lockType);
        String appName = lockRecord.getAppName();
        String clientVersionCode = CommonUtil.getVersionName(appName);
        ApiCall<BaseResp<LockDataBean>> call =
                SyncService.getSyncService().lock(appName, lockType, clientVersionCode,
                        TraceIdManagerHolder.traceIdManager.getTraceId(appName));
        SyncRequestBean<LockDataBean> requestBean = new SyncRequestBean<>();
        requestBean.setTag(TAG);
        requestBean.setAppName(appName);
        requestBean.setMethodName("makeRequest");
        requestBean.setCall(call);
        requestBean.setCheckData(true);
        SyncRequestHelper.handleRequest(requestBean, new SyncRequestCallback<LockDataBean>() {
            @Override
            public int onBodyCodeError(BaseResp<LockDataBean> body) throws CException {
                if (body.getCode() == LockRecord.LOCK_RES_ALREADY_OBTAINED) {
                    makeRequest(lockRecord, LOCK_TYPE_RELEASE_THEN_LOCK);
                    return 0;
                }
                return -1;
            }

            @Override
            public void onSuccess(LockDataBean data) {
                // A missing interval becomes 0, which LockRecord.getInterval turns into the
                // 10-second default.
                long dataInterval = data.getInterval() != null ? data.getInterval() : 0;
                // Types 1, 2 and 4 all refresh the record and continue the renewal chain; the else
                // branch is reached only for any other type.
                if (LOCK_TYPE_RENEWAL == lockType || LOCK_TYPE_REQUIRE == lockType
                        || LOCK_TYPE_RELEASE_THEN_LOCK == lockType) {
                    if (updateRecord(lockRecord, dataInterval) && getLock(lockRecord.getAppName()) == lockRecord) {
                        ShareCloudTools.logInfo(TAG, "handleResponse updateRecord success");
                        // The record is looked up again by name. If removeLock ran or the record
                        // was replaced during the request, nothing more is scheduled.
                        postRenewLock(lockRecord.getAppName());
                    }
                } else {
                    ShareCloudTools.logInfo(TAG, "handleResponse lock type is invalid");
                }
            }
        });
    }

    /**
     * The count rises on every successful response, including the first acquisition, so the
     * initial lock also counts toward the 1000 limit.
     */
    private boolean updateRecord(LockRecord record, long interval) {
        if (record == null) {
            return false;
        }
        record.setInterval(interval);
        record.addRenew();
        return true;
    }

    private void postRenewLock(String appName) {
        // The record is read from the map again rather than taken from the caller, so a removed
        // name stops the chain here.
        final LockRecord record = getLock(appName);
        if (record == null) {
            ShareCloudTools.logWarning(TAG, "postRenewLock, lock not contained");
            return;
        }
        ShareCloudTools.logInfo(TAG, "postRenewLock, record: " + record);
        if (record.isExceedLimit()) {
            ShareCloudTools.logWarning(TAG, "renewLock exit");
            return;
        }
        if (mHandler != null) {
            // Handler matches tokens by reference, so interning makes the name string obtained
            // separately in removeLock the same object as this token.
            String key = record.getAppName().intern();
            LogUtil2.logConcat("postRenewLock, key = ", key, TAG);
            // The delay is the interval in seconds times 1000, for example 30 becomes 30,000 ms.
            // The posted runnable keeps this record and asks for a type 2 renewal.
            mHandler.postDelayed(() -> runRenewLock(record), key,
                    1000L * record.getInterval());
        } else {
            ShareCloudTools.logInfo(TAG, "postRenewLock mHandler is null");
        }
    }

    /**
     * 结束数据分类锁
     *
     * @param record 更新数据的record
     * @param dataCategory 数据分类
     * @param listener 监听回调
     */
    public void runEndDataCategory(LockRecord record, String dataCategory, OnDataCategoryListener listener) {
        try {
            makeDataCategoryRequest(record, dataCategory, listener);
        } catch (CException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "endDataTypeRequest lock fail", e);
        }
    }

    /**
     * 结束数据分类接口请求
     *
     * @param record 更新数据的record
     * @param dataCategory 数据分类
     * @param listener 监听回调
     */
    private void makeDataCategoryRequest(LockRecord record, String dataCategory, OnDataCategoryListener listener)
            throws CException {
        if (record == null) {
            ShareCloudTools.logError(TAG, "makeDataCategoryRequest record null");
            // Returns before the request, so with a null record the listener is not called at all.
            return;
        }
        ShareCloudTools.logInfo(TAG, "makeDataCategoryRequest, record: " + record);
        final String appName = record.getAppName();
        String clientVersionCode = CommonUtil.getVersionName(appName);
        ApiCall<BaseResp<Object>> call =
                SyncService.getSyncService().endDataCategory(appName, dataCategory, clientVersionCode,
                        TraceIdManagerHolder.traceIdManager.getTraceId(appName));
        // A list serves as a mutable holder the anonymous callbacks can write into. add(0, x) puts
        // the newest value at the front, so get(0) reads the last one written. -1 remains if no
        // callback sets a code, and an IO error gives 10010.
        final List<Integer> resultCode = new ArrayList<>();
        resultCode.add(0, -1);
        try {
            SyncRequestBean<Object> requestBean = new SyncRequestBean<>();
            requestBean.setTag(TAG);
            requestBean.setAppName(appName);
            requestBean.setMethodName("makeDataCategoryRequest");
            requestBean.setCall(call);
            SyncRequestHelper.handleRequest(requestBean, new SyncRequestCallback<Object>() {
                @Override
                public int onRequestIOError(IOException e) {
                    resultCode.add(0, 10010);
                    return -1;
                }

                @Override
                public void returnResponse(ApiResponse<BaseResp<Object>> response) {
                    BaseResp<Object> data = response.body;
                    // A null body leaves the earlier value in place, which is -1 unless an IO
                    // error set it.
                    if (data != null) {
                        resultCode.add(0, data.getCode());
                    }
                }
            });
        } catch (CException e) {
            // The finally block still notifies the listener before the exception propagates;
            // runEndDataCategory then only logs it.
            throw e;
        } finally {
            if (listener != null) {
                listener.onDataCategoryEnd(resultCode.get(0));
            }
            ShareCloudTools.logInfo(TAG, "============ makeDataCategoryRequest end ===============");
        }
    }

    /**
     * Called from runnables posted on the SyncLock handler; passing true hands the network call to
     * TaskManager, so the handler thread is not held during the request.
     */
    public void runRenewLock(LockRecord record) {
        try {
            requestLock(record, LOCK_TYPE_RENEWAL, true);
        } catch (CException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "postRenewLock postDelayed lock fail", e);
        }
    }

    /**
     * 结束数据分类锁
     *
     * @param appName 应用名称
     * @param dataCategory 数据分类
     * @param categoryKey 类型
     * @param listener 监听回调
     */
    public void endSyncByDataCategory(String appName, String dataCategory, String categoryKey,
                                      OnDataCategoryListener listener) {
        // A missing lock is reported to the listener as 10033, without any request.
        final LockRecord record = getLock(appName);
        if (record == null) {
            ShareCloudTools.logError(TAG, "endLock not containsLock");
            if (listener != null) {
                listener.onDataCategoryEnd(10033);
            }
            return;
        }
        // The key is removed even when mHandler is null, so in that case no request is sent and
        // the listener is never called. Keys never registered get 0 at once.
        if (needEndDataCategorySet.contains(categoryKey)) {
            if (mHandler != null) {
                mHandler.post(() -> runEndDataCategory(record, dataCategory, listener));
            } else {
                ShareCloudTools.logInfo(TAG, "endSyncByDataCategory mHandler is null");
            }
            needEndDataCategorySet.remove(categoryKey);
        } else {
            if (listener != null) {
                listener.onDataCategoryEnd(0);
            }
        }
    }

    /**
     * 应用是否有锁
     *
     * @param appName 应用名称
     * @return 有锁为true，无锁为false
     */
    public boolean haveLock(String appName) {
        return LOCK_RECORDS.containsKey(appName);
    }

    /**
     * 给应用上锁
     *
     * @param appName 应用名称
     * @param lockType 锁类型
     * @throws CException 业务异常
     */
    public void beginLock(String appName, int lockType) throws CException {
        // Any lock type other than LOCK_TYPE_REQUIRE is ignored without a log.
        if (lockType == LOCK_TYPE_REQUIRE) {
            // Removing first cancels renewals pending for the old record before the new record
            // takes its place in the map.
            getInstance().removeLock(appName);
            LockRecord record = addRecord(appName);
            ShareCloudTools.logInfo(TAG, "beginLock, record: " + record + "; order = " + lockType);
            // Synchronous, so a CException reaches the caller; a successful response schedules the
            // first renewal.
            requestLock(record, LOCK_TYPE_REQUIRE, false);
        }
    }

    /**
     * 应用去锁
     *
     * @param appName appName
     */
    public void removeLock(String appName) { // 主动去锁后，续锁将不再继续执行
        LogUtil2.logConcat("removeLock, appName: ", appName, TAG);
        LockRecord record = getLock(appName);
        if (record != null) {
            if (mHandler != null) {
                String key = record.getAppName().intern();
                LogUtil2.logConcat("removeLock, key: ", key, TAG);
                // Only runnables still waiting on the handler are cancelled. A renewal already
                // submitted to TaskManager still runs, but its onSuccess finds the record gone or
                // replaced and schedules nothing more.
                mHandler.removeCallbacksAndMessages(key);
            }
            LOCK_RECORDS.remove(appName);
        }
    }

    /**
     * 初始化
     */
    public void init() {
        mHandlerThread = new HandlerThread("SyncLock");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * 释放锁
     */
    public void release() {
        ShareCloudTools.logInfo(TAG, "release");
        LOCK_RECORDS.clear();
        needEndDataCategorySet.clear();
        if (mHandler != null) {
            // A null token removes every pending callback and message, whatever its tag.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
        // This object is detached from the singleton afterwards, so callers that kept a reference
        // to it no longer share state with the next getInstance.
        setInstance(null);
    }

    /**
     * setInstance
     *
     * @param instance SyncLockManager
     */
    public static void setInstance(SyncLockManager instance) {
        sInstance = instance;
    }

    /**
     * Registers a key that makes the next endSyncByDataCategory call with that key send an end
     * request; the key is consumed by that call.
     */
    public void setNeedEndDataCategory(String category) {
        needEndDataCategorySet.add(category);
    }
}
