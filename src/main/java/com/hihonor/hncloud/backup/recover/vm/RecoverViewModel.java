/*
 * ViewModel for the restore screen. It registers itself with the recover task repository and the
 * permission delegate. onResults rebuilds a tree of RecoverBean from the flat app list, using
 * parent ids and app config, sorts it and posts it. onAppInfo then updates per-app progress and
 * status and posts the affected root index, while onRecordUpdated posts the overall progress and
 * state. beanMap and rootBeans are shared by these callbacks and rebuilt only by onResults, so app
 * updates that arrive before the first results are dropped. onCleared undoes both registrations.
 */
package com.hihonor.hncloud.backup.recover.vm;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig;
import com.hihonor.hncloud.backup.bean.BaseAppInfo;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.AppConfigRepository;
import unnamed.AsyncExecutor;
import unnamed.BackupAppInfoUtil;
import unnamed.CfsManager;
import unnamed.CommonUtils4;
import unnamed.CollectionUtils;
import unnamed.DispatchPredicate;
import unnamed.HomePermissionDelegate;
import unnamed.DownloadIconTask;
import unnamed.NotificationInfo;
import unnamed.OverallProgressUiModel;
import unnamed.PermissionListener;
import unnamed.RecoverCallback;
import unnamed.RecoverManager;
import unnamed.RecoverTaskRepository;
import unnamed.BackupUtils2;
import unnamed.ShareCloudTools;
import unnamed.SortKeyExtractor;
import unnamed.RecoverTaskState;

public class RecoverViewModel extends ViewModel implements RecoverCallback, PermissionListener {
    /**
     * The same uiState instance is posted each time, so observers receive the mutated shared
     * object.
     */
    public final MutableLiveData stateLiveData;
    public final OverallProgressUiModel uiState;
    public final MutableLiveData progressLiveData;
    /**
     * Carries a Pair of the root index in rootBeans and whether the whole list must be refreshed.
     */
    public final MutableLiveData refreshLiveData;
    public final MutableLiveData listLiveData;
    /**
     * Receives the integer from onProgress. It is reset to null when a new restore starts.
     */
    public final MutableLiveData statusLiveData;
    public final MutableLiveData readyLiveData;
    public final RecoverTaskRepository recoverRepository;
    public final AppConfigRepository configRepository;
    /**
     * Maps an app id to its bean for every bean in the tree, including parent beans created
     * without their own app entry.
     */
    public final HashMap<String, RecoverBean> beanMap;
    /**
     * Last status seen for each app other than third-party apps with data. It lets repeated
     * updates with an unchanged status be skipped, and it is cleared by every onResults.
     */
    public final HashMap<String, Integer> appStatusMap;
    /**
     * Replaced by a freshly sorted list on each onResults, and that same list is shared with
     * RecoverManager.
     */
    public List<RecoverBean> rootBeans;
    public boolean restoreFlag;
    /**
     * Timestamp of the last accepted start, used for the 500 ms duplicate guard.
     */
    public long lastStartTime;
    public int lastStatus;

    public RecoverViewModel() {
        this.stateLiveData = new MutableLiveData<>();
        this.uiState = new OverallProgressUiModel();
        this.progressLiveData = new MutableLiveData<>();
        this.refreshLiveData = new MutableLiveData<>();
        this.listLiveData = new MutableLiveData<>();
        this.statusLiveData = new MutableLiveData<>();
        this.readyLiveData = new MutableLiveData<>();
        this.restoreFlag = false;
        this.lastStartTime = 0L;
        this.beanMap = new HashMap<>();
        ShareCloudTools.logInfo("RecoverViewModel", "init");
        this.recoverRepository =
                BackupTaskManager.getInstance().recoverTaskRepository;
        this.configRepository = AppConfigRepository.INSTANCE;
        this.rootBeans = new ArrayList<>();
        this.appStatusMap = new HashMap<>();
        // This registration and the removal in onCleared must stay paired, or the repository keeps
        // calling a cleared model.
        this.recoverRepository.setNotifyCallback(this);
        HomePermissionDelegate.getInstance().addListener(this);
    }

    @Override
    public final void onPermissionReady() {
        if (this.readyLiveData == null) {
            return;
        }
        // postValue allows this to be called from any thread.
        this.readyLiveData.postValue(true);
    }

    /**
     * Climbs the parent chain and attaches the child at each level. A missing parent is created
     * from its app config; the config's parent id then drives the next recursive step, and the
     * topmost parent is added to rootBeans once. Example: C has parent B, B's config parent is A,
     * and A has none. B is created and gets C, A is created and gets B, and A becomes a root.
     */
    public final void addBeanToParent(String parentAppId, RecoverBean childRestoreBean) {
        if (CollectionUtils.isEmpty(parentAppId)) {
            return;
        }
        RecoverBean parentRestoreBean = beanMap.get(parentAppId);
        // Config is looked up even for an existing parent, because its parent id is needed to keep
        // climbing.
        CbkSystemAppConfig config = configRepository.getAppConfig(parentAppId);
        if (parentRestoreBean == null) {
            parentRestoreBean = new RecoverBean();
            parentRestoreBean.setAppId(parentAppId);
            if (config != null) {
                if (CollectionUtils.isNotEmpty(config.getDisplayName())) {
                    parentRestoreBean.setAppName(config.getDisplayName());
                }
                parentRestoreBean.setDisplayOrder(config.getDisplayOrder());
                parentRestoreBean.setAppType(config.getAppType());
            }
            beanMap.put(parentRestoreBean.getAppId(), parentRestoreBean);
        }
        parentRestoreBean.addChild(childRestoreBean);
        final String newParentAppId = config != null ? config.getParent() : null;
        // With no config or no parent id, this parent is treated as a root.
        if (newParentAppId != null && CollectionUtils.isNotEmpty(newParentAppId)) {
            addBeanToParent(newParentAppId, parentRestoreBean);
        } else if (!rootBeans.contains(parentRestoreBean)) {
            rootBeans.add(parentRestoreBean);
        }
    }

    /**
     * Applies one app's update to its bean, then posts the index of the root that contains it.
     */
    @Override
    public final void onAppInfo(BaseAppInfo itemBean) {
        if (itemBean == null) {
            ShareCloudTools.logDebug("RecoverViewModel", "updateModuleState itemBean == null");
            return;
        }
        // Updates are ignored until onResults has built the tree.
        if (CollectionUtils.isEmpty(rootBeans)) {
            ShareCloudTools.logInfo("RecoverViewModel", "updateModuleState mBackupManualList is null");
            return;
        }
        int status = itemBean.getStatus();
        // Status 50 is the in-progress code, so the module name shown follows the app currently
        // restoring.
        if (status == 50) {
            // 恢复中时更新模块名称
            String name = itemBean.getDisplayName();
            uiState.moduleName = name;
            stateLiveData.postValue(uiState);
        }
        if (itemBean instanceof RecoverAppInfo) {
            RecoverAppInfo recoverAppInfo = ((RecoverAppInfo) itemBean);
            float backupProgress = recoverAppInfo.getProgress();
            String appId = recoverAppInfo.getAppId();
            int statusCode = recoverAppInfo.getStatus();
            // For third-party apps with data, the progress is scaled by the app's share only when
            // there is exactly one root. For example, progress 0.5 with share 0.8 gives 0.4. With
            // several roots the raw progress is used.
            if (recoverAppInfo.isThirdAppWithData()) {
                if (rootBeans.size() == 1) {
                    final float recoverProgress = recoverAppInfo.getProgress();
                    backupProgress = recoverAppInfo.getAppPercent() * recoverProgress + 0.0F;
                    ShareCloudTools.logDebug("RecoverHelper", "calculateBackupProgress progress:" + backupProgress);
                }
            } else {
                // For other apps, an update with the same status as last time returns early, so
                // their progress is pushed only on status changes.
                if (appStatusMap.containsKey(appId)) {
                    final int oldStatus = appStatusMap.get(appId);
                    if (statusCode == oldStatus) {
                        return;
                    }
                    appStatusMap.put(appId, statusCode);
                } else {
                    appStatusMap.put(appId, statusCode);
                }
            }
            RecoverBean updateRestoreBean = beanMap.get(recoverAppInfo.getAppId());
            if (updateRestoreBean != null) {
                int tempStatus = updateRestoreBean.getDetailStatus();
                float progressValue = 0.0F;
                // Converts the fraction to a percentage rounded half-up to two decimals, so
                // 0.33333334 becomes 33.33. Zero or negative values are shown as 0.
                float percent = backupProgress * 100.0F;
                if (!(percent <= 0.0F)) {
                    progressValue = new BigDecimal(percent).setScale(2, RoundingMode.HALF_UP).floatValue();
                    ShareCloudTools.logInfo("ProgressChartUtils",
                            "float: setProcessText progress = " + percent + ", dProgress = " + progressValue);
                }
                updateRestoreBean.setProgress(progressValue);
                updateRestoreBean.setDetailStatus(itemBean.getStatus());
                updateRestoreBean.setDetailStatus(recoverAppInfo.getStatus());
                updateRestoreBean.setFailCount(recoverAppInfo.getFailCount());
                // 获取需要更新item最终备份状态的备份项
                RecoverBean finalBeanTemp =
                        resolveFinalBean(recoverAppInfo.getParent(), updateRestoreBean);
                finalBeanTemp.mergeChild();
                int index = rootBeans.indexOf(finalBeanTemp);
                // Only a bean found in rootBeans posts a refresh. A bean that resolves to a
                // non-root posts nothing.
                if (index != -1) {
                    // A full refresh is asked for once: the root must be flagged, the updated
                    // bean's previous status must be 0, and the root's merged status must now be
                    // 50. Clearing the flag stops repeats.
                    boolean needRefreshList =
                            finalBeanTemp.isRefreshWhenRecordOverdue()
                                    && tempStatus == 0
                                    && finalBeanTemp.getDetailStatus() == 50;
                    refreshLiveData.postValue(new Pair<>(index, needRefreshList));
                    if (needRefreshList) {
                        finalBeanTemp.setRefreshWhenRecordOverdue(false);
                    }
                }
            }
        } else {
            ShareCloudTools.logError("RecoverViewModel", "updateModuleState itemBean is not instanceof RecoverAppInfo");
        }
    }

    /**
     * Progress is posted as a percentage, so 0.42 becomes 42.0. The error code is copied into
     * uiState only when it equals 13076; other codes leave the earlier value in place.
     */
    @Override
    public final void onRecordUpdated(RecoverRecordInfo recordInfo) {
        final int status = recordInfo.getStatus();
        Float progress = recordInfo.getProgress() * 100.0F;
        progressLiveData.postValue(progress);
        uiState.setState(status);
        uiState.endTime = recordInfo.getEndTime();
        if (recordInfo.getErrorCode() == 13076) {
            uiState.errorCode = recordInfo.getErrorCode();
        }
        stateLiveData.postValue(uiState);
        lastStatus = status;
    }

    @Override
    public final void onProgress(int progress) {
        statusLiveData.postValue(progress);
    }

    /**
     * Recurses upward while the parent id is in beanMap, passing the config's parent id, or null
     * when there is no config, at each step. Example: C with parent B, and B with parent A,
     * returns A when both are in the map. It returns the current bean once the id is empty or
     * unknown.
     */
    public final RecoverBean resolveFinalBean(final String preParentId, RecoverBean needUpdateUiModel) {
        ShareCloudTools.logInfo("RecoverViewModel",
                "getFinalUpdateUiModel parentId:"
                        + preParentId
                        + " needUpdateUiModel:"
                        + needUpdateUiModel.getAppId());
        if (TextUtils.isEmpty(preParentId)) {
            return needUpdateUiModel;
        }
        RecoverBean parentRestoreBean = beanMap.get(preParentId);
        if (parentRestoreBean != null) {
            // 不为空递归获取parent
            return resolveFinalBean(
                    configRepository.getAppConfig(preParentId) != null
                            ? configRepository.getAppConfig(preParentId).getParent()
                            : null,
                    parentRestoreBean);
        }
        return needUpdateUiModel;
    }

    @Override
    public final void onResults(List restoreAppBeanList) {
        if (CollectionUtils.isEmpty(restoreAppBeanList)) {
            ShareCloudTools.logError("RecoverViewModel", "updateRestoreDataList restoreAppBeanList is null");
            return;
        }
        // Taken before clearing, so it is true only when no tree existed yet.
        boolean isFirstLoad = CollectionUtils.isEmpty(rootBeans);
        appStatusMap.clear();
        ShareCloudTools.logInfo("RecoverViewModel",
                "getBackupOptionsList getRecoverOptionsList size: " + restoreAppBeanList.size());
        rootBeans.clear();
        beanMap.clear();
        for (RecoverAppInfo appInfo : (List<RecoverAppInfo>) restoreAppBeanList) {
            RecoverBean bean = appInfo.transRecoverBean();
            CbkSystemAppConfig config = configRepository.getAppConfig(appInfo.getAppId());
            if (config != null) {
                if (CollectionUtils.isNotEmpty(config.getDisplayName())) {
                    bean.setAppName(config.getDisplayName());
                }
                bean.setDisplayOrder(config.getDisplayOrder());
                bean.setAppType(config.getAppType());
            }
            String parentAppId = appInfo.getParent();
            if (CollectionUtils.isNotEmpty(parentAppId)) {
                addBeanToParent(parentAppId, bean);
            } else {
                rootBeans.add(bean);
            }
            beanMap.put(bean.getAppId(), bean);
        }

        // While the task state is wrapping, every root is flagged so its first change to status 50
        // triggers one full list refresh.
        if (recoverRepository.taskState.wrapping) {
            rootBeans.forEach(bean -> bean.setRefreshWhenRecordOverdue(true));
        }

        // Roots are sorted into a new list, and then the direct children of each root are sorted.
        // Deeper levels are left in insertion order.
        rootBeans =
                rootBeans.stream()
                        .sorted(Comparator.comparingInt(new SortKeyExtractor(1)))
                        .collect(Collectors.toList());
        for (RecoverBean item : rootBeans) {
            if (!CollectionUtils.isEmpty(item.getChildRestoreBeans())) {
                final List childList =
                        item.getChildRestoreBeans().stream()
                                .sorted(Comparator.comparingInt(new SortKeyExtractor(1)))
                                .collect(Collectors.toList());
                item.setChildRestoreBeans(childList);
            }
        }

        RecoverManager.getInstance().checkedBeans = rootBeans;
        listLiveData.postValue(rootBeans);
        // Icon downloads are started only on the first load, not on later rebuilds.
        if (!isFirstLoad) {
            return;
        }

        // 第一次进入时异步下载图标
        List thirdAppWithDataList =
                rootBeans.stream()
                        .filter(new DispatchPredicate(4))
                        .collect(Collectors.toList());
        if (CollectionUtils.isEmpty(thirdAppWithDataList)) {
            ShareCloudTools.logDebug("RecoverViewModel", "checkAppIconDownload thirdAppWithDataList is null");
            return;
        }
        ArrayList downloadSize = BackupAppInfoUtil.collectThirdAppIcons(thirdAppWithDataList);
        boolean hasAvailableTask =
                CfsManager.getInstance(CommonUtils4.context)
                        .isBackupTaskIdle("downloadIcon");
        ShareCloudTools.logDebug("RecoverViewModel",
                "checkAppIconDownload, downloadSize:" + downloadSize.size() + ",hasAvailableTask:" + hasAvailableTask);
        // The download is submitted only when there are icons to fetch and the "downloadIcon" task
        // is idle.
        if (!CollectionUtils.isEmpty(downloadSize) && hasAvailableTask) {
            AsyncExecutor asyncExecutor = AsyncExecutor.INSTANCE;
            DownloadIconTask downloadTask = new DownloadIconTask(this, downloadSize);
            asyncExecutor.submit(downloadTask, false);
        }
    }

    /**
     * Calls within 500 ms of the last accepted start are dropped. With a start at t=1000, a call
     * at 1400 is ignored and one at 1600 runs. Dropped calls do not move the window. setValue
     * requires the main thread.
     */
    public final void startRestoreTask(String recordId) {
        if (System.currentTimeMillis() - lastStartTime <= 500L) {
            ShareCloudTools.logWarning("RecoverViewModel", "startRestoreTask fast,possible duplication!");
            return;
        }
        statusLiveData.setValue(null);
        recoverRepository.startNewRestoreTask(recordId);
        lastStartTime = System.currentTimeMillis();
    }

    /**
     * A running task is paused with code 0 and the method returns true. Otherwise a status-6
     * notification is sent, any recorded state object is set to status 6 and pushed through
     * observeRestoreState, and the method returns false.
     */
    public final boolean cancelRestoreTask() {
        RecoverTaskRepository repository = this.recoverRepository;
        RecoverTaskState state = repository.taskState;
        boolean isTaskRunning =
                BackupTaskManager.getInstance()
                        .recoverTaskRepository
                        .isTaskRunning();
        if (isTaskRunning) {
            BackupTaskManager.getInstance().pauseWithCode(0);
            return isTaskRunning;
        }
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.status = 6;
        notificationInfo.progress = 0.0F;
        notificationInfo.pauseReasonCode = 0;
        notificationInfo.hasFailedItem = false;
        notificationInfo.backupType = 0;
        notificationInfo.errorMessage = null;
        BackupUtils2.sendRestoreNotification(notificationInfo);
        // The task state's engine is expected to be a RecoverRecordInfo. When it is null, only the
        // notification is sent.
        RecoverRecordInfo recoverRecordInfo = (RecoverRecordInfo) state.engine;
        if (recoverRecordInfo != null) {
            recoverRecordInfo.setStatus(6);
            repository.observeRestoreState((RecoverRecordInfo) state.engine);
        }
        return isTaskRunning;
    }

    /**
     * Unregisters from both the repository callbacks and the permission delegate, matching the
     * constructor.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        ShareCloudTools.logInfo("RecoverTaskRepository", "removeNotifyCallBack callback:" + this);
        recoverRepository.mRecoverCallbacks.remove(this);
        HomePermissionDelegate.getInstance().removeListener(this);
    }
}
