/*
 * Routes backup record and per-app change callbacks to an owner chosen by kind: 0 a manual backup
 * view model, 1 a backup record view model, 2 a system data detail view model, and in
 * onRecordChanged any other kind a backup task manager. The list and item callbacks build or
 * update app item UI models in the owner's maps and lists, then publish them through LiveData.
 * Before updating items, they call onRecordChanged when the record status differs from the status
 * the owner last stored, so the page state is refreshed first. Kinds 0 and 2 ignore records whose
 * backup type is not 1.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.backup.vm.BackupManualViewModel;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.backup.vm.BackupSysDataDetailViewModel;
import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.base.common.AccountSpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public final class BackupChangeObserver {
    /**
     * Fixed at construction, and the owner must be of the class this kind's branches cast to, or
     * every callback throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Handler handler;

    public BackupChangeObserver(Object owner, Handler handler, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.handler = handler;
    }

    /**
     * Handles one changed app by looking up the UI model already built for its appId and filling
     * it with the new data. An app unknown to the owner's map is dropped here rather than added,
     * unlike in onAppListChanged.
     */
    public void onAppInfoChanged(BackupRecordInfo recordInfo, BackupAppInfo changeInfo) {
        AppItemUiModel lastUiModel;
        switch (this.kind) {
            case 0:
                BackupManualViewModel manualViewModel = (BackupManualViewModel) this.owner;
                Logger.info("BackupManualViewModel", "onChange appInfo:" + changeInfo);
                // Only type 1 records are handled, and other types return before any owner state
                // is read or changed.
                if (recordInfo.getBackupType() != 1) {
                    Logger.warn("BackupManualViewModel", "onChange auto backup ignore");
                    return;
                }
                // An empty root list means the list callback has not built the tree yet, so there
                // is nothing to update.
                if (CollectionUtils.isNullOrEmpty(manualViewModel.rootUiModels)) {
                    Logger.info("BackupManualViewModel", "updateModuleState mBackupManualList is null");
                    return;
                }
                lastUiModel = (AppItemUiModel) manualViewModel.appUiModels.get(changeInfo.getAppId());
                Logger.info("BackupManualViewModel", "updateModuleState last uiModel:" + lastUiModel);
                if (lastUiModel != null) {
                    // selectMode holds the status stored by the last onRecordChanged call. For
                    // example, a stored 1 and an incoming 4 refresh the page state before the item
                    // is changed.
                    if (manualViewModel.selectMode != recordInfo.getStatus()) {
                        onRecordChanged(recordInfo);
                    }
                    BackupManualViewModel.updateUiModel(lastUiModel, changeInfo);
                    Logger.info("BackupManualViewModel", "updateModuleState update uiModel:" + lastUiModel);
                    // The value posted is the model returned for the parent id and the changed
                    // item, not necessarily lastUiModel, and it is merged with the record's
                    // force-update flag.
                    AppItemUiModel listUiModel = manualViewModel.getFinalUpdateUiModel(changeInfo.getParent(), lastUiModel);
                    listUiModel.mergeState(changeInfo.enableForceUpdateData());
                    Logger.info("BackupManualViewModel", "updateModuleState final update uiModel:" + listUiModel);
                    // LiveData.setValue must run on the main thread, so this callback has to be
                    // delivered there.
                    manualViewModel.listLiveData.setValue(listUiModel);
                    return;
                }
                return;
            case 2:
                BackupSysDataDetailViewModel detailViewModel = (BackupSysDataDetailViewModel) this.owner;
                HashMap<String, AppItemUiModel> itemUiModelMap = detailViewModel.appInfoMap;
                Logger.info("BackupSysDataDetailViewModel", "updateModuleState appInfo:" + changeInfo);
                if (recordInfo.getBackupType() != 1) {
                    Logger.warn("BackupSysDataDetailViewModel", "onChange auto backup ignore in single data");
                    return;
                }
                // The guard here checks the flat detail list, which the list callback fills only
                // with apps whose parent passes its filter.
                if (CollectionUtils.isNullOrEmpty(detailViewModel.appInfos)) {
                    Logger.info("BackupSysDataDetailViewModel", "updateModuleState mBackupManualList is null");
                    return;
                }
                lastUiModel = itemUiModelMap.get(changeInfo.getAppId());
                Logger.info("BackupSysDataDetailViewModel", "updateModuleState last uiModel:" + lastUiModel);
                if (lastUiModel == null) {
                    Logger.info("BackupSysDataDetailViewModel", "updateModuleState last uiModel is null");
                    return;
                }
                Logger.info("BackupSysDataDetailViewModel",
                    "item refresh state : " + detailViewModel.totalCount + " -------- " + recordInfo.getStatus());
                // totalCount holds the status last stored by onRecordChanged for kind 2 and plays
                // the role selectMode plays above.
                if (detailViewModel.totalCount != recordInfo.getStatus()) {
                    onRecordChanged(recordInfo);
                }
                BackupSysDataDetailViewModel.fillDetailItem(detailViewModel, lastUiModel, changeInfo);
                itemUiModelMap.put(changeInfo.getAppId(), lastUiModel);
                Logger.info("BackupSysDataDetailViewModel", "sys data updateModuleState update uiModel:" + lastUiModel);
                detailViewModel.sizeLiveData.setValue(lastUiModel);
                return;
            default:
                return;
        }
    }
    
    /**
     * Takes the full app list of a record. Kind 0 rebuilds its tree from scratch when nothing is
     * built yet or the status-1 app set has changed, and otherwise updates items in place. Kind 2
     * builds a filtered flat list on first delivery, and later fills known apps or appends new
     * ones that pass the same filter.
     */
    public void onAppListChanged(BackupRecordInfo recordInfo, List<BackupAppInfo> changeAppList) {
        switch (this.kind) {
            case 0:
                BackupManualViewModel manualViewModel = (BackupManualViewModel) this.owner;
                MutableLiveData<List<AppItemUiModel>> stateLiveData = manualViewModel.stateLiveData;
                List<String> selectedAppIds = manualViewModel.selectedAppIds;
                List<AppItemUiModel> rootUiModels = manualViewModel.rootUiModels;
                HashMap<String, AppItemUiModel> appUiModels = manualViewModel.appUiModels;
                Logger.info("BackupManualViewModel",
                    "onChange backupRecord:" + recordInfo + " appInfoList:" + changeAppList.size());
                if (recordInfo.getBackupType() != 1) {
                    Logger.warn("BackupManualViewModel", "onChange auto backup ignore");
                    return;
                }
                if (CollectionUtils.isNullOrEmpty(changeAppList)) {
                    Logger.info("BackupManualViewModel", "updateBackupDataList backupAppBeanList is null");
                    return;
                }
                // 如果对应的备份条目发生改变，则重新刷数据
                boolean needInit = appUiModels.isEmpty();
                // The app set is compared only at status 1, so in other statuses existing models
                // are updated even if the list differs. For example, 3 selected ids and 4 incoming
                // apps force a rebuild by size alone; with equal sizes, one incoming id missing
                // from selectedAppIds does.
                if (!needInit && recordInfo.getStatus() == 1) {
                    if (changeAppList.size() != selectedAppIds.size()) {
                        Logger.info("BackupManualViewModel", "isAppListChange size is change");
                        needInit = true;
                    } else {
                        for (BackupAppInfo changeInfo : changeAppList) {
                            if (changeInfo != null && !selectedAppIds.contains(changeInfo.getAppId())) {
                                Logger.info("BackupManualViewModel", "isAppListChange appId is " + changeInfo.getAppId());
                                needInit = true;
                                break;
                            }
                        }
                    }
                }
                if (needInit) {
                    Logger.info("BackupManualViewModel",
                        "updateBackupDataList mAllItemUiModelMap is null or has been changed, initBackupItemList");
                    Logger.info("BackupManualViewModel", "initBackupItemList backupAppInfoList:" + changeAppList);
                    // All three collections are cleared together, so after a rebuild the tree, the
                    // map and the selected ids describe the same incoming list.
                    rootUiModels.clear();
                    appUiModels.clear();
                    selectedAppIds.clear();
                    for (BackupAppInfo changeInfo : changeAppList) {
                        AppItemUiModel uiModel = BackupManualViewModel.toUiModel(changeInfo);
                        String parent = changeInfo.getParent();
                        // A child with a parent id is attached through buildParentUiModel instead
                        // of the root list. Every model, root or child, goes into appUiModels
                        // under its appId, and a repeated appId replaces the earlier map entry.
                        if (!TextUtils.isEmpty(parent)) {
                            manualViewModel.buildParentUiModel(parent, uiModel);
                        } else {
                            rootUiModels.add(uiModel);
                        }
                        appUiModels.put(uiModel.appId, uiModel);
                    }
                    // mergeState runs on the roots only after every child has been attached, so it
                    // sees the finished tree.
                    for (AppItemUiModel uiModel : rootUiModels) {
                        uiModel.mergeState(false);
                    }
                    // Every incoming id goes in, children included; this is the set the next
                    // status-1 call compares against.
                    selectedAppIds.addAll(changeAppList.stream().map(BackupAppInfo::getAppId).collect(Collectors.toList()));
                    Logger.info("BackupManualViewModel", "initBackupItemList mAllItemUiModelMap:" + appUiModels);
                    Logger.info("BackupManualViewModel", "initBackupItemList mBackupItemUiModelList:" + rootUiModels);
                    stateLiveData.setValue(rootUiModels);
                    return;
                }
                if (manualViewModel.selectMode != recordInfo.getStatus()) {
                    onRecordChanged(recordInfo);
                }
                // An appId not yet in the map gets a new model in appUiModels only; it is not
                // added to rootUiModels or selectedAppIds.
                for (BackupAppInfo changeInfo : changeAppList) {
                    AppItemUiModel uiModel = appUiModels.get(changeInfo.getAppId());
                    if (uiModel != null) {
                        BackupManualViewModel.updateUiModel(uiModel, changeInfo);
                    } else {
                        Logger.warn("BackupManualViewModel", "updateBackupDataList uiModel is null");
                        AppItemUiModel newUiModel = BackupManualViewModel.toUiModel(changeInfo);
                        appUiModels.put(newUiModel.appId, newUiModel);
                    }
                }
                for (AppItemUiModel uiModel : rootUiModels) {
                    uiModel.mergeState(false);
                }
                stateLiveData.setValue(rootUiModels);
                Logger.info("BackupManualViewModel", "updateBackupDataList mAllItemUiModelMap:" + appUiModels);
                return;
            case 2:
                BackupSysDataDetailViewModel detailViewModel = (BackupSysDataDetailViewModel) this.owner;
                MutableLiveData<List> statusLiveData = detailViewModel.statusLiveData;
                List<AppItemUiModel> appInfos = detailViewModel.appInfos;
                HashMap<String, AppItemUiModel> itemUiModelMap = detailViewModel.appInfoMap;
                Logger.info("BackupSysDataDetailViewModel", "onChange appInfoList");
                if (recordInfo.getBackupType() != 1) {
                    Logger.warn("BackupSysDataDetailViewModel", "onChange auto backup ignore in list data");
                    return;
                }
                if (CollectionUtils.isNullOrEmpty(changeAppList)) {
                    Logger.info("BackupSysDataDetailViewModel", "updateBackupDataList backupAppBeanList is null");
                    return;
                }
                // An empty map marks first delivery. When loaded is true, only apps whose parent
                // is systemData are kept; otherwise only apps whose parent is appListLanucher or
                // applist are kept. Apps that are not kept never enter the map or the list.
                if (itemUiModelMap.isEmpty()) {
                    Logger.info("BackupSysDataDetailViewModel",
                        "updateBackupDataList mAllItemUiModelMap is null, initBackupItemList");
                    Logger.info("BackupSysDataDetailViewModel", "init backup detail backupAppInfoList:" + changeAppList);
                    for (BackupAppInfo changeInfo : changeAppList) {
                        AppItemUiModel uiModel = BackupSysDataDetailViewModel.createDetailItem(changeInfo);
                        String parent = changeInfo.getParent();
                        Logger.debug("BackupSysDataDetailViewModel",
                            "is show systemList: " + detailViewModel.loaded + " ----------app id \uff1a " + uiModel.appId
                            + " ---------- parent id : " + parent);
                        if (detailViewModel.loaded) {
                            if (TextUtils.equals(parent, "systemData")) {
                                appInfos.add(uiModel);
                                itemUiModelMap.put(uiModel.appId, uiModel);
                            }
                            continue;
                        }
                        if (!TextUtils.equals(parent, "appListLanucher") && !TextUtils.equals(parent, "applist")) {
                            continue;
                        }
                        Logger.info("BackupSysDataDetailViewModel", "add app list sub : " + uiModel.appId);
                        appInfos.add(uiModel);
                        itemUiModelMap.put(uiModel.appId, uiModel);
                    }
                    Logger.info("BackupSysDataDetailViewModel", "init show list data : " + appInfos);
                    // postValue may be called from any thread and delivers later on the main
                    // thread, unlike the setValue calls in the other branches.
                    statusLiveData.postValue(appInfos);
                    return;
                }
                if (detailViewModel.totalCount != recordInfo.getStatus()) {
                    onRecordChanged(recordInfo);
                }
                for (BackupAppInfo changeInfo : changeAppList) {
                    String appId = changeInfo.getAppId();
                    AppItemUiModel uiModel = itemUiModelMap.get(appId);
                    if (uiModel != null) {
                        BackupSysDataDetailViewModel.fillDetailItem(detailViewModel, uiModel, changeInfo);
                        itemUiModelMap.put(appId, uiModel);
                        continue;
                    }
                    String parent = changeInfo.getParent();
                    // New apps in update mode pass the same parent filter as on first build before
                    // they are appended and mapped.
                    if (detailViewModel.loaded) {
                        if (!TextUtils.isEmpty(parent) && TextUtils.equals(parent, "systemData")) {
                            Logger.warn("BackupSysDataDetailViewModel",
                                "updateBackupDataList uiModel is null sys data");
                            AppItemUiModel newUiModel = BackupSysDataDetailViewModel.createDetailItem(changeInfo);
                            appInfos.add(newUiModel);
                            itemUiModelMap.put(newUiModel.appId, newUiModel);
                        }
                        continue;
                    }
                    if (!TextUtils.isEmpty(parent) && (TextUtils.equals(parent, "appListLanucher")
                        || TextUtils.equals(parent, "applist"))) {
                        Logger.warn("BackupSysDataDetailViewModel",
                            "updateBackupDataList uiModel is null appList & launcher");
                        AppItemUiModel newUiModel = BackupSysDataDetailViewModel.createDetailItem(changeInfo);
                        appInfos.add(newUiModel);
                        itemUiModelMap.put(newUiModel.appId, newUiModel);
                    }
                }
                // The list is posted after every update pass, whether or not an app was added.
                statusLiveData.postValue(appInfos);
                Logger.info("BackupSysDataDetailViewModel",
                    "updateBackupDataList mAllItemUiModelMap:" + itemUiModelMap);
                return;
            default:
                return;
        }
    }

    /**
     * Applies a record change to the owner. Kind 0 recomputes and posts its overall progress, kind
     * 1 forwards the record to a dialog LiveData, and kind 2 stores and publishes the status. Any
     * other kind rebuilds the backup and restore states that the task manager notifies.
     */
    public final void onRecordChanged(BackupRecordInfo backupRecord) {
        switch (kind) {
            case 0:
                BackupManualViewModel backupManualViewModel = (BackupManualViewModel) owner;
                OverallProgressUiModel countUiModel = backupManualViewModel.uiState;
                Logger.info("BackupManualViewModel", "onChange backupRecord:" + backupRecord);
                if (backupRecord.getBackupType() != 1) {
                    // 自动备份无需关注
                    Logger.warn("BackupManualViewModel", "onChange auto backup ignore");
                    return;
                }
                // These are the values the item and list callbacks compare against: selectMode
                // takes the status and filterText the backup id.
                backupManualViewModel.selectMode = backupRecord.getStatus();
                backupManualViewModel.filterText = backupRecord.getBackupId();
                long countSize = 0L;
                List<AppItemUiModel> itemUiModels = backupManualViewModel.rootUiModels;
                // Only root models are summed, and an empty root list gives size 0.
                for (AppItemUiModel itemUiModel : itemUiModels) {
                    countSize += itemUiModel.totalSize;
                }
                countUiModel.size = countSize;
                // The record's progress is multiplied by 100, so 0.375 becomes 37.5.
                countUiModel.progress = backupRecord.getProgress() * 100.0f;
                // 备份记录状态转换为界面状态
                int status = backupRecord.getStatus();
                int state;
                // Status 0 and 1 map to 0, 2 to 1, 4 to 2, 5 and 6 to 3, and 3 to 4; any other
                // status falls back to 0.
                if (status == 0 || status == 1) {
                    state = 0;
                } else if (status == 2) {
                    state = 1;
                } else if (status == 4) {
                    state = 2;
                } else if (status == 6 || status == 5) {
                    state = 3;
                } else if (status == 3) {
                    state = 4;
                } else {
                    state = 0;
                }
                countUiModel.state = state;
                countUiModel.errorCode = backupRecord.getErrorCode();
                countUiModel.endTime = backupRecord.getEndTime();
                countUiModel.paused = backupRecord.isInterrupted();
                // countUiModel is the owner's own instance, changed in place and posted again, so
                // observers receive the same object on each call.
                backupManualViewModel.countLiveData.setValue(countUiModel);
                // The page state is also posted as the progress screens' BackupUiModel. Fail and pause
                // post the error code; other states clear the exception banner.
                BackupUiModel uiModel = new BackupUiModel();
                uiModel.state = state;
                uiModel.progress = countUiModel.progress;
                uiModel.errorCode = countUiModel.errorCode;
                uiModel.finishTime = countUiModel.endTime;
                uiModel.dataSize = countSize;
                backupManualViewModel.uiModelLiveData.setValue(uiModel);
                if (state == 3 || state == 4) {
                    backupManualViewModel.exceptionLiveData.setValue(countUiModel.errorCode);
                } else {
                    backupManualViewModel.bannerLiveData.setValue(0);
                }
                return;
            case 1:
                // Kind 1 checks only error code 12005, not the backup type, so records of any type
                // with another code reach the dialog LiveData.
                if (backupRecord.getErrorCode() == 12005) {
                    Logger.info("BackupRecordViewModel", "onChange error code that does not need to be processed");
                    return;
                } else {
                    ((BackupRecordViewModel) owner).dialogState.setValue(backupRecord);
                    return;
                }
            case 2:
                BackupSysDataDetailViewModel backupSysDataDetailViewModel = (BackupSysDataDetailViewModel) owner;
                Logger.info("BackupSysDataDetailViewModel", "onChange appInfoList");
                if (backupRecord.getBackupType() != 1) {
                    // 自动备份无需关注
                    Logger.warn("BackupSysDataDetailViewModel", "onChange auto backup ignore");
                    return;
                }
                // Kind 2 also drops records with error code 12005 before any state changes, so
                // totalCount keeps its previous value.
                if (backupRecord.getErrorCode() == 12005) {
                    Logger.info("BackupSysDataDetailViewModel", "onChange error code that does not need to be processed");
                    return;
                }
                backupSysDataDetailViewModel.resultLiveData.setValue(backupRecord.getStatus());
                Logger.info("BackupSysDataDetailViewModel",
                    "onChange status : " + backupSysDataDetailViewModel.totalCount + " --------" + ":" + backupRecord.getStatus());
                // Only status 3 posts the detail list again. totalCount is assigned last, so the
                // log just above still shows the previous value.
                if (backupRecord.getStatus() == 3) {
                    backupSysDataDetailViewModel.statusLiveData.postValue(backupSysDataDetailViewModel.appInfos);
                }
                backupSysDataDetailViewModel.totalCount = backupRecord.getStatus();

                return;
            default:
                // Every kind other than 0, 1 and 2 is cast to the task manager, so a new kind
                // needs its own case above this one.
                BackupTaskManager manager = (BackupTaskManager) owner;
                Logger.info("BackupTaskManager", "onChange backupRecord:" + backupRecord);
                AnalyticsManager.getInstance();
                boolean hasShownAutoBackupCancelTips = AccountSpUtil.getBoolean(ContextHolder.context,
                    "backup_auto_cancel_tips_by_user", false);
                RecoverTaskRepository recoverTaskRepository = manager.recoverTaskRepository;
                boolean isRecovering = recoverTaskRepository.isTaskRunning();
                // The space refresh needs all of these: no recovery running, a type 0 record,
                // status 3 or 5 with error 11020, and backup_auto_cancel_tips_by_user unset. The
                // refresh itself runs on AsyncExecutor.
                if (!isRecovering && backupRecord.getBackupType() == 0) {
                    int errorCode = backupRecord.getErrorCode();
                    int backupStatus = backupRecord.getStatus();
                    if ((backupStatus == 3 || backupStatus == 5) &&
                        errorCode == 11020) {
                        LogUtil2.logFlag("onChange has cancel tips:", "BackupTaskManager", hasShownAutoBackupCancelTips);
                        if (!hasShownAutoBackupCancelTips) {
                            AnalyticsManager spaceManager = AnalyticsManager.getInstance();
                            Logger.info("CloudLocalSpaceManager", "refreshCloudSpaceCapacity");
                            KgmacMac capacityCallback = new KgmacMac(spaceManager, 0);
                            AsyncExecutor.INSTANCE.submit(new CloudSpaceTask(spaceManager, capacityCallback), false);
                        }
                    }
                }
                // The restore state is built on every call, whatever the record type, so both
                // notify calls carry it.
                RecoverRecordInfo recoverRecordInfo = (RecoverRecordInfo) recoverTaskRepository.taskState.engine;
                BackupStateModel currentState = ModelConverter.toBackupStateModel(backupRecord);
                RestoreState restoreState = ModelConverter.toRestoreState(recoverRecordInfo);
                // A status-4 record with a nonzero completion time becomes the manager's cached
                // record. Its id, start time and completion time are copied as strings into a
                // BackupRecord created on first use; for example, a start time of 1000 gives
                // createdTime "1000".
                if (backupRecord.getStatus() == 4 && backupRecord.getCompletedTime() != 0) {
                    if (manager.backupRecord == null) {
                        manager.backupRecord = new BackupRecord();
                    }
                    if (manager.backupRecord != null) {
                        manager.backupRecord.setBackupId(backupRecord.getBackupId());
                        manager.backupRecord.setCreatedTime(String.valueOf(backupRecord.getStartTime()));
                        manager.backupRecord.setUpdatedTime(String.valueOf(backupRecord.getCompletedTime()));
                    }
                }
                BackupStateModel latestAutoState = ModelConverter.toCloudStateModel(manager.backupRecord);
                // The argument order depends on type. A type 1 record fills the second slot and
                // leaves the third null; any other type goes in the third slot, and the last
                // backup from syncTaskHolder fills the second.
                if (backupRecord.getBackupType() == 1) {
                    manager.notifyTaskInfoChanged(latestAutoState, currentState, null, restoreState);
                } else {
                    BackupStateModel pendingState = ModelConverter.toBackupStateModel(
                            manager.syncTaskHolder.getLastBackupPair().first);
                    manager.notifyTaskInfoChanged(latestAutoState, pendingState, currentState, restoreState);
                }
                return;
        }
    }

    public final void handleAppInfo(BackupRecordInfo recordInfo, BackupAppInfo appInfo) {}

    public final void handleAppList(BackupRecordInfo recordInfo, List<BackupAppInfo> appInfoList) {}
}
