/*
 * Central holder for backup and restore task state. It keeps the backup and recover repositories,
 * the restart helper and a set of listeners. Building it starts loading saved tasks on the IO
 * coroutine scope. notifyTaskInfoChanged filters the raw cloud, manual, auto and restore states
 * and pushes them to every listener through one shared model. startRestartManualTask schedules a
 * delayed WorkManager job. pauseWithMessage pauses both backup tasks, cancels an active recovery
 * and stops the executors and the clone session.
 */
package com.hihonor.hncloud.backup.task;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.system.clone.CloneManager;
import com.hihonor.hncloud.backup.task.backup.RestartManualTaskWorker;
import com.hihonor.hncloud.home.data.repository.HomeBackupRepository;

import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.BackupChangeObserver;
import unnamed.BackupStateModel;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;
import unnamed.BackupTaskModel;
import unnamed.BackupTaskRepository;
import unnamed.CallableExecutor;
import unnamed.CfsManager;
import unnamed.CloudNetworkManager;
import unnamed.CommonUtils4;
import unnamed.DispatcherProvider;
import unnamed.DriveItem;
import unnamed.IndexedSupplier;
import unnamed.MultiTypeHelper;
import unnamed.NetworkStateListener;
import unnamed.NetworkStateForwarder;
import unnamed.Preconditions2;
import unnamed.RecoverTaskRepository;
import unnamed.RestartTaskHelper;
import unnamed.RestoreState;
import unnamed.ShareCloudTools;
import unnamed.SpUtils;
import unnamed.RecoverNotifyCallback;

public final class BackupTaskManager {
    public static volatile BackupTaskManager instance;
    /**
     * Process-wide source that getInstance delegates to, and that RestartManualTaskWorker reads
     * directly.
     */
    public static final MultiTypeHelper taskQueue = new MultiTypeHelper(6);
    public RecoverNotifyCallback workStateHelper;
    public final RestartTaskHelper restartManualTaskHelper;
    public BackupChangeObserver recordListener;
    public final RecoverTaskRepository recoverTaskRepository;
    public final BackupTaskRepository syncTaskHolder;
    public final LinkedHashSet listeners;
    public final Handler mainHandler;
    public volatile boolean started;
    public BackupRecord backupRecord;
    public volatile boolean runInCellularData;

    public static BackupTaskManager getInstance() {
        return taskQueue.getBackupTask();
    }

    public BackupTaskManager() {
        syncTaskHolder = new BackupTaskRepository();
        recoverTaskRepository = new RecoverTaskRepository();
        restartManualTaskHelper = new RestartTaskHelper();
        listeners = new LinkedHashSet<>();
        mainHandler = new Handler(Looper.getMainLooper());
        // Loading runs on the IO scope, so the constructor returns before LoadSyncTask has
        // finished.
        BuildersKt.launch(DispatcherProvider.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> {
            new LoadSyncTask(this).run();
            return Unit.INSTANCE;
        });
    }

    public final boolean isTaskActive() {
        // True when a recovery is running or the backup repository holds any active task.
        return recoverTaskRepository.isTaskRunning() || syncTaskHolder.hasActiveTask();
    }

    public final void notifyTaskInfoChanged(BackupStateModel cloudBackup,
                                            BackupStateModel manualBackup,
                                            BackupStateModel autoBackup,
                                            RestoreState restore) {
        // The filtering is redone for each listener with the same inputs. If no listener is
        // registered, nothing is filtered and backupGate is left untouched.
        for (DriveItem listener : (LinkedHashSet<DriveItem>) listeners) {
            // A manual backup in state 4 or 6 is hidden as null. For example, state 4 gives null
            // and state 2 passes through unchanged.
            BackupStateModel manualBackupState = (manualBackup != null && manualBackup.state == 4)
                    || (manualBackup != null && manualBackup.state == 6) ? null : manualBackup;
            BackupStateModel autoBackupState = null;
            // An auto backup is forwarded only in state 3 or 5 with error code 11020 or 11021.
            // State 3 with code 11020 is kept. State 3 with any other code is logged and dropped.
            // Any other state becomes null.
            if (autoBackup != null) {
                int autoState = autoBackup.state;
                if (autoState == 3 || autoState == 5) {
                    int errorCode = autoBackup.errorCode;
                    BackupStateModel autoBackupModel;
                    if (errorCode == 11020 || errorCode == 11021) {
                        autoBackupModel = autoBackup;
                    } else {
                        ShareCloudTools.logDebugWithError(null,
                                "HomeBackupRepository",
                                "isIgnoreAutoBackupState ignore errorCode:" + errorCode);
                        autoBackupModel = null;
                    }
                    autoBackupState = autoBackupModel;
                }
            }

            RestoreState restoreState = null;
            // A restore in state 6 or 7 is dropped. In state 5 it is kept only if the tracker
            // returns false and endTime is non-zero. Any other state is kept as is.
            if (restore != null) {
                int restoreCode = restore.state;
                if (restoreCode != 5) {
                    if (restoreCode != 6 && restoreCode != 7) {
                        restoreState = restore;
                    }
                } else {
                    IndexedSupplier isExpiredFunc = RestoreState.stateTracker;
                    // stateTracker must be assigned before a state-5 restore is reported, or this
                    // branch throws.
                    if (isExpiredFunc == null) {
                        Preconditions2.throwUninitialized("isExpiredFunc");
                        throw null;
                    }
                    if (!((Boolean) isExpiredFunc.get()).booleanValue() && restore.endTime != 0L) {
                        restoreState = restore;
                    }
                }
            }

            // backupGate is one shared object whose fields are overwritten in place, so each
            // listener gets the same instance, and the next call changes what it sees.
            BackupTaskModel backupModel = HomeBackupRepository.backupGate;
            backupModel.cloudBackup = cloudBackup;
            backupModel.manualBackup = manualBackupState;
            backupModel.autoBackup = autoBackupState;
            backupModel.restore = restoreState;
            ShareCloudTools.logDebugWithError(null,
                    "HomeBackupRepository",
                    "onTaskInfoChanged result:" + listener.onTaskInfoChanged(backupModel));
        }
    }

    public final void refreshCloudBackupRecord() {
        ShareCloudTools.logInfo("BackupTaskManager", "refreshCloudBackupRecord");
        // The refresh runs on the IO scope, so this returns before the record is updated.
        BuildersKt.launch(DispatcherProvider.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> {
            new RefreshCloudRecordTask(this).run();
            return Unit.INSTANCE;
        });
    }

    public final void startRestartManualTask() {
        RestartTaskHelper manualTaskHelper = restartManualTaskHelper;
        ShareCloudTools.logInfo("RestartManualTaskHelper", "startNetworkMonitor()");
        ShareCloudTools.logInfo("RestartManualTaskHelper",
                "addWifiNetworkListener networkListener:" + manualTaskHelper.networkListener);
        // The network forwarder is created and registered only once. Later calls reuse the
        // existing listener.
        if (manualTaskHelper.networkListener == null) {
            NetworkStateListener networkListener = manualTaskHelper.networkListener =
                    new NetworkStateForwarder(manualTaskHelper, 0);
            CloudNetworkManager.INSTANCE.registerObserver(networkListener, false);
        }
        RestartTaskHelper.cancelWorkRequest();
        ShareCloudTools.logInfo("RestartManualTaskHelper", "sendRestartManualWorkRequest");
        // 不计费网络、电量充足且存储充足时，延迟 5 分钟恢复手动备份
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED)
                .setRequiresBatteryNotLow(true).setRequiresStorageNotLow(true).build();
        // The "log" value is the one RestartManualTaskWorker reads back and logs.
        Data data = new Data.Builder().put("log", "resumeManualTask").build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RestartManualTaskWorker.class)
                .addTag("resumeManualTask").setInputData(data).setInitialDelay(5L, TimeUnit.MINUTES)
                .setConstraints(constraints).build();
        WorkManager.getInstance(CommonUtils4.context).enqueue(request);
        ShareCloudTools.logInfo("RestartManualTaskHelper", "sendRestartManualWorkRequest end");
    }

    public final void pauseWithCode(int errorCode) {
        // An empty message makes pauseWithMessage use SpUtils.getErrorMessage for reportable
        // codes.
        pauseWithMessage(errorCode, "");
    }

    public final void pauseWithMessage(int errorCode, String errMsg) {
        BackupTaskRepository taskHolder = syncTaskHolder;
        // The last manual and the last auto backup task are both paused with the same code and
        // message.
        taskHolder.lastBackupTask.pauseTask(errorCode, errMsg);
        taskHolder.lastAutoBackupTask.pauseTask(errorCode, errMsg);
        RecoverTaskRepository recoverRepository = recoverTaskRepository;
        ShareCloudTools.logInfo("RecoverTaskRepository",
                "tryPauseRecoverTask mActiveTask:" + recoverRepository.mActiveTask + " errorCode:" + errorCode);
        // Recovery is cancelled only when it is running and its active task is non-null and
        // active. A reportable code cancels with that code and a message. Any other code cancels
        // with code 1 and "cancel".
        if (recoverRepository.isTaskRunning()) {
            AbstractCancellable activeTask = recoverRepository.mActiveTask;
            if (activeTask != null && activeTask.isActive()) {
                if (SpUtils.isReportableError(errorCode)) {
                    String message = TextUtils.isEmpty(errMsg) ? SpUtils.getErrorMessage(errorCode) : errMsg;
                    recoverRepository.mActiveTask.cancel(true, errorCode, message);
                } else {
                    recoverRepository.mActiveTask.cancel(false, 1, "cancel");
                }
            }
        }
        // These stops run on every call, whether or not a task was found running.
        CallableExecutor.INSTANCE.stopTasks();
        CfsManager.getInstance(CommonUtils4.context).stopAllBackupTasks();
        CloneManager.getInstance().endClone();
    }
}
