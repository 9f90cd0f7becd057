/*
 * Holds the state of the cloud home screen: the app list and its sync switches, space usage, and
 * which backup or restore task to show. The constructor starts a background HandlerThread,
 * registers with AppListObserverRegistry, and merges spaceLiveData, upgradeLiveData and an
 * auto-cancel flag from LiveDataBus into mergedLiveData. refreshSpace loads space data through a
 * dispatched task when online, or from cached JSON when offline. chooseDstTaskModel and
 * updateTaskModel reduce several task models to the one the UI displays. HiSyncStatusReceiver
 * reacts to broadcasts by updating switch state and sync times and scheduling refreshes, and
 * onCleared undoes the registration, tasks, thread, receiver and executor.
 */
package com.hihonor.hncloud.vm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.android.hncloud.aidl.SyncLogicService;
import com.hihonor.android.hncloud.bean.SyncStatus;
import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.eventbus.LiveDataBus;
import com.hihonor.hncloud.base.eventbus.SingleLiveData;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.bean.TcSyncDataType;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.SpUtils;
import unnamed.IndexedRunnable;
import unnamed.TaskDispatcher;
import unnamed.MainViewModelRunnable;
import unnamed.PageStatusObserver;
import unnamed.MergeSourceObserver;
import unnamed.DialogFactory;
import unnamed.AppLogger;
import unnamed.ReportHelper;
import unnamed.CommonUtils4;
import unnamed.SwitchStatusHelper;
import unnamed.BackupTaskModel;
import unnamed.SpacePercentTask;
import unnamed.TaskModel;
import unnamed.RestoreTaskModel;
import unnamed.SpaceAsyncTask;
import unnamed.SyncAsyncTask;
import unnamed.SyncSwitchManager;
import unnamed.AppListObserverRegistry;
import unnamed.NetworkUtils;
import unnamed.GallerySyncTask;
import unnamed.GallerySyncManager;
import unnamed.AppListObserver;
import unnamed.LogHelper;

/**
 * Home cloud main view model.
 */
public class HnCloudMainViewModel extends ViewModel implements AppListObserver {
    /**
     * Broadcast message that notifies of a change in sync status.
     */
    private static final String CLOUD_SYNC_STATUS_ACTION = "com.hihonor.hncloud.sync.status";
    private static final String TAG = "HnCloudMainViewModel";
    /**
     * 数据列表
     */
    public final ArrayList<AppBean> appList = new ArrayList<AppBean>();
    public final MutableLiveData bannerLiveData = new MutableLiveData<>();
    /**
     * 刷新UI回调
     */
    public final MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();
    /**
     * 备份空间百分比数据
     */
    public final MutableLiveData<UpgradeBean> spaceLiveData = new MutableLiveData<>();
    public final MutableLiveData backupStateLiveData = new MutableLiveData<>();
    /**
     * Second source of mergedLiveData, watched by a MergeSourceObserver with index 1;
     * spaceLiveData uses index 0.
     */
    public final MutableLiveData upgradeLiveData = new MutableLiveData<>();
    /**
     * 合并数据
     */
    public final MediatorLiveData mergedLiveData = new MediatorLiveData<>();
    public final MutableLiveData messageLiveData = new MutableLiveData<>();
    public final SingleLiveData singleEventLiveData = new SingleLiveData<>();
    /**
     * Set from CommonUtils4.context in the constructor; refreshSpace and the receiver use the
     * context passed to them instead.
     */
    public final Context context;
    /**
     * Built on the shared context; updateSyncTime reads per-app sync times from it.
     */
    public final SwitchStatusHelper syncStatusHelper;
    /**
     * Inside chooseDstTaskModel this field is shadowed by a parameter of the same name.
     */
    public final TaskModel srcTaskModel = new TaskModel();
    /**
     * 目标任务
     */
    public final TaskModel dstTaskModel = new TaskModel();
    /**
     * UI刷新的TASK
     */
    public final MainViewModelRunnable refreshUiRunnable = new MainViewModelRunnable(this, 0);
    /**
     * Keyed by app name; switchAppOpen passes the entry for the switched app to notifyAppSync, so
     * an app with no stored list sends null.
     */
    public final HashMap<String, List> appDataListMap = new HashMap<>();
    public boolean autoRefreshEnabled = true;
    /**
     * 用来存储应用信息
     */
    public AppBean[] appBeans = null;
    /**
     * Cancelled with interruption and cleared in onCleared.
     */
    public SpaceAsyncTask spaceTask;
    public SyncAsyncTask syncTask;
    /**
     * The thread and its handler are created in the constructor and released in onCleared, which
     * drops queued messages before quitting the looper.
     */
    public HandlerThread syncSwitchThread;
    public Handler syncSwitchHandler;
    /**
     * Ten-thread pool that onCleared stops with shutdownNow, then nulls.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(10);
    /**
     * Bound to the main looper; it carries the delayed UI refresh, the MainViewModelRunnable steps
     * and the delayed gallery update.
     */
    public final Handler mainHandler;
    /**
     * The sync status receiver.
     */
    public HiSyncStatusReceiver syncStatusReceiver;

    public HnCloudMainViewModel() {
        AppLogger.info(TAG, "HnCloudMainViewModel new");
        context = CommonUtils4.context;
        syncStatusHelper = new SwitchStatusHelper(context);

        // The looper thread has to be started before getLooper is called, otherwise no handler can
        // be bound to it.
        syncSwitchThread = new HandlerThread("SyncSwitch");
        syncSwitchThread.start();
        syncSwitchHandler = new Handler(syncSwitchThread.getLooper());

        mainHandler = new Handler(Looper.getMainLooper());
        // Paired with unregister in onCleared.
        AppListObserverRegistry.INSTANCE.register(this);
        // 标记是否不再显示备份异常提示弹框
        MutableLiveData<Boolean> autoCancelLiveData =
                LiveDataBus.get().with("event_key_auto_refresh_banner", Boolean.class);
        // Seeds the bus value from the persisted user choice only while it is still unset, so a
        // value already in memory takes precedence over SharedPreferences; setValue here requires
        // the constructor to run on the main thread.
        if (autoCancelLiveData.getValue() == null
                && SpUtils.getBoolean(context, "backup_auto_cancel_tips_by_user")) {
            AppLogger.info(TAG, "cancelAutoTipLiveData init true");
            autoCancelLiveData.setValue(Boolean.TRUE);
        }
        // mergedLiveData is notified when the flag, space data or upgrade data changes; both merge
        // observers are also given the flag LiveData itself.
        mergedLiveData.addSource(
                autoCancelLiveData,
                new PageStatusObserver(this, 1));
        mergedLiveData.addSource(
                spaceLiveData,
                new MergeSourceObserver(0, this, autoCancelLiveData));
        mergedLiveData.addSource(
                upgradeLiveData,
                new MergeSourceObserver(1, this, autoCancelLiveData));
    }

    /**
     * Dispatches a gallery sync task only for the app named gallery with sync status 1, the value
     * updateStatusUi treats as open; sourcePage is set before the task is dispatched.
     */
    public static void handleGalleryStatus(HnCloudMainViewModel model, AppBean appBean) {
        if (TextUtils.equals(appBean.getAppName(), "gallery")
                && appBean.getSyncStatus() == 1) {
            GallerySyncManager.getInstance().sourcePage = "HnCloudMainActivity";
            GallerySyncManager manager = GallerySyncManager.getInstance();
            TaskDispatcher.INSTANCE.execute(new GallerySyncTask(manager, true), false);
        }
    }

    /**
     * Online, dispatches a SpacePercentTask that requests the comma-separated fields listed.
     * Offline, it restores the last cached JSON stored under backup_space_data. postValue lets
     * either path run off the main thread.
     */
    public final void refreshSpace(Context context) {
        AppLogger.debug(TAG, "getSpacePercent");
        boolean isNetworkConnected = NetworkUtils.isNetworkConnected(context);
        if (isNetworkConnected) {
            SpacePercentTask spacePercentTask =
                    new SpacePercentTask(
                            this,
                            "usage,usageDetail,privilege,level,subscription,syncAppsUsageDetail",
                            context);
            TaskDispatcher.INSTANCE.execute(spacePercentTask, true);
        } else {
            String mSpaceJson = SpUtils.getString(context, "backup_space_data");
            // With no cached JSON nothing is posted, and spaceLiveData keeps its previous value.
            if (!TextUtils.isEmpty(mSpaceJson)) {
                // 断网情况下获取备份云盘空间数据
                UpgradeBean upgradeBean = GsonUtil.GsonToBean(mSpaceJson, UpgradeBean.class);
                spaceLiveData.postValue(upgradeBean);
            }
        }
    }

    /**
     * Debounces: removing the pending runnable before reposting means repeated calls leave one
     * refresh, due 60 seconds after the last call. For example, calls at 0 s and 30 s fire once,
     * at 90 s.
     */
    public final void scheduleRefreshUi() {
        AppLogger.info(TAG, "-----sendRefreshUiTimer-----");
        if (mainHandler != null) {
            mainHandler.removeCallbacks(refreshUiRunnable);
            mainHandler.postDelayed(refreshUiRunnable, 60000L);
        }
    }

    /**
     * 开关打开
     *
     * @param appBean appBean
     * @param isFirst 是否是第一次受权
     * @param pkgs 子项包名
     * @param syncNames 历史权限我们项名
     */
    public final void switchAppOpen(AppBean appBean, boolean isFirst,
                                    String pkgs, String syncNames) {
        AppLogger.info(TAG, "===========switchOpen start===========");
        //开启子项权限
        SyncSwitchManager.INSTANCE.setSwitch(appBean.getAppName(), true, isFirst);
        SwitchStatusHelper.updateOpen(appBean.getAppName());
        //发通知
        BaseSyncCommonUtil.notifyAppSync(
                context, appBean.getAppName(), appDataListMap.get(appBean.getAppName()));
        ReportHelper.reportSwitch(
                appBean.getAppName(),
                "0",
                null,
                pkgs,
                syncNames,
                "");
        // Re-arms the 60-second refresh, then queues MainViewModelRunnable step 1 on the main
        // thread.
        scheduleRefreshUi();
        if (mainHandler != null) {
            mainHandler.post(new MainViewModelRunnable(this, 1));
        }
        AppLogger.info(TAG, "===========switchOpen end===========");
    }

    /**
     * Reduces the source models to at most one backup and one restore slot in dstTaskModel. The
     * auto backup is a candidate unless gallery is paused or its tip is ignored. The newer of the
     * auto and local backups then competes with the restore. The same dstTaskModel instance is
     * returned on every call.
     */
    public final TaskModel chooseDstTaskModel(
            boolean galleryPaused, UpgradeBean upgradeBean, TaskModel srcTaskModel) {
        // All four slots are cleared first, because the instance is reused and a previous choice
        // would otherwise remain.
        dstTaskModel.localBackupModel = null;
        dstTaskModel.restoreModel = null;
        dstTaskModel.autoBackupModel = null;
        dstTaskModel.cloudBackupModel = null;
        BackupTaskModel dstBackupModel = null;
        BackupTaskModel autoBackupModel = srcTaskModel.autoBackupModel;
        if (autoBackupModel != null) {
            // 若应用暂停，自动弹框不展示，无需判断自动弹框异常逻辑
            if (!galleryPaused) {
                boolean isIgnoreAutoBackupExceptionTips;
                if (upgradeBean == null) {
                    AppLogger.info(TAG, "isIgnoreAutoBackupExceptionTips upgradeBean is null");
                    isIgnoreAutoBackupExceptionTips = false;
                } else if (autoBackupModel.errorCode == 11020) {
                    long originSpaceLimit =
                            SpUtils.getLong(context, "backup_auto_space_limit", 5368709120L);
                    long currentSpaceLimit = upgradeBean.getUsage().getLimit();
                    AppLogger.info(TAG,
                            DialogFactory.buildString(
                                    originSpaceLimit,
                                    "isIgnoreAutoBackupExceptionTips originSpaceLimit:",
                                    " currentSpaceLimit:")
                                    .append(currentSpaceLimit).toString());
                    // a negative or raised limit means the space tip no longer applies
                    isIgnoreAutoBackupExceptionTips =
                            originSpaceLimit < 0L || currentSpaceLimit > originSpaceLimit;
                    // Example: a baseline of 5368709120 and a current limit of 10737418240 give
                    // true, so the tip is ignored; equal limits give false. The result is saved
                    // under the key the constructor reads to seed the auto-cancel flag.
                    SpUtils.putBoolean(context, "backup_auto_cancel_tips_by_user",
                            isIgnoreAutoBackupExceptionTips);
                } else {
                    isIgnoreAutoBackupExceptionTips = false;
                }
                // A null upgradeBean or any error code other than 11020 keeps the auto backup as a
                // candidate.
                if (!isIgnoreAutoBackupExceptionTips) {
                    dstBackupModel = autoBackupModel;
                }
            }
        }
        BackupTaskModel localBackupModel = srcTaskModel.localBackupModel;
        // True only when neither an auto nor a local backup candidate exists, which leaves the
        // restore and the cloud backup.
        boolean isIgnoreLocalBackupModel =
                dstBackupModel == null && localBackupModel == null;
        RestoreTaskModel cloudRestoreModel = srcTaskModel.restoreModel;
        // A restore whose status is 5 counts as complete; it is then not shown directly but is
        // compared with the cloud backup in updateTaskModel.
        boolean isRestoreOverallComplete =
                cloudRestoreModel != null && cloudRestoreModel.status == 5;
        AppLogger.info(TAG, "isIgnoreLocalBackupModel: "
                + isIgnoreLocalBackupModel
                + ", isRestoreOverallComplete: "
                + isRestoreOverallComplete);
        if (isIgnoreLocalBackupModel) {
            RestoreTaskModel modelCloudRestore = srcTaskModel.restoreModel;
            if (modelCloudRestore != null && !isRestoreOverallComplete) {
                dstTaskModel.restoreModel = modelCloudRestore;
            } else {
                updateTaskModel(srcTaskModel.cloudBackupModel, modelCloudRestore, true);
            }
        } else {
            // Local wins ties: with auto startTime 100 and local startTime 100, local is chosen. A
            // null auto candidate also selects local, which cannot be null in this branch.
            if (dstBackupModel == null
                    || (localBackupModel != null
                    && localBackupModel.startTime >= dstBackupModel.startTime)) {
                dstBackupModel = localBackupModel;
            }
            RestoreTaskModel modelCloudRestore = srcTaskModel.restoreModel;
            // Passing false makes updateTaskModel compare by startTime.
            updateTaskModel(dstBackupModel, modelCloudRestore, false);
        }
        AppLogger.info(TAG, "mDstTaskModel: " + dstTaskModel.toString());
        return dstTaskModel;
    }

    /**
     * Writes exactly one slot. When only one model is non-null, that model is written. When both
     * exist, the later one wins, by endTime for the cloud case and by startTime otherwise, with
     * ties going to the restore. For example, a restore start of 200 against a backup start of 150
     * selects the restore. If both are null, localBackupModel is set to null, and a cloud backup
     * also lands in localBackupModel.
     */
    public final void updateTaskModel(
            BackupTaskModel backupModel, RestoreTaskModel restoreModel, boolean isCloudBackupStateModel) {
        LogHelper.logBoolean("isCloudBackupStateModel: ", TAG, isCloudBackupStateModel);
        if (restoreModel == null) {
            dstTaskModel.localBackupModel = backupModel;
        } else if (backupModel == null) {
            dstTaskModel.restoreModel = restoreModel;
        } else {
            if (isCloudBackupStateModel) {
                if (restoreModel.endTime >= backupModel.endTime) {
                    dstTaskModel.restoreModel = restoreModel;
                } else {
                    dstTaskModel.localBackupModel = backupModel;
                }
            } else {
                if (restoreModel.startTime >= backupModel.startTime) {
                    dstTaskModel.restoreModel = restoreModel;
                } else {
                    dstTaskModel.localBackupModel = backupModel;
                }
            }
        }
    }

    /**
     * Copies each app's sync status into SwitchStatusHelper (1 open, 0 closed, any other value
     * other) and refreshes its sync time, then posts MainViewModelRunnable step 2 to the main
     * thread.
     */
    public final void updateStatusUi() {
        for (AppBean appBean : appList) {
            AppLogger.info(TAG, "updateStatusUI appName = "
                    + appBean.getAppName()
                    + "; syncStatus= "
                    + appBean.getSyncStatus());
            if (appBean.getSyncStatus() == 1) {
                SwitchStatusHelper.updateOpen(appBean.getAppName());
            } else if (appBean.getSyncStatus() == 0) {
                SwitchStatusHelper.updateClosed(appBean.getAppName());
            } else {
                SwitchStatusHelper.updateOther(appBean.getAppName());
            }
            updateSyncTime(appBean);
        }
        mainHandler.post(new MainViewModelRunnable(this, 2));
    }

    /**
     * Sets the sync time at most once, on the first category whose storage type is non-null and
     * not 1. For example, types [1, null, 2] set it on reaching 2, while [1, 1] or an empty list
     * leave it unchanged.
     */
    public final void updateSyncTime(AppBean appBean) {
        for (TcSyncDataType syncData : appBean.getDataCategory()) {
            if (syncData.getStorageType() == null
                    || syncData.getStorageType() == 1) {
                continue;
            }
            appBean.setSyncTime(syncStatusHelper.getSyncTime(appBean.getAppName()));
            break;
        }
    }

    /**
     * Reports the result of the account service.
     */
    public static void exitSetRestrictMap(HnCloudMainViewModel model, int resultCode) {
        // LinkedHashMap keeps the report fields in insertion order; resultCode is turned into text
        // by concatenation, so 3 becomes "3".
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("serviceName", "account");
        linkedHashMap.put("resultCode", "" + resultCode);
        linkedHashMap.put("msg", "");
        linkedHashMap.put("isNeedLogin", "0");
        linkedHashMap.put("atOnly", "1");
        ReportHelper.reportEvent(linkedHashMap);
    }

    /**
     * Tears down everything the view model set up or holds: the observer registration, running
     * tasks, the background handler thread, the receiver, main-thread callbacks and the executor.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        AppLogger.info(TAG, "onCleared");
        AppListObserverRegistry.INSTANCE.unregister(this);
        if (spaceTask != null) {
            spaceTask.cancel(true);
            spaceTask = null;
        }
        if (syncTask != null) {
            syncTask.cancel(true);
            syncTask = null;
        }
        // Queued work is dropped before the looper quits.
        if (syncSwitchHandler != null) {
            syncSwitchHandler.removeCallbacksAndMessages(null);
            syncSwitchHandler = null;
        }
        if (syncSwitchThread != null) {
            syncSwitchThread.quit();
            // Any Throwable from stop is swallowed so the rest of the teardown still runs.
            try {
                syncSwitchThread.stop();
            } catch (Throwable e) {
            }
            syncSwitchThread = null;
        }
        if (syncStatusReceiver != null) {
            if (syncStatusReceiver != null) {
                LocalBroadcastManager.getInstance(context)
                        .unregisterReceiver(syncStatusReceiver);
                syncStatusReceiver = null;
            }
        }
        // Removes the pending 60-second refresh, the delayed gallery runnables and any queued
        // MainViewModelRunnable steps, so none of them run after clearing.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (executor != null) {
            // shutdownNow interrupts running tasks and discards queued ones; the field is nulled
            // once shutdown is reported.
            executor.shutdownNow();
            if (executor.isShutdown()) {
                executor = null;
            }
        }
    }

    /**
     * The type HiSyncReceiver.
     */
    public class HiSyncStatusReceiver extends BroadcastReceiver {
        public static final int DEFAULT_STATUS = 0;

        /**
         * Handles two actions independently: a sync-status change rewrites switch state and sync
         * times per app, and an upload success queries space again. As an inner class, it uses the
         * enclosing model's appList, handler and methods.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            AppLogger.info(TAG, "==============HiSyncStatusReceiver==============");
            // The action is read through SafeIntent; a null action or context ends the handling
            // here.
            final String action = new SafeIntent(intent).getAction();
            if (action == null || context == null) {
                return;
            }
            if (CLOUD_SYNC_STATUS_ACTION.equals(action)) {
                AppLogger.info(TAG, "HiSyncStatusReceiver action = " + action);

                //处理同步状态
                for (AppBean appBean : appList) {
                    AppLogger.debug(TAG, "HiSyncStatusReceiver appName = "
                            + appBean.getAppName()
                            + "syncStatus= "
                            + appBean.getSyncStatus());

                    if (appBean.getSyncStatus() == 1) {
                        SwitchStatusHelper.updateOpen(appBean.getAppName());
                    } else if (appBean.getSyncStatus() == 0) {
                        SwitchStatusHelper.updateClosed(appBean.getAppName());
                    } else {
                        SwitchStatusHelper.updateOther(appBean.getAppName());
                    }

                    // Looked up by app name; a missing entry gives null and falls to the immediate
                    // sync-time update.
                    SyncStatus syncStatus = SyncLogicService.mSyncStatusMap
                            .get(appBean.getAppName());
                    // A gallery sync that is running (status 1) defers its update by 2 seconds
                    // through IndexedRunnable 17 instead of updating the time now.
                    if (appBean.getAppName().equals("gallery")
                            && syncStatus != null && syncStatus.getStatus() == 1) {
                        mainHandler.postDelayed(new IndexedRunnable(17, this, appBean), 2000L);
                    } else {
                        updateSyncTime(appBean);
                    }
                    // Runs once per app inside the loop; the debounce in scheduleRefreshUi
                    // collapses the repeated timers into one refresh.
                    refreshLiveData.postValue(Boolean.TRUE);
                    scheduleRefreshUi();
                }
                // 云空间数据更新回调
            }
            // Checked as a separate if rather than else-if; an action equals at most one of the
            // two constants, so at most one branch runs.
            if ("com.hihonor.hncloud.DATA_UPLOAD_SUCCESS".equals(action)) {
                AppLogger.info(TAG, "HiSyncStatusReceiver action = " + action);
                // 查询更新云空间数据
                refreshSpace(context);
            }
        }
    }

}
