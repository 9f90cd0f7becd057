/*
 * Tracks the latest manual (type 1) and automatic (type 0) backup tasks in two BackupTaskInfo
 * holders and broadcasts record, app-list and per-app changes to registered BackupChangeObserver
 * instances. Records enter through initBackupRecord, updateBackupRecord and notifyStateChanged;
 * notifyStateChanged also sends or clears system notifications and, for statuses 3 to 6, drops the
 * holder's running task reference. Readers that need loaded data call waitUntilReady, which blocks
 * on this object's monitor until setInitialized(true) is called. Each new observer registration
 * replays the current state of both holders. Status 6 is the value used here for cancelled and
 * deleted records.
 */
package unnamed;

import android.content.SharedPreferences;
import android.database.Observable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;
import com.hihonor.hncloud.base.exception.CException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 备份仓库
 *
 */
public final class BackupTaskRepository extends Observable
        implements ObserverRegistry {
    /**
     * Equals the backup type of lastAutoBackupTask, although the methods below compare against the
     * literals 1 and 0 instead of this constant.
     */
    public static final int TYPE_AUTO = 0;

    /**
     * 是否已经通过接口获取备份数据
     */
    public volatile boolean initialized;

    /**
     * 最后一次立即备份 record
     */
    public final BackupTaskInfo lastBackupTask = new BackupTaskInfo(1);

    /**
     * 最后一次自动备份 record
     */
    public final BackupTaskInfo lastAutoBackupTask = new BackupTaskInfo(0);

    public BackupTaskRepository() {
        // 触发一次应用列表初始化
        AppListRepository.instance.refreshAppList();
    }

    /**
     * Builds a fresh record with only id, status 6 and type set; every other field keeps the
     * BackupRecordInfo default. cancelActivity passes an empty id, and clearBackupTask passes the
     * holder's last id.
     */
    public static BackupRecordInfo buildCancelRecord(int backupType, String backupId) {
        BackupRecordInfo backupRecord = new BackupRecordInfo();
        backupRecord.setBackupId(backupId);
        backupRecord.setStatus(6);
        backupRecord.setBackupType(backupType);
        LogUtil.logIdAndType("buildCancelBackupRecord backupId:", backupType, backupId, " backupType:",
                "BackupTaskRepository");
        return backupRecord;
    }

    /**
     * A null or empty array or a null holder does nothing; for example, ids {"a","b"} with a
     * current record id of "b" reset the holder once.
     */
    public static void removeRecordsByIds(String[] recordIds, BackupTaskInfo backupTaskInfo) {
        if (CollectionUtils.isNotEmptyArray(recordIds) && backupTaskInfo != null) {
            for (String id: recordIds) {
                BackupRecordInfo backupRecord = backupTaskInfo.getBackupRecord();
                if (backupRecord != null && backupRecord.getBackupId()
                        .equals(id)) {
                    backupTaskInfo.reset();
                }
            }
        }
    }

    /**
     * Clears the flag that notifyStateChanged sets on status 4; commit writes synchronously before
     * returning.
     */
    public static void clearNeedShowForSuccess() {
        ShareCloudTools.logInfo("BackupTaskRepository", "clearNeedShowForSuccess");
        SharedPreferences.Editor editor =
                SpHolder.get(CommonUtils4.context).editor;
        editor.putBoolean("show_backup_success_within_day", false);
        editor.commit();
    }

    /**
     * 删除备份。
     *
     * @param backupId     备份id
     * @param classifyName classifyName
     * @param backupType   备份类型，1 为立即备份，0 为自动备份
     * @param clearRemote  true 清除远端备份记录，false 不清除远端备份记录
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    public static void deleteBackup(
            String backupId,
            String classifyName,
            int backupType,
            boolean clearRemote) {
        ShareCloudTools.logInfo("BackupTaskRepository",
                "deleteBackup backupId:" + backupId);
        // A null or empty id returns before any deletion step runs.
        if (TextUtils.isEmpty(backupId)) {
            return;
        }
        // Steps run in this order: queue the async DeleteRecordTask, delete the record from
        // BackupRepository, call deleteBlocks(1), then delete remotely only when clearRemote is
        // set and the id passes isCloudBackupId. A CException from any step is logged and skips
        // the steps after it.
        try {
            AsyncExecutor.INSTANCE
                    .submit(new DeleteRecordTask(backupId), false);
            BackupRepository.INSTANCE.deleteBackupRecord(backupId);
            CfsManager.getInstance(CommonUtils4.context)
                    .deleteBlocks(1);
            if (clearRemote && SpUtils.isCloudBackupId(backupId)) {
                BackupNetRepository.deleteBackupRecordById(backupType, backupId, classifyName);
            }
        } catch (CException e) {
            ShareCloudTools.logError("BackupTaskRepository",
                    "deleteBackup error msg: " + e.getMessage());
        }
    }

    /**
     * Skips null app entries and maps each remaining entry through ValueExtractor(9); an empty
     * result is replaced by a new ArrayList.
     */
    public static List<String> extractAppInfoList(BackupTaskInfo backupTaskInfo) {
        List<String> infoList = (List<String>)
                backupTaskInfo.getAppInfoList()
                        .stream()
                        .filter(Objects::nonNull)
                        .map(new ValueExtractor(9))
                        .collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(infoList)) {
            return infoList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * notifyAll wakes every thread blocked in waitUntilReady; after setInitialized(false) those
     * threads re-check the flag and wait again.
     */
    public synchronized void setInitialized(boolean initialized) {
        this.initialized = initialized;
        notifyAll();
    }

    /**
     * The loop re-checks the flag after each wake-up. An InterruptedException is caught and
     * logged, so an interrupt does not end the wait; only initialized becoming true does.
     */
    public synchronized void waitUntilReady() {
        while (!initialized) {
            try {
                this.wait();
            } catch (Exception e) {
                ShareCloudTools.logWarningWithError(e, "BackupTaskRepository", "ignore exception");
            }
        }
    }

    /**
     * Only type 1 produces output: a status-6 record with an empty id and error code 12005 is sent
     * to observers. Every other type is logged and ignored.
     */
    public void cancelActivity(int type) {
        if (type == 1) {
            ShareCloudTools.logInfo("BackupTaskRepository", "cancelActivity");
            BackupRecordInfo recordInfo =
                    buildCancelRecord(1, "");
            recordInfo.setErrorCode(12005);
            notifyObservers(recordInfo);
        } else {
            ShareCloudTools.logInfo("BackupTaskRepository", "cancelActivity ignore");
        }
    }

    /**
     * Both holders are reset, but at most one cancel record is sent, and the manual task takes
     * precedence. For example, if both ids are non-null, only a type-1 record with the manual id
     * is notified. Each id is read before its holder is reset.
     */
    public void clearBackupTask() {
        BackupRecordInfo cancelRecord = null;
        String lastBackupId = lastBackupTask.getBackupId();
        if (lastBackupId != null) {
            cancelRecord = buildCancelRecord(1, lastBackupId);
        }
        lastBackupTask.reset();
        // 清除自动备份的最后一次
        String lastAutoBackupId = lastAutoBackupTask.getBackupId();
        if (cancelRecord == null && lastAutoBackupId != null) {
            cancelRecord = buildCancelRecord(0, lastAutoBackupId);
        }
        lastAutoBackupTask.reset();
        ShareCloudTools.logInfo("BackupTaskRepository",
                "clearBackupTask notify recordInfo:" + cancelRecord);
        if (cancelRecord != null) {
            notifyObservers(cancelRecord);
        }
    }

    /**
     * Sends nothing when the holder has no record or no apps; in that case only the manual holder,
     * and only after initialization, triggers cancelActivity(1). Otherwise observers get the app
     * list first and the record second.
     */
    public void notifyTaskRecord(BackupTaskInfo backupTaskInfo) {
        List<BackupAppInfo> appInfoList = backupTaskInfo.getAppInfoList();
        BackupRecordInfo backupRecord = backupTaskInfo.getBackupRecord();
        if (backupRecord == null || CollectionUtils.isEmpty(appInfoList)) {
            if (initialized && backupTaskInfo == lastBackupTask) {
                // 立即备份未执行任何操作，取消activity
                cancelActivity(1);
            }
            return;
        }
        dispatchAppList(backupRecord, appInfoList);
        notifyObservers(backupRecord);
    }

    /**
     * Any type other than 1 maps to the automatic holder; for example, 2 returns
     * lastAutoBackupTask.
     */
    public BackupTaskInfo getTaskByType(int backupType) {
        if (backupType == 1) {
            return lastBackupTask;
        } else {
            return lastAutoBackupTask;
        }
    }

    /**
     * The first element is the manual record and the second is the automatic one; either may be
     * null.
     */
    public Pair<BackupRecordInfo, BackupRecordInfo> getLastBackupPair() {
        return new Pair<>(lastBackupTask.getBackupRecord(),
                lastAutoBackupTask.getBackupRecord());
    }

    /**
     * Blocks until initialized, then returns the record only while the holder reports it
     * unfinished; otherwise it returns null.
     */
    public BackupRecordInfo getRecordAfterReady(int backupType) {
        waitUntilReady();
        BackupTaskInfo backupTaskInfo = getTaskByType(backupType);
        if (backupTaskInfo.isUnfinished()) {
            return backupTaskInfo.getBackupRecord();
        }
        return null;
    }

    /**
     * A null record is ignored. The record is stored under the holder's monitor, the same lock
     * used by updateBackupRecord and notifyStateChanged.
     */
    public void initBackupRecord(BackupRecordInfo backupRecord) {
        if (backupRecord == null) {
            return;
        }
        BackupTaskInfo backupTaskInfo = getTaskByType(backupRecord.getBackupType());
        synchronized (backupTaskInfo) {
            backupTaskInfo.backupRecord = backupRecord;
        }
        int status = backupRecord.getStatus();
        // Any status outside 3 to 6 is rewritten to 3 with error code 0; for example, a restored
        // record with status 1 becomes status 3, error 0.
        if (status != 3 && status != 4
                && status != 5 && status != 6) {
            backupRecord.setStatus(3);
            backupRecord.setErrorCode(0);
        }
        BackupRepository backupRepository = BackupRepository.INSTANCE;
        // The id is taken from the holder, which now holds the record just stored.
        String backupId = backupTaskInfo.getBackupId();
        ShareCloudTools.logInfo("BackupRepository",
                "getBackupAppInfoListByBackupId backupId:" + backupId);
        List<BackupAppInfo> appInfoList =
                com.hihonor.hncloud.backup.backup.db.BackupRepository.getInstance().getBackupAppInfoListByBackupId(backupId);
        // With no stored apps, the holder is reset and only cancelActivity runs, which sends
        // something only for type 1.
        if (appInfoList == null || appInfoList.isEmpty()) {
            ShareCloudTools.logWarning("BackupTaskRepository", "initBackupRecord appInfoList is empty");
            cancelActivity(backupRecord.getBackupType());
            backupTaskInfo.reset();
            return;
        }
        SpUtils.prepareAppInfoList(appInfoList);

        // Each app gets its file rule applied and a package name taken from its app config; when
        // no config exists, the app id is used as the package name.
        for (BackupAppInfo appInfo : appInfoList) {
            String appId = appInfo.getAppId();
            ShareCloudTools.logDebug("BackupTaskRepository",
                    "initBackupRecord appId: " + appId
                            + ", stage: " + SpUtils.getStageName(
                            appInfo.getStage())
                            + ", status: " + SpUtils.getStatusName(
                            appInfo.getStatus()));
            SpUtils.applyAppFileRule(appInfo,
                    AppConfigRepository.INSTANCE
                            .getAppFileRule(appId));
            CbkSystemAppConfig appConfig =
                    AppConfigRepository.INSTANCE.getAppConfig(appId);
            if (appConfig != null) {
                appInfo.setPkgName(appConfig.getPkgName());
            } else {
                appInfo.setPkgName(appId);
            }
        }
        backupTaskInfo.setAppInfoList(appInfoList);
        // Re-reads the holder's record instead of using the argument. If the holder no longer has
        // a record at this point, a cancel is sent rather than the app list.
        BackupRecordInfo currentBackupRecord = backupTaskInfo.getBackupRecord();
        if (currentBackupRecord != null) {
            dispatchAppList(currentBackupRecord, appInfoList);
            notifyObservers(currentBackupRecord);
        } else {
            cancelActivity(backupRecord.getBackupType());
        }
    }

    /**
     * True while either holder reports a running task.
     */
    public boolean hasActiveTask() {
        return lastBackupTask.isTaskRunning()
                || lastAutoBackupTask.isTaskRunning();
    }

    /**
     * Uses the same dispatch rule as notifyObservers. A direct call runs while the mObservers lock
     * is held, on the current thread.
     */
    public void notifyAppChanged(BackupRecordInfo backupRecordInfo, BackupAppInfo backupAppInfo) {
        ShareCloudTools.logInfo("BackupTaskRepository",
                "notifyAppChanged appInfo:" + backupAppInfo);
        synchronized (mObservers) {
            ArrayList observers = mObservers;
            int size = observers.size();
            for (int i = 0; i < size; i++) {
                BackupChangeObserver observer = (BackupChangeObserver) observers.get(i);
                Handler handler = observer.handler;
                if (handler != null && !Looper.getMainLooper()
                        .isCurrentThread()) {
                    handler.post(
                            () -> observer.onAppInfoChanged(backupRecordInfo, backupAppInfo));
                } else {
                    observer.onAppInfoChanged(backupRecordInfo, backupAppInfo);
                }
            }
        }
    }

    /**
     * Stores the list on the holder chosen by the record's type, then dispatches the list as the
     * holder returns it. The record itself is not re-sent.
     */
    public void notifyAppListChanged(BackupRecordInfo backupRecordInfo,
            List<BackupAppInfo> backupAppInfoList) {
        ShareCloudTools.logInfo("BackupTaskRepository",
                "notifyAppListChanged backupAppInfoList " + backupAppInfoList);
        BackupTaskInfo backupTaskInfo =
                getTaskByType(backupRecordInfo.getBackupType());
        backupTaskInfo.setAppInfoList(backupAppInfoList);
        dispatchAppList(backupRecordInfo, backupTaskInfo.getAppInfoList());
    }

    /**
     * An observer whose handler is null is called directly, even off the main thread; a handler is
     * used only when the caller is not on the main looper.
     */
    public void dispatchAppList(BackupRecordInfo record,
            List<BackupAppInfo> infoList) {
        // 保证在主线程回调UI
        synchronized (mObservers) {
            ArrayList observers = mObservers;
            int size = observers.size();
            for (int i = 0; i < size; i++) {
                BackupChangeObserver observer = (BackupChangeObserver) observers.get(i);
                Handler handler = observer.handler;
                if (handler != null && !Looper.getMainLooper()
                        .isCurrentThread()) {
                    handler.post(
                            () -> observer.onAppListChanged(record, infoList));
                } else {
                    observer.onAppListChanged(record, infoList);
                }
            }
        }
    }

    /**
     * 通知观察者监听器状态变更
     *
     * @param backupRecordInfo 最新进度和状态，{@link BackupRecordInfo}
     * @see BackupChangeObserver
     */
    public void notifyStateChanged(BackupRecordInfo backupRecordInfo) {
        // All later work, including notifications and observer callbacks, uses a clone, so the
        // caller's record object is never modified here.
        ShareCloudTools.logInfo("BackupTaskRepository",
                "notifyStateChanged backupRecord:" + backupRecordInfo);
        BackupRecordInfo copyBackupRecordInfo = backupRecordInfo.clone();
        ShareCloudTools.logInfo("BackupNotificationManager",
                "handleNotification, backupRecordInfo is " + copyBackupRecordInfo);
        // A manual backup sends a notification on every call, with progress scaled by 100 (for
        // example, 0.42 becomes 42.0). The errorMessage field carries the backup id.
        if (copyBackupRecordInfo.getBackupType() == 1) {
            int status = copyBackupRecordInfo.getStatus();
            int errorCode = copyBackupRecordInfo.getErrorCode();
            float progress = copyBackupRecordInfo.getProgress() * 100.0F;
            String backupId = copyBackupRecordInfo.getBackupId();
            NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.status = status;
            notificationInfo.progress = progress;
            notificationInfo.pauseReasonCode = errorCode;
            notificationInfo.hasFailedItem = false;
            notificationInfo.backupType = 1;
            notificationInfo.errorMessage = backupId;
            BackupUtils2.sendBackupNotification(notificationInfo);
        } else {
            // An automatic backup is notified only at status 3 with error 11020 or 11021, with
            // progress 0. Status 4 clears the notification, and other statuses leave it untouched.
            int errorCode = copyBackupRecordInfo.getErrorCode();
            if (copyBackupRecordInfo.getStatus() == 3) {
                if (errorCode == 11020 || errorCode == 11021) {
                    String backupId = copyBackupRecordInfo.getBackupId();
                    NotificationInfo notificationInfo = new NotificationInfo();
                    notificationInfo.status = 3;
                    notificationInfo.progress = 0.0F;
                    notificationInfo.pauseReasonCode = errorCode;
                    notificationInfo.hasFailedItem = false;
                    notificationInfo.backupType = 0;
                    notificationInfo.errorMessage = backupId;
                    BackupUtils2.sendBackupNotification(notificationInfo);
                }
            } else if (copyBackupRecordInfo.getStatus() == 4) {
                BackupUtils2.clearNotification();
            }
        }
        int copyStatus = copyBackupRecordInfo.getStatus();

        // Status 6 resets the matching holder and marks it cancelled.
        if (copyStatus == 6) {
            BackupTaskInfo backupTaskInfo =
                    getTaskByType(copyBackupRecordInfo.getBackupType());
            backupTaskInfo.reset();
            backupTaskInfo.mCancelled = true;
        } else if (copyStatus == 4) {
            // 标记需要显示备份成功的提示
            ShareCloudTools.logInfo("BackupTaskRepository", "markNeedShowForSuccess");
            // Sets the same preference that clearNeedShowForSuccess clears, then clears the
            // recover repository's success-page flag.
            SharedPreferences.Editor editor =
                    SpHolder.get(CommonUtils4.context).editor;
            editor.putBoolean("show_backup_success_within_day", true);
            editor.commit();
            BackupTaskManager.getInstance().recoverTaskRepository
                    .clearNeedShowRecordSuccessPage();
        }
        // For statuses 3 to 6, the holder's running task reference is cleared under its monitor.
        // Type 1 selects the manual holder; any other type selects the automatic one.
        if (copyStatus == 3 || copyStatus == 4
                || copyStatus == 5 || copyStatus == 6) {
            if (copyBackupRecordInfo.getBackupType() == 1) {
                ShareCloudTools.logInfo("BackupTaskRepository",
                        "notifyStateChanged mActiveTask set null ");
                BackupTaskInfo backupTaskInfo = lastBackupTask;
                synchronized (backupTaskInfo) {
                    backupTaskInfo.backupTask = null;
                }
            } else {
                ShareCloudTools.logInfo("BackupTaskRepository",
                        "notifyStateChanged mActiveAutoTask set null ");
                BackupTaskInfo backupTaskInfo = lastAutoBackupTask;
                synchronized (backupTaskInfo) {
                    backupTaskInfo.backupTask = null;
                }
            }
        }
        // Observers are notified last, after holder state and notifications have been updated.
        notifyObservers(copyBackupRecordInfo);
    }

    /**
     * The observer is cast, so any object that is not a BackupChangeObserver throws
     * ClassCastException.
     */
    @Override
    public void registerObserver(Object observer) {
        addObserver((BackupChangeObserver) observer);
    }

    /**
     * When the caller is off the main thread and the observer has a handler, the callback is
     * posted; otherwise it runs inline under the mObservers lock.
     */
    public void notifyObservers(BackupRecordInfo backupRecordInfo) {
        synchronized (mObservers) {
            ArrayList observers = mObservers;
            int size = observers.size();
            for (int i = 0; i < size; i++) {
                BackupChangeObserver observer = (BackupChangeObserver) observers.get(i);
                Handler handler = observer.handler;
                if (handler != null && !Looper.getMainLooper()
                        .isCurrentThread()) {
                    handler.post(
                            () -> observer.onRecordChanged(backupRecordInfo));
                } else {
                    observer.onRecordChanged(backupRecordInfo);
                }
            }
        }
    }

    /**
     * 处理自动备份中途返回的回调错误码
     *
     * @param code 错误码
     */
    public void onAutoBackupCallback(int code) {
        LogUtil.logIntValue(code, "onAutoBackupCallback code: ", "BackupTaskRepository");
        switch (code) {
            case 1007:
            case 1008:
            case 1009:
            case 1010:
                // 返回重试错误码时，允许再次进行执行自动备份
                AsyncExecutor.INSTANCE
                        .submit(new AutoBackupRetryTask(), false);
                break;
            // Pauses with the given code only while the automatic task is running; every code not
            // listed is ignored.
            case 11014:
            case 11015:
            case 11017:
                if (lastAutoBackupTask.isTaskRunning()) {
                    BackupTaskManager.getInstance()
                            .pauseWithCode(code);
                }
                break;
            default:
                break;
        }
    }

    /**
     * android.database.Observable rejects a null or already registered observer with an exception.
     * The replay notifies every registered observer, not only the new one.
     */
    public void addObserver(BackupChangeObserver observer) {
        ShareCloudTools.logInfo("BackupTaskRepository",
                "registerObserver observer:" + observer + " mLastBackupInfo:" + lastBackupTask
                        + " mLastAutoBackupInfo:" + lastAutoBackupTask);
        super.registerObserver(observer);
        notifyTaskRecord(lastBackupTask);
        notifyTaskRecord(lastAutoBackupTask);
    }

    /**
     * Casts like registerObserver, then delegates to removeObserver.
     */
    @Override
    public void unregisterObserver(Object observer) {
        removeObserver((BackupChangeObserver) observer);
    }

    /**
     * 删除最新的立即备份记录
     */
    public void deleteLastBackup() {
        // Does nothing without a manual record. The id and status are captured before the reset so
        // the queued DeleteBackupTask still receives them.
        ShareCloudTools.logInfo("BackupTaskRepository",
                "deleteBackup mLastBackupInfo:" + lastBackupTask);
        BackupRecordInfo lastBackup =
                lastBackupTask.getBackupRecord();
        if (lastBackup == null) {
            return;
        }
        String backupId = lastBackup.getBackupId();
        int backupStatus = lastBackup.getStatus();
        AsyncExecutor.INSTANCE
                .submit(new DeleteBackupTask(backupStatus, backupId), false);
        // Observers receive a status-6 clone, so the stored record is not modified before the
        // reset.
        BackupRecordInfo copyBackupRecordInfo = lastBackup.clone();
        copyBackupRecordInfo.setStatus(6);
        notifyObservers(copyBackupRecordInfo);
        lastBackupTask.reset();
        lastBackupTask.mCancelled = true;
    }

    /**
     * Starts the automatic task only when the auto-backup switch is on; the result of
     * startBackupTask is ignored.
     */
    public void tryStartAutoBackupTask() {
        boolean autoBackupSwitch = AppConfigRepository.INSTANCE.isAutoBackupOn();
        LogUtil.logBooleanValue("tryStartAutoBackupTask autoBackupSwitch: ", "BackupTaskRepository",
                autoBackupSwitch);
        if (autoBackupSwitch) {
            lastAutoBackupTask.startBackupTask();
        }
    }

    /**
     * The status-1 notification is sent before the start attempt, whether or not the start
     * succeeds.
     */
    public void tryStartBackupTask() {
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.status = 1;
        notificationInfo.progress = 0.0F;
        notificationInfo.pauseReasonCode = 0;
        notificationInfo.hasFailedItem = false;
        notificationInfo.backupType = 1;
        notificationInfo.errorMessage = null;
        BackupUtils2.sendBackupNotification(notificationInfo);
        // When the manual task starts, any running automatic task is cancelled. When it does not
        // start, the current manual state is replayed, which after initialization with no record
        // or apps becomes cancelActivity(1).
        if (lastBackupTask.startBackupTask()) {
            AbstractCancellable autoBackupTask = lastAutoBackupTask.backupTask;
            if (autoBackupTask != null) {
                // 立即备份已启动，取消正在进行的自动备份
                autoBackupTask.cancel(false, 1, "user abort");
            }
            return;
        }
        ShareCloudTools.logInfo("BackupTaskRepository",
                "tryStartBackupTask dispatch mLastBackupInfo:" + lastBackupTask);
        notifyTaskRecord(lastBackupTask);
    }

    /**
     * Returns early for a null or unregistered observer, because android.database.Observable
     * throws when asked to unregister an observer it does not hold.
     */
    public void removeObserver(BackupChangeObserver observer) {
        if (observer == null) {
            return;
        }
        boolean isContains;
        synchronized (mObservers) {
            isContains = mObservers.contains(observer);
        }
        if (!isContains) {
            return;
        }
        super.unregisterObserver(observer);
    }

    /**
     * Stores the record under the holder's monitor and the list outside it; no observer is
     * notified.
     */
    public void updateBackupRecord(BackupRecordInfo recordInfo, List<BackupAppInfo> appInfoList) {
        BackupTaskInfo backupTaskInfo =
                getTaskByType(recordInfo.getBackupType());
        synchronized (backupTaskInfo) {
            backupTaskInfo.backupRecord = recordInfo;
        }
        backupTaskInfo.setAppInfoList(appInfoList);
        ShareCloudTools.logInfo("BackupTaskRepository",
                "updateBackupRecord " + recordInfo);
    }

    /**
     * Returns the record with the later end time, preferring the manual one on ties. For example,
     * manual 100 and auto 200 return auto; if both are null, the result is null.
     */
    public BackupRecordInfo getLatestRecord() {
        BackupRecordInfo a = lastBackupTask.getBackupRecord(), b = lastAutoBackupTask.getBackupRecord();
        return a == null || (b != null && b.getEndTime() > a.getEndTime()) ? b : a;
    }
}
