/*
 * Routes app lifecycle and observer callbacks into backup and restore work. It opens the backup
 * space screen, chooses which backup page to open, applies an auto backup switch value, and
 * submits background tasks to the shared AsyncExecutor for snapshot copy, record deletion, lock
 * release and cleanup. onItemAdded and onItemRemoved share the task manager's listener set: the
 * record listener and recover callback are created when either is missing and both are cleared
 * once the set becomes empty. Pending ids for deletion and lock release are read from the
 * "backup_sp" preferences file.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Handler;
import android.text.TextUtils;

import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.ui.BackupSpaceActivity;

import java.util.Set;

public final class BackupRouterImpl implements AppLifecycleListener {

    @Override
    public void onInit(Context context) {
        ShareCloudTools.logInfo("BackupRouterImpl", "jumpToBackupRecordManagerActivity");
        Intent intent = new Intent(context, BackupSpaceActivity.class);
        // prePage carries the caller's simple class name only when the context is an Activity;
        // application or service contexts send the intent without it.
        if (context instanceof Activity) {
            intent.putExtra("prePage", context.getClass().getSimpleName());
        }
        ActivityLauncher.launch(context, intent);
    }

    @Override
    public void onToggle(Context context, final boolean onlyShowRestorePage) {
        MultiTypeHelper taskQueue = BackupTaskManager.taskQueue;
        // A page opens only when the backup task holder is initialized and the recover repository
        // reports ready; in every other case control falls through to the skip log at the end.
        if (taskQueue.getBackupTask().syncTaskHolder.initialized) {
            RecoverTaskRepository recoverTaskRepository = taskQueue.getBackupTask().recoverTaskRepository;
            LogUtil2.logAppendBoolean(
                    new StringBuilder("recover data isReady = "), recoverTaskRepository.isReady, "RecoverTaskRepository");
            if (recoverTaskRepository.isReady) {
                BackupRecordInfo lastRecord =
                        taskQueue.getBackupTask().syncTaskHolder.getLatestRecord();
                // Last backup finished successfully (status 4) within the past 24 hours
                boolean isSuccessWithinDay = lastRecord != null
                        && lastRecord.getStatus() == 4
                        && System.currentTimeMillis() - lastRecord.getEndTime() <= 86400000L;
                LogUtil2.logBoolean("needShowForSuccess isSuccessWithinDay:", "BackupTaskRepository", isSuccessWithinDay);
                boolean needShowSuccess;
                // When the last backup is not a recent success, the show-success flag is reset
                // with a synchronous commit, so a stale flag cannot open the success page.
                // Example: a status 4 record that ended 25 hours ago fails the 86400000 ms (24
                // hour) test and resets the flag.
                if (!isSuccessWithinDay) {
                    SharedPreferences.Editor editor =
                            SpHolder.get(ContextHolder.appContext).editor;
                    editor.putBoolean("show_backup_success_within_day", false);
                    editor.commit();
                    needShowSuccess = false;
                } else {
                    needShowSuccess = SpHolder.get(ContextHolder.appContext).preferences
                            .getBoolean("show_backup_success_within_day", false);
                    LogUtil2.logBoolean("needShowForSuccess needShow:", "BackupTaskRepository", needShowSuccess);
                }
                // The success page outranks the restore and backup pages and ends the routing.
                if (needShowSuccess) {
                    ActivityNavigator.openSuccessPage(context);
                    return;
                }
                // Restore completion is only checked when the caller asked for the restore page;
                // otherwise routing goes straight to the backup page.
                if (onlyShowRestorePage) {
                    RecoverTaskState taskState = taskQueue.getBackupTask().recoverTaskRepository.taskState;
                    RecoverRecordInfo record = (RecoverRecordInfo) taskState.engine;
                    boolean isComplete = record != null && ApplicationDataHelper.isStatus5(record.getStatus());
                    Context appContext = ContextHolder.appContext;
                    boolean needShowComplete;
                    // A completed restore inside the retention window opens the complete page only
                    // if the stored flag in backup_sp is set; a missing preferences file counts as
                    // false.
                    if (isComplete && taskState.isWithinRetention()) {
                        SharedPreferences preferences = SpUtils.getSharedPreferences(appContext, "backup_sp");
                        needShowComplete = preferences != null
                                && preferences.getBoolean("show_restore_complete_page_within_day", false);
                    } else {
                        // A completed restore outside the window clears its show-once flag. The
                        // current record then decides: status 8 or status 9 opens the complete
                        // page, and a null record gives false.
                        if (isComplete) {
                            RecoverTaskRepository.clearNeedShowRecordSuccessPage();
                        }
                        RecoverRecordInfo current = (RecoverRecordInfo) taskState.engine;
                        if (current == null || !ApplicationDataHelper.isStatus8(current.getStatus())) {
                            current = (RecoverRecordInfo) taskState.engine;
                            needShowComplete = current != null && ApplicationDataHelper.isStatus9(current.getStatus());
                        } else {
                            needShowComplete = true;
                        }
                    }
                    if (needShowComplete) {
                        ActivityNavigator.openRecoverCompletePage(
                                context, taskQueue.getBackupTask().recoverTaskRepository.taskState.deviceName);
                        return;
                    }
                }
                // Reached when neither the success page nor the restore complete page was chosen.
                ActivityNavigator.openBackupPage(context);
                return;
            }
        }
        ShareCloudTools.logInfo("BackupRouterImpl", "enterBackupPage is no ready skip");
    }

    @Override
    public void onStart(Context context) {
        // The log cache directory is resolved on the calling thread, then handed to the snapshot
        // copy task that runs on the executor.
        String cacheDir = ApplicationLogger.getLogCacheDir(context);
        RecoverManager recoverManagerInstance = RecoverManager.getInstance();
        AsyncExecutor.INSTANCE.submit(new CopySnapshotTask(recoverManagerInstance, cacheDir), false);
    }

    @Override
    public void onMessage(String str) {
        AppConfigRepository appConfigRepository = AppConfigRepository.INSTANCE;
        ShareCloudTools.logInfo("AppConfigRepository", "fixAutoBackupSwitchState autoBackupSwitchState:" + str);
        // Only a string that parses to 1 turns the switch on, and any other integer turns it off.
        // Non-numeric or null input throws inside the try, is logged, and leaves the switch
        // untouched.
        try {
            boolean isOn = Integer.parseInt(str) == 1;
            appConfigRepository.setAutoBackupSwitch("4", isOn);
            AutoBackupManager.handleOpenSwitch(isOn);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("AppConfigRepository", "handleAutoBackupSwitchState error ", e);
        }
    }

    @Override
    public void onResume(final Context context) {
        ShareCloudTools.logInfo("BackupRouterImpl", "checkUnReleaseBackupRecordById");
        // A stored backup_unrelease_id marks a backup record still to delete. Deletion is
        // submitted only when that id is non-empty and the network is connected; otherwise this
        // method leaves the stored id as it is.
        SharedPreferences preferences = SpUtils.getSharedPreferences(context, "backup_sp");
        String backupId = null;
        if (preferences != null) {
            backupId = preferences.getString("backup_unrelease_id", null);
        }
        if (TextUtils.isEmpty(backupId)) {
            ShareCloudTools.logInfo("BackupRouterImpl", "checkUnReleaseBackupRecordById check finish not found");
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            return;
        }
        ShareCloudTools.logInfo("BackupRouterImpl", "checkUnReleaseBackupRecordById end");
        AsyncExecutor.INSTANCE.submit(new DeleteBackupRecordTask(this, backupId), false);
    }

    @Override
    public void onIntent(Intent intent) {
        // A null intent triggers the background notification clear task. A non-null intent clears
        // notifications only when its extras carry clearNotification=true, and missing extras just
        // log a warning.
        if (intent == null) {
            AsyncExecutor.INSTANCE.submit(new BackupNotificationClearTask(this), false);
            return;
        }
        BaseBundle bundle = intent.getExtras();
        if (bundle == null) {
            ShareCloudTools.logWarning("BackupRouterImpl", "tryClearNotification bundle is null");
            return;
        }
        boolean needClearNotification = bundle.getBoolean("clearNotification", false);
        LogUtil2.logBoolean(
                "tryClearNotification clearNotification:", "BackupRouterImpl", needClearNotification);
        if (needClearNotification) {
            BackupUtils2.clearNotification();
        }
    }

    @Override
    public void onItemAdded(DriveItem driveItem) {
        BackupTaskManager backupTaskManager =
                BackupTaskManager.taskQueue.getBackupTask();
        RecoverTaskRepository recoverTaskRepository = backupTaskManager.recoverTaskRepository;
        BackupTaskRepository backupTaskRepository = backupTaskManager.syncTaskHolder;
        ShareCloudTools.logInfo(
                "BackupTaskManager", "registerObserver observer:" + driveItem);
        // listeners is a Set, so registering the same item twice keeps a single entry.
        backupTaskManager.listeners.add(driveItem);
        // The record listener and recover callback are built once and attached to the backup and
        // recover repositories; later registrations reuse them.
        if (backupTaskManager.recordListener == null || backupTaskManager.workStateHelper == null) {
            backupTaskManager.recordListener =
                    new BackupChangeObserver(backupTaskManager, backupTaskManager.mainHandler, 3);
            backupTaskManager.workStateHelper = new RecoverNotifyCallback(backupTaskManager);
            backupTaskRepository.addObserver(backupTaskManager.recordListener);
            recoverTaskRepository.setNotifyCallback(backupTaskManager.workStateHelper);
        }
        // Each registration immediately pushes the current cloud record, the last backup pair and
        // the restore state through notifyTaskInfoChanged, so state is sent without waiting for
        // the next change.
        BackupStateModel firstState = ModelConverter.toBackupStateModel(
                backupTaskRepository.getLastBackupPair().first);
        BackupStateModel secondState = ModelConverter.toBackupStateModel(
                backupTaskRepository.getLastBackupPair().second);
        backupTaskManager.notifyTaskInfoChanged(
                ModelConverter.toCloudStateModel(backupTaskManager.backupRecord),
                firstState,
                secondState,
                ModelConverter.toRestoreState(
                        (RecoverRecordInfo) recoverTaskRepository.taskState.engine));
    }

    @Override
    public void onPause(final Context context) {
        SharedPreferences mSharedPreference =
                SpUtils.getSharedPreferences(context, "backup_sp");
        String unReleaseRestoreLockBackupId = null;
        if (mSharedPreference != null) {
            unReleaseRestoreLockBackupId =
                    mSharedPreference.getString("restore_unrelease_lock_backup_id", null);
        }
        // A restore lock release is submitted only for a non-empty stored id while the network is
        // connected; otherwise nothing happens.
        if (TextUtils.isEmpty(unReleaseRestoreLockBackupId) || !NetworkUtils.isConnected(context)) {
            return;
        }
        AsyncExecutor.INSTANCE.submit(new ReleaseRestoreLockTask(this, unReleaseRestoreLockBackupId, context), false);
    }

    @Override
    public void onStop(Context context) {
        AppCacheUtil.clearCache(context);
    }

    @Override
    public void onDestroy() {
        AutoBackupManager.updateAutoBackupJobTask(7, false);
    }

    @Override
    public void onItemRemoved(DriveItem driveItem) {
        BackupTaskManager backupTaskManager =
                BackupTaskManager.taskQueue.getBackupTask();
        ShareCloudTools.logInfo(
                "BackupTaskManager", "unregisterObserver observer:" + driveItem);
        Set<DriveItem> set = backupTaskManager.listeners;
        set.remove(driveItem);
        // Detaching happens only after the last listener is removed. Both fields are nulled so
        // that the next onItemAdded builds and attaches fresh ones.
        if (backupTaskManager.recordListener != null
                && backupTaskManager.workStateHelper != null
                && set.isEmpty()) {
            backupTaskManager.syncTaskHolder.removeObserver(backupTaskManager.recordListener);
            RecoverTaskRepository recoverTaskRepository = backupTaskManager.recoverTaskRepository;
            RecoverNotifyCallback callback = backupTaskManager.workStateHelper;
            ShareCloudTools.logInfo("RecoverTaskRepository", "removeNotifyCallBack callback:" + callback);
            recoverTaskRepository.mRecoverCallbacks.remove(callback);
            backupTaskManager.recordListener = null;
            backupTaskManager.workStateHelper = null;
        }
    }

    @Override
    public void onRefresh() {
        AsyncExecutor.INSTANCE.submit(new CleanupTask(this), false);
    }

    @Override
    public void onClear() {
        Handler handler = AutoBackupManager.mainHandler;
        AsyncExecutor.INSTANCE.submit(new AutoBackupRunnable(), false);
    }

    @Override
    public void onFinish() {
        BackupTaskManager backupTaskManager = BackupTaskManager.taskQueue.getBackupTask();
        backupTaskManager.refreshCloudBackupRecord();
    }
}
