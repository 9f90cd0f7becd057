/*
 * Offers blocking backup, restore and query calls on top of a bound clone service. Each public
 * operation builds a task, stores it in the task map under its class simple name and binds the
 * service if needed, waiting up to 20 seconds. It then registers the callback once and runs the
 * task, whose result is delivered when CallbackHandler ends it. Binding state, the remote
 * interface, registration status, the handler thread, the unsupported-app list and the progress
 * consumer are shared with CallbackHandler and ServiceDeathRecipient through the static accessors.
 * endClone unregisters, unbinds, stops the thread and ends any task still in the map.
 */
package com.hihonor.hncloud.backup.system.clone;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.util.Pair;

import androidx.annotation.Keep;

import com.hihonor.android.backup.backupremoteservice.IRemoteService;
import com.hihonor.android.backup.backupremoteservice.IRemoteServiceCallback;
import com.hihonor.android.backup.service.logic.BackupLogicService;
import com.hihonor.hncloud.backup.system.clone.bean.BackupResult;
import com.hihonor.hncloud.backup.system.clone.bean.DeviceInfoResult;
import com.hihonor.hncloud.backup.system.clone.bean.RestoreResult;
import com.hihonor.hncloud.backup.system.clone.bean.RiskAppResult;
import com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import unnamed.AppSizeQueryTask;
import unnamed.BackupListener;
import unnamed.BackupOneModuleTask;
import unnamed.BaseSyncTask;
import unnamed.BundleHolder;
import unnamed.CloneCallback;
import unnamed.CloneManagerHolder;
import unnamed.CloneServiceConnection;
import unnamed.CollectionUtils;
import unnamed.ContextHolder;
import unnamed.DeviceInfoTaskImpl;
import unnamed.LogHelper;
import unnamed.ModuleInfoTask;
import unnamed.ModuleRestoreTask;
import unnamed.ModuleSyncTask;
import unnamed.RestoreModuleTask;
import unnamed.ShareCloudTools;
import unnamed.SyncTaskBase;

/**
 * HNCloud manager to do backup & restore.
 *
 */
@Keep
public class CloneManager {
    private static final String TAG = "CloneManager";

    /**
     * Seconds bindCloneService waits on its latch before going on regardless.
     */
    private static final long AWAIT_TIMEOUT = 20; // 20秒

    private static final long APK_INSTALL_TIMEOUT = 5;

    /**
     * Same id is passed to registerCallback, abortDoing and unregisterCallback so the service
     * pairs them.
     */
    private static final int CLIENT_ID = 222;

    private static final String APP_ID = "appId";

    private static final String CLONE_SERVICE_NAME = "com.hihonor.android.backup.service.logic.BackupLogicService";

    /**
     * Keyed by task class simple name, so there is at most one task per kind; addTask replaces an
     * earlier entry without ending it. The handler thread reads it while caller threads add and
     * remove.
     */
    private final Map<String, com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask> mCloneTaskMap = new ConcurrentHashMap<>();

    /**
     * AppIds reported with code 7 during the current restore; cleared when each restore starts and
     * in endClone.
     */
    private final List<String> mUnSupportList = new ArrayList<>();

    private Handler mHandler;

    /**
     * Read by bindServiceToTask to decide whether to bind; written through setBind and cleared on
     * failed bind, unbind or binder death.
     */
    private boolean mBindFlag = false;

    private IRemoteService mCloneAidl;

    private ServiceConnection mServConn;

    /**
     * Shares the latch of the current bind attempt so a service death also releases the waiting
     * caller.
     */
    private final ServiceDeathRecipient mRecipient = new ServiceDeathRecipient(this);

    private HandlerThread mThread;

    /**
     * These static accessors let CallbackHandler, ServiceDeathRecipient and other classes in the
     * package reach this manager's private state.
     */
    public static IRemoteService getCloneRemoteService(CloneManager cloneManager) {
        return cloneManager.mCloneAidl;
    }

    public static Handler getCallbackHandler(CloneManager cloneManager) {
        return cloneManager.mHandler;
    }

    public static ServiceDeathRecipient getDeathRecipient(CloneManager cloneManager) {
        return cloneManager.mRecipient;
    }

    public static void setBind(CloneManager cloneManager, boolean isBind) {
        cloneManager.mBindFlag = isBind;
    }

    public static long getLogStartTime(CloneManager cloneManager) {
        return cloneManager.mLogStartTime;
    }

    public static void setLogStartTime(CloneManager cloneManager, long logStartTime) {
        cloneManager.mLogStartTime = logStartTime;
    }

    public static Consumer getProgressCallBack(CloneManager cloneManager) {
        return cloneManager.mProgressCallBack;
    }

    public static List getUnSupportList(CloneManager cloneManager) {
        return cloneManager.mUnSupportList;
    }

    /**
     * Tracks whether the callback is registered so registerCallback is called once until
     * unregisterServiceCallback resets it.
     */
    public enum CbRegStatus {
        REGISTER_IDLE, REGISTER_SUCCESS
    }

    /**
     * Time of the last forwarded progress update; starts at 0 so the first update is forwarded.
     */
    private long mLogStartTime;

    public static void setCloneRemoteService(CloneManager cloneManager, IRemoteService iBackupService) {
        cloneManager.mCloneAidl = iBackupService;
    }

    public static CloneManager getInstance() {
        return CloneManagerHolder.cloneManager;
    }

    /**
     * 前期设置任务
     */
    private void addTask(String taskName, com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask task) {
        // Replaces any task already stored under the same name.
        mCloneTaskMap.put(taskName, task);
    }

    public static com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask findTask(CloneManager profile, String taskName) {
        return profile.getTask(taskName);
    }

    private com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask getTask(String taskName) {
        return mCloneTaskMap.get(taskName);
    }

    public static void dropTask(CloneManager profile, String taskName) {
        profile.removeTask(taskName);
    }

    /**
     * 结束时执行remove
     */
    private void removeTask(String taskName) {
        // A missing entry just makes the remove a no-op; an existing task is ended before its
        // entry is removed.
        com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask abstractSyncTask = mCloneTaskMap.get(taskName);
        if (abstractSyncTask == null) {
            mCloneTaskMap.remove(taskName);
            return;
        }
        abstractSyncTask.endByResult();
        mCloneTaskMap.remove(taskName);
    }

    /**
     * Drops any old connection and binds with a fresh latch shared with the death recipient, then
     * waits. The latch is released by the connection, the death recipient, unbinding, or at once
     * on bind failure. The await result is only logged; callers check mBindFlag afterwards.
     */
    private void bindCloneService() {
        Context context = ContextHolder.appContext;
        CountDownLatch latch = new CountDownLatch(1);
        mRecipient.latch = latch;
        // An IllegalArgumentException here, for a connection no longer registered, is logged and
        // binding goes on.
        if (mServConn != null) {
            try {
                context.unbindService(mServConn);
            } catch (IllegalArgumentException e) {
                ShareCloudTools.logWarningWithError(e, TAG, "unbind previous connection error");
            }
        }
        mServConn = new CloneServiceConnection(this, latch);
        Intent intent = new Intent();
        intent.setClass(ContextHolder.appContext, BackupLogicService.class);
        // On refusal the state is cleared and the latch released so the await below returns
        // immediately.
        if (!context.bindService(intent, mServConn, Context.BIND_AUTO_CREATE)) {
            mCloneAidl = null;
            mBindFlag = false;
            latch.countDown();
            ShareCloudTools.logInfo(TAG, "bind clone service failed");
        } else {
            ShareCloudTools.logInfo(TAG, "bind clone service success.");
            // The handler thread is started before bindServiceToTask registers the callback, so
            // the handler exists when callbacks start to arrive.
            initHandlerThread();
        }
        try {
            ShareCloudTools.logInfo(TAG, "bind clone service wait result:" + latch.await(AWAIT_TIMEOUT, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            ShareCloudTools.logInfo(TAG, " countDownLatch.await occur interruptedException");
        }
    }

    /**
     * Ends the remote session: unbinds, clears the binding state and releases any waiting bind
     * attempt.
     */
    private void unbindCloneService() {
        if (mServConn != null) {
            try {
                Context context = ContextHolder.appContext;
                ShareCloudTools.logInfo(TAG, "unBindCloneService unbindService");
                context.unbindService(mServConn);
            } catch (IllegalArgumentException e) {
                ShareCloudTools.logWarningWithError(e, TAG, "unregisterServiceCallback error");
            }
        } else {
            ShareCloudTools.logInfo(TAG, " serviceConnection is null");
        }
        mBindFlag = false;
        mCloneAidl = null;
        // Releases a bind attempt still waiting, for example when endClone runs during a bind.
        if (mRecipient.latch != null && mRecipient.latch.getCount() != 0) {
            mRecipient.latch.countDown();
        }
        // Cleared so CallbackHandler stops forwarding progress for an ended session.
        mProgressCallBack = null;
        stopHandlerThread();

        // Every task still in the map is ended; the entries themselves stay until replaced or
        // dropped.
        if (CollectionUtils.isNotEmpty(mCloneTaskMap)) {
            for (com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask task : mCloneTaskMap.values()) {
                task.endByResult();
            }
        }
    }

    /**
     * bind同步接口
     */
    @Keep
    private <T> T bindServiceToTask(com.hihonor.hncloud.backup.system.clone.task.AbstractSyncTask<T> task) {
        // bindCloneService does not set the flag on success itself, so it is read again after the
        // call to see whether the connection came up.
        if (!mBindFlag) {
            bindCloneService();
        }

        if (mBindFlag) {
            try {
                registerServiceCallback(remoteServiceCallback);
            } catch (RemoteException e) {
                // bind成功，但是断开异常，直接退出走下一个
                endClone();
                ShareCloudTools.logWarningWithError(e, TAG, "bindServiceToTask unregisterServiceCallback e");
                return null;
            }

            // isServiceBind passes null to bind and register without running a task.
            if (task == null) {
                return null;
            }
            return task.execute();
        }
        // When binding did not succeed the result is null and the task stays in the map.
        ShareCloudTools.logInfo(TAG, "bindCloneService failed isBind is false ");
        return null;
    }

    /**
     * One callback instance is used both to register and to unregister.
     */
    protected final IRemoteServiceCallback remoteServiceCallback = new CloneCallback(this);

    /**
     * 起线程初始化
     */
    private void initHandlerThread() {
        // Created only once; a new thread is made only after stopHandlerThread has cleared
        // mThread.
        if (mThread == null) {
            mThread = new HandlerThread(TAG);
            mThread.start();
            mHandler = new CallbackHandler(this, mThread.getLooper());
        }
    }

    /**
     * 停止线程
     */
    private void stopHandlerThread() {
        if (mThread != null) {
            // quitSafely lets messages already due run before the looper stops.
            mThread.quitSafely();
            mThread = null;
        }
    }

    private void registerServiceCallback(IRemoteServiceCallback callback) throws RemoteException {
        ShareCloudTools.logInfo(TAG, "registerServiceCallback start register status = " + registerStatus);
        int status = 0;
        // Registration happens only from the idle state with a remote present; the returned status
        // is only logged, and the state becomes registered whatever its value.
        if (registerStatus == CbRegStatus.REGISTER_IDLE && mCloneAidl != null) {
            status = mCloneAidl.registerCallback(CLIENT_ID, 1, callback);
            registerStatus = CbRegStatus.REGISTER_SUCCESS;
        }
        ShareCloudTools.logInfo(TAG, "registerServiceCallback end register status = " + registerStatus + " result:" + status);
    }

    private CbRegStatus registerStatus = CbRegStatus.REGISTER_IDLE;

    /**
     * Set only by the consumer overload of doRestoreOneModule and cleared by unbindCloneService.
     */
    private Consumer<Pair<Integer, Integer>> mProgressCallBack = null;

    /**
     * 新机设备信息
     */
    public DeviceInfoResult getNewDeviceInfo() {
        ShareCloudTools.logInfo(TAG, "getNewDeviceInfo start");
        String taskName = SyncTaskBase.class.getSimpleName();
        SyncTaskBase task = new DeviceInfoTaskImpl(this, taskName);
        addTask(taskName, task);
        // Returns null when binding fails or the callback registration throws.
        return (DeviceInfoResult) bindServiceToTask(task);
    }

    /**
     * 通过包名获取应用空间大小
     *
     * @param appId 查询包名
     * @return BundleHolder
     */
    public synchronized BundleHolder getModuleSize(String appId) {
        ShareCloudTools.logInfo(TAG, "getModuleSize start appId:" + appId);
        String taskName = ModuleSyncTask.class.getSimpleName();
        ModuleSyncTask task = new AppSizeQueryTask(this, appId, taskName);
        task.appId = appId;
        addTask(taskName, task);
        return (BundleHolder) bindServiceToTask(task);
    }

    /**
     * 从克隆服务获取应用模块信息
     *
     * @param appId 应用包名
     * @return BundleHolder
     */
    public synchronized BundleHolder getModuleInfoFromClone(String appId) {
        ShareCloudTools.logInfo(TAG, "getModuleInfoFromClone start appId:" + appId);
        String taskName = ModuleSyncTask.class.getSimpleName();
        ModuleSyncTask task = new ModuleInfoTask(this, appId, taskName);
        task.appId = appId;
        addTask(taskName, task);
        return (BundleHolder) bindServiceToTask(task);
    }

    /**
     * 获取clone service apk 连接状态
     *
     * @return 是否可用
     */
    public boolean isServiceBind() {
        // Logs the flag before binding, then triggers a bind and registration if needed and
        // returns the flag afterwards.
        LogHelper.logWithBoolean(new StringBuilder("getCloneServiceState start isBind:"), mBindFlag, TAG);
        bindServiceToTask(null);
        return mBindFlag;
    }

    /**
     * 风险检测
     *
     * @param bundle 检测时传递参数
     * @return RiskAppResult
     */
    public RiskAppResult checkAppRiskInfo(Bundle bundle) {
        ShareCloudTools.logInfo(TAG, "checkAppRiskInfo start");
        String taskName = BaseSyncTask.class.getSimpleName();
        BaseSyncTask task = new ModuleRestoreTask(this, bundle, taskName);
        addTask(taskName, task);
        return (RiskAppResult) bindServiceToTask(task);
    }

    /**
     * 执行单个应用的备份
     *
     * @param appId    应用包名
     * @param modeType 模式类型
     * @param bundle   备份参数
     * @param listener 备份回调
     * @return 备份结果
     */
    public BackupResult doBackupOneModule(String appId, String modeType, Bundle bundle, final BackupListener listener) {
        // Locks the same monitor as the synchronized methods, so backup, restore and module
        // queries run one at a time.
        synchronized (this) {
            ShareCloudTools.logInfo(TAG, "doBackupOneModule start appId:" + appId);
            String taskNameOne = BackupOneModuleTask.class.getSimpleName();
            BackupOneModuleTask taskOne = new BackupOneModuleTask(this, modeType, appId, bundle, taskNameOne);
            taskOne.listener = listener;
            addTask(taskNameOne, taskOne);
            return (BackupResult) bindServiceToTask(taskOne);
        }
    }

    /**
     * 执行单个应用的恢复
     *
     * @param appId             应用包名
     * @param packageName       包名
     * @param modeType          模式类型
     * @param bundle            恢复参数
     * @param mProgressCallBack 进度回调
     * @return 恢复结果
     */
    public synchronized RestoreResult doRestoreOneModule(String appId, String packageName, String modeType, Bundle bundle, Consumer<Pair<Integer, Integer>> mProgressCallBack) {
        // The consumer stays set after this restore ends, until endClone or the next call of this
        // overload replaces it.
        this.mProgressCallBack = mProgressCallBack;
        return doRestoreOneModule(appId, packageName, modeType, bundle, false);
    }

    /**
     * 执行单个应用的恢复
     *
     * @param appId          应用包名
     * @param packageName    包名
     * @param modeType       模式类型
     * @param bundle         恢复参数
     * @param isSecondResume 是否二次恢复
     * @return 恢复结果
     */
    public RestoreResult doRestoreOneModule(String appId, String packageName, String modeType, Bundle bundle, boolean isSecondResume) {
        synchronized (this) {
            ShareCloudTools.logInfo(TAG, "doRestoreOneModule start appId:" + appId);
            // A new restore starts with no unsupported appIds, so a code 7 from an earlier restore
            // does not suppress case 3 success for this one.
            mUnSupportList.clear();
            String taskName = RestoreModuleTask.class.getSimpleName();
            RestoreModuleTask task = new RestoreModuleTask(this, modeType, packageName,
                    appId, bundle, isSecondResume, taskName);
            addTask(taskName, task);
            return (RestoreResult) bindServiceToTask(task);
        }
    }

    /**
     * 取消接口
     */
    public void setAbort() {
        // Not synchronized, so it does not wait for the monitor held by a running restore.
        RestoreModuleTask task = (RestoreModuleTask)getTask(RestoreModuleTask.class.getSimpleName());
        if (task != null) {
            task.setAbort();
        }
    }

    /**
     * 释放资源
     */
    public void endClone() {
        // Unregistering comes first because unbindCloneService clears mCloneAidl, which the
        // unregister step needs.
        unregisterServiceCallback(remoteServiceCallback);
        unbindCloneService();
        mUnSupportList.clear();
    }

    /**
     * 解引用资源
     *
     * @param manager  管理类
     * @param callback 回调类
     */
    public static void detachCallback(CloneManager manager, IRemoteServiceCallback callback) {
        // Used by ServiceDeathRecipient to reach the private unregister step.
        manager.unregisterServiceCallback(callback);
    }

    /**
     * 解反注册
     *
     * @param callback 回调类
     */
    private void unregisterServiceCallback(IRemoteServiceCallback callback) {
        ShareCloudTools.logInfo(TAG, "unregisterServiceCallback, isBound: " + mBindFlag + " cloneRemoteService:" + mCloneAidl);

        // The service is asked to abort work for this client before the callback is removed; any
        // exception is logged.
        if (registerStatus == CbRegStatus.REGISTER_SUCCESS && mCloneAidl != null) {
            try {
                ShareCloudTools.logInfo(TAG, "aidl unregisterServiceCallback");
                mCloneAidl.abortDoing(CLIENT_ID);
                mCloneAidl.unregisterCallback(CLIENT_ID, callback);
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "aidl unregisterServiceCallback error", e);
            }
        }
        // Reset whether or not the remote calls ran, so the next bind registers again.
        registerStatus = CbRegStatus.REGISTER_IDLE;
    }
}
