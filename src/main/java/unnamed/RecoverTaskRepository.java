/*
 * Coordinates one restore task and the listeners that display it. startNewRestoreTask starts a
 * RestoreTask on BackupTaskExecutor unless a task is already active, and the task's reports then
 * come back through the RecoverCallback methods implemented here. Record updates and error codes
 * also post a restore notification through BackupUtils2. Statuses 4, 6 and 7, plus those matched
 * by isStatus5Or8OrStatus9, clear mActiveTask, and status 6 additionally schedules ClearDataTask
 * and resets all cached state. Two flags in the backup_sp preferences record whether the
 * restore-complete page should be shown and whether the market agreement was declined.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hihonor.hncloud.backup.bean.BaseAppInfo;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Tracks at most one restore task. It caches its record and app list in taskState and fans
 * each update out to the registered callbacks. It listens to MultiUseHelper from task start until
 * reset.
 */
public final class RecoverTaskRepository implements RecoverCallback {
    private static final String SP_NAME = "backup_sp";
    private static final String SP_SHOW_RESTORE_COMPLETE_PAGE_WITHIN_DAY = "show_restore_complete_page_within_day";
    private static final String SP_RESTORE_HNMARKET_DISAGREE_AGREEMENT = "restore_hnmarket_disagree_agreement";

    /**
     * Non-null from startNewRestoreTask until a status of 4, 6, 7 or the isStatus5Or8OrStatus9 set
     * arrives, or until reset. Its non-null value blocks a second task from starting.
     */
    public RestoreTask mActiveTask;
    /**
     * Listeners are notified in registration order, and setNotifyCallback skips one that is
     * already present by equals.
     */
    public final ArrayList<RecoverCallback> mRecoverCallbacks = new ArrayList<>();
    /**
     * keyParams is read as a string (emptied by reset), engine as the last RecoverRecordInfo, and
     * buffer as the list of RecoverAppInfo.
     */
    public final RecoverTaskState taskState = new RecoverTaskState();
    public volatile boolean isReady = false;
    public final AppConfigRepository mAppConfigRepository = AppConfigRepository.INSTANCE;

    /**
     * Writes false instead of removing the key. It does nothing when SpUtils returns no
     * preferences.
     */
    public static void clearNeedShowRecordSuccessPage() {
        AppLogger.info("RecoverTaskRepository", "clearNeedShowRecordSuccessPage");
        SharedPreferences preferences = SpUtils.getPreferences(CommonUtils4.context, SP_NAME);
        if (preferences != null) {
            preferences.edit().putBoolean(SP_SHOW_RESTORE_COMPLETE_PAGE_WITHIN_DAY, false).apply();
        }
    }

    /**
     * Returns false when the preferences are unavailable or the flag was never written.
     */
    public static boolean isHnmarketAgreementDisagreed() {
        SharedPreferences preferences = SpUtils.getPreferences(CommonUtils4.context, SP_NAME);
        return (preferences == null) ? false : preferences.getBoolean(SP_RESTORE_HNMARKET_DISAGREE_AGREEMENT, false);
    }

    /**
     * A callback registering mid-task catches up at once with the cached app list, each app's
     * module state and the last record. The replay goes to every registered callback, not only the
     * new one, because the observe methods notify the whole list.
     */
    public final void setNotifyCallback(RecoverCallback stub) {
        AppLogger.info("RecoverTaskRepository", "setNotifyCallBack callback:" + stub);
        ArrayList<RecoverCallback> list = mRecoverCallbacks;
        if (!list.contains(stub)) {
            list.add(stub);
        }
        AppLogger.info("RecoverTaskRepository", "dispatchLastTaskInfoIfNeed");
        RecoverTaskState recoverHolder = taskState;
        observeRestoreAppsInfo(RecoverTaskState.copyList(recoverHolder));
        observeModuleState(RecoverTaskState.copyList(recoverHolder));
        // Skipped when no record has been cached yet, that is, when engine is null.
        observeRestoreState((RecoverRecordInfo) recoverHolder.engine);
    }

    @Override
    public final void onAppInfo(BaseAppInfo baseInfo) {
        AppLogger.info("RecoverTaskRepository", "updateModuleState itemBean:" + baseInfo);
        notifyModuleState(baseInfo);
    }

    @Override
    public final void onRecordUpdated(RecoverRecordInfo recoverRecordInfo) {
        int status = recoverRecordInfo.getStatus();
        float progress = recoverRecordInfo.getProgress();
        AppLogger.info("RecoverTaskRepository", "updateRestoreState state:" + status + " progress:" + progress);
        // For statuses matched by isStatus5Or8OrStatus9, sets the completion-page flag here and
        // clears BackupTaskRepository's success-page flag.
        if (ApplicationDataHelper.isStatus5Or8OrStatus9(status)) {
            AppLogger.info("RecoverTaskRepository", "saveNeedShowRecordSuccessPage");
            SharedPreferences preferences = SpUtils.getPreferences(CommonUtils4.context, SP_NAME);
            if (preferences != null) {
                preferences.edit().putBoolean(SP_SHOW_RESTORE_COMPLETE_PAGE_WITHIN_DAY, true).apply();
            }
            BackupTaskManager.getInstance().syncTaskHolder.getClass();
            BackupTaskRepository.clearNeedShowForSuccess();
        }
        // Passing false marks this as a live update, so a terminal status still posts its
        // notification.
        updateRestoreState(false, status, recoverRecordInfo.getErrorCode(), progress);
        observeRestoreState(recoverRecordInfo);
        RecoverTaskState recoverHolder = taskState;
        recoverHolder.getClass();
        // These statuses end the active task. Listeners get a last module-state replay, and the
        // next startNewRestoreTask call starts a new task instead of replaying this one.
        if (ApplicationDataHelper.isStatus5Or8OrStatus9(status) || status == 4 || status == 6 || status == 7) {
            ArrayList list = RecoverTaskState.copyList(recoverHolder);
            observeModuleState(list);
            mActiveTask = null;
        }
        // Status 6 also submits ClearDataTask to run in the background and then resets the cached
        // state, which removes this repository as a MultiUseHelper listener.
        if (status == 6) {
            AsyncExecutor.INSTANCE.submit(new ClearDataTask(this), false);
            reset();
        }
    }

    @Override
    public final void onProgress(int errorCode) {
        LogUtil2.logIntValue(errorCode, "restoreException errorCode = ", "RecoverTaskRepository");
        String errorMessage = (String) taskState.keyParams;
        NotificationInfo info = new NotificationInfo();
        info.status = 4;
        info.progress = 0.0F;
        info.pauseReasonCode = errorCode;
        info.hasFailedItem = false;
        info.backupType = 0;
        info.errorMessage = errorMessage;
        BackupUtils2.sendRestoreNotification(info);
        notifyRestoreException(errorCode);
    }

    /**
     * Replays the current task to listeners, for example when startNewRestoreTask finds a task
     * already active. fromResume is passed as updateRestoreState's placeholder flag, so when it is
     * true a terminal status posts no notification.
     */
    public final void dispatchRunningTask(boolean fromResume) {
        RecoverTaskState recoverHolder = taskState;
        ArrayList list = RecoverTaskState.copyList(recoverHolder);
        AppLogger.info("RecoverTaskRepository",
                "dispatchRunningTask from mActiveTask mActiveBeanList = " + list.size()
                        + " isInit = " + fromResume);
        if (recoverHolder.engine != null) {
            int status = ((RecoverRecordInfo) recoverHolder.engine).getStatus();
            float progress = ((RecoverRecordInfo) recoverHolder.engine).getProgress();
            updateRestoreState(fromResume, status, ((RecoverRecordInfo) recoverHolder.engine).getErrorCode(), progress);
        }
        observeRestoreAppsInfo(list);
        observeModuleState(list);
        observeRestoreState((RecoverRecordInfo) recoverHolder.engine);
    }

    @Override
    public final void onResults(List results) {
        AppLogger.info("RecoverTaskRepository", "updateRestoreDataList restoreAppBeanList " + results);
        RecoverTaskState.replaceList(taskState, results);
        observeRestoreAppsInfo(results);
        observeModuleState(results);
    }

    /**
     * True in two cases. In the first, a task is active and both the key string and the app list
     * are non-empty. In the second, a record is cached, the key string is non-empty, and the
     * record's status is outside the isStatus5Or8OrStatus9 set and is neither 6 nor 7. Example:
     * with mActiveTask null, a non-empty key and a cached record at status 4, the second case
     * returns true.
     */
    public final boolean existUnfinishedTask() {
        RecoverTaskState recoverHolder = taskState;
        AppLogger.info("RecoverTaskRepository",
                "existUnfinishedTask mUnfinishedBackupId:" + (String) recoverHolder.keyParams
                        + " mActiveTask:" + mActiveTask);
        return (mActiveTask != null && CollectionUtils.isNotEmpty((String) recoverHolder.keyParams) && CollectionUtils.isNotEmpty(recoverHolder.buffer))
                || (recoverHolder.engine != null && CollectionUtils.isNotEmpty((String) recoverHolder.keyParams)
                && !ApplicationDataHelper.isStatus5Or8OrStatus9(((RecoverRecordInfo) recoverHolder.engine).getStatus())
                && ((RecoverRecordInfo) recoverHolder.engine).getStatus() != 6
                && ((RecoverRecordInfo) recoverHolder.engine).getStatus() != 7);
    }

    /**
     * Returns a new empty list when no key string is set. Otherwise it filters the cached buffer
     * with DispatchPredicate(26), maps it with SwitchFunction(this, 5) and collects the result
     * into a new list.
     */
    public final List getRestoreAppList() {
        RecoverTaskState recoverHolder = taskState;
        if (TextUtils.isEmpty((String) recoverHolder.keyParams)) {
            return new ArrayList<>();
        }
        return (List) recoverHolder.buffer.stream()
                .filter(new DispatchPredicate(26))
                .map(new SwitchFunction(this, 5))
                .collect(Collectors.toList());
    }

    /**
     * The same test as the first case of existUnfinishedTask.
     */
    public final boolean isTaskRunning() {
        AppLogger.info("RecoverTaskRepository", "isTaskRunning mActiveTask:" + mActiveTask);
        if (mActiveTask != null) {
            RecoverTaskState recoverHolder = taskState;
            if (CollectionUtils.isNotEmpty((String) recoverHolder.keyParams)
                    && CollectionUtils.isNotEmpty(recoverHolder.buffer)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Iterates by index up to a size read once before the loop, so a callback added during this
     * pass is not notified in it.
     */
    public final void notifyModuleState(BaseAppInfo baseAppInfo) {
        ArrayList<RecoverCallback> listeners = mRecoverCallbacks;
        int size = listeners.size();
        int index = 0;
        while (index < size) {
            RecoverCallback callback = listeners.get(index);
            index++;
            callback.onAppInfo(baseAppInfo);
        }
    }

    /**
     * No-op for a null or empty list. Otherwise each element must be a RecoverAppInfo, and every
     * element goes to every listener, giving apps × listeners calls.
     */
    public final void observeModuleState(List restoreAppBeanList) {
        if (CollectionUtils.isEmpty(restoreAppBeanList)) {
            AppLogger.info("RecoverTaskRepository", "observeModuleState, restoreAppBeanList is null");
            return;
        }
        for (RecoverAppInfo itemBean : (List<RecoverAppInfo>) restoreAppBeanList) {
            notifyModuleState(itemBean);
        }
    }

    public final void observeRestoreAppsInfo(List restoreAppBeanList) {
        if (CollectionUtils.isEmpty(restoreAppBeanList)) {
            AppLogger.info("RecoverTaskRepository", "observeRestoreAppsInfo, restoreAppBeanList is null");
            return;
        }
        ArrayList<RecoverCallback> listeners = mRecoverCallbacks;
        int size = listeners.size();
        int index = 0;
        while (index < size) {
            RecoverCallback callback = listeners.get(index);
            index++;
            callback.onResults(restoreAppBeanList);
        }
    }

    public final void notifyRestoreException(int errorCode) {
        ArrayList<RecoverCallback> listeners = mRecoverCallbacks;
        int size = listeners.size();
        int index = 0;
        while (index < size) {
            RecoverCallback callback = listeners.get(index);
            index++;
            callback.onProgress(errorCode);
        }
    }

    /**
     * A null record is logged and ignored; this is the case for replays made before any record has
     * been cached.
     */
    public final void observeRestoreState(RecoverRecordInfo restoreInfo) {
        if (restoreInfo == null) {
            AppLogger.info("RecoverTaskRepository", "observeRestoreState, recoverRecordInfo is null");
            return;
        }
        ArrayList<RecoverCallback> listeners = mRecoverCallbacks;
        int size = listeners.size();
        int index = 0;
        while (index < size) {
            RecoverCallback callback = listeners.get(index);
            index++;
            callback.onRecordUpdated(restoreInfo);
        }
    }

    /**
     * Clears the active task, the key string, the cached record, the flag and the app list, then
     * removes this repository from MultiUseHelper's listeners. startNewRestoreTask calls it before
     * registering again.
     */
    public final void reset() {
        AppLogger.info("RecoverTaskRepository", "reset");
        mActiveTask = null;
        RecoverTaskState recoverHolder = taskState;
        recoverHolder.getClass();
        AppLogger.info("RecoverTaskRepository", "reset");
        recoverHolder.keyParams = "";
        recoverHolder.engine = null;
        recoverHolder.forEncryption = false;
        List clearTarget = (List) recoverHolder.buffer;
        // The buffer is cleared while holding the list's own monitor, so code synchronizing on the
        // same list object sees it emptied in one step.
        synchronized (clearTarget) {
            ArrayList list = recoverHolder.buffer;
            list.clear();
        }
        MultiUseHelper.getHandlerInstance().removeListener(this);
    }

    /**
     * When a task is already active, backupId is ignored and the current state is replayed
     * instead. Otherwise the state is reset and this repository registers with MultiUseHelper
     * before the task is submitted, so reports from the new task have a listener from the start.
     */
    public final void startNewRestoreTask(String backupId) {
        AppLogger.info("RecoverTaskRepository", "startNewRestoreTask");
        if (mActiveTask != null) {
            dispatchRunningTask(false);
        } else {
            reset();
            MultiUseHelper.getHandlerInstance().addListener(this);
            mActiveTask = new RestoreTask(backupId);
            BackupTaskExecutor.submitTask(mActiveTask);
        }
    }

    /**
     * Posts the restore notification for a status, with the cached key string as errorMessage. For
     * isStatus5Or8OrStatus9 statuses, nothing is sent when isPlaceholder is true or no apps are
     * cached; otherwise progress is 0. Other statuses report progress scaled to percent, so 0.42
     * becomes 42.0.
     */
    public final void updateRestoreState(boolean isPlaceholder, int state, int errorCode, float progress) {
        AppLogger.info("RecoverTaskRepository",
                "updateRestoreState, state = " + state + ", isInit : " + isPlaceholder);
        boolean terminalRestore = ApplicationDataHelper.isStatus5Or8OrStatus9(state);
        RecoverTaskState recoverHolder = taskState;
        NotificationInfo info;
        if (terminalRestore) {
            if (isPlaceholder) {
                return;
            }
            ArrayList activeBeanList = RecoverTaskState.copyList(recoverHolder);
            if (CollectionUtils.isEmpty(activeBeanList)) {
                AppLogger.warn("RecoverTaskRepository", "updateRestoreState, mActiveBeanList is empty");
                return;
            }
            boolean hasIncompleteApp = false;
            for (Object item : activeBeanList) {
                RecoverAppInfo appInfo = (RecoverAppInfo) item;
                // 51 is the only app status not counted as incomplete. The first other status
                // found sets hasFailedItem and stops the scan.
                if (appInfo.getStatus() != 51) {
                    AppLogger.info("RecoverTaskRepository", "recoverAppInfo is " + appInfo.getStatus());
                    hasIncompleteApp = true;
                    break;
                }
            }
            String errorMessage = (String) recoverHolder.keyParams;
            info = new NotificationInfo();
            info.status = state;
            info.progress = 0.0F;
            info.pauseReasonCode = 0;
            info.hasFailedItem = hasIncompleteApp;
            info.backupType = 0;
            info.errorMessage = errorMessage;
            BackupUtils2.sendRestoreNotification(info);
        } else {
            String errorMessage = (String) recoverHolder.keyParams;
            float percent = progress * 100.0f;
            info = new NotificationInfo();
            info.status = state;
            info.progress = percent;
            info.pauseReasonCode = 0;
            info.hasFailedItem = false;
            info.backupType = 0;
            info.errorMessage = errorMessage;
            // Builds the info again with errorCode as pauseReasonCode; every other field keeps the
            // same value.
            if (state == 4 && errorCode != 0) {
                info = new NotificationInfo();
                info.status = state;
                info.progress = percent;
                info.pauseReasonCode = errorCode;
                info.hasFailedItem = false;
                info.backupType = 0;
                info.errorMessage = errorMessage;
            }
            BackupUtils2.sendRestoreNotification(info);
        }
    }
}
