/*
 * Backs the manual backup screen by observing the shared backup task holder and turning
 * BackupAppInfo records into AppItemUiModel rows arranged as a tree. The constructor either posts
 * true to cancelledLiveData, when the last task has no backupTask and was cancelled, or adds
 * taskListener as an observer, which onCleared removes. toUiModel builds a row and updateUiModel
 * refreshes an existing one. buildParentUiModel links a row under its chain of parents, caching
 * each parent in appUiModels and collecting top-level parents in rootUiModels.
 * getFinalUpdateUiModel walks the same chain up to the highest cached ancestor.
 */
package com.hihonor.hncloud.backup.backup.vm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppConfigRepository;
import unnamed.AppItemUiModel;
import unnamed.BackupChangeObserver;
import unnamed.BackupTaskInfo;
import unnamed.BackupTaskRepository;
import unnamed.LookupSupplier;
import unnamed.OverallProgressUiModel;
import unnamed.ShareCloudTools;
import unnamed.StringUtils2;

public class BackupManualViewModel extends ViewModel {

    public final OverallProgressUiModel uiState = new OverallProgressUiModel();
    /**
     * Top-level parent rows, which buildParentUiModel adds only after a contains check so none is
     * listed twice.
     */
    public final ArrayList rootUiModels = new ArrayList();
    /**
     * Parent rows keyed by app id, filled by buildParentUiModel and read by getFinalUpdateUiModel.
     */
    public final HashMap appUiModels = new HashMap();
    public final MutableLiveData progressLiveData = new MutableLiveData();
    public final MutableLiveData stateLiveData = new MutableLiveData();
    public final MutableLiveData listLiveData = new MutableLiveData();
    public final MutableLiveData countLiveData = new MutableLiveData();
    public final MutableLiveData cancelledLiveData = new MutableLiveData();
    public int selectMode;
    public String filterText = "";
    public long lastStartTime = 0;
    public final BackupChangeObserver taskListener;
    public final BackupTaskRepository backupTask;
    public final ArrayList selectedAppIds = new ArrayList();

    public BackupManualViewModel() {
        ShareCloudTools.logInfo("BackupManualViewModel", "init");
        taskListener = new BackupChangeObserver(this, new Handler(Looper.getMainLooper()), 0);
        backupTask = BackupTaskManager.getInstance().syncTaskHolder;
        BackupTaskInfo backupInfo = backupTask.lastBackupTask;
        // Calling getClass() makes a null lastBackupTask throw NullPointerException here, before
        // any field is read.
        backupInfo.getClass();
        backupInfo.logMessage("isTaskCancelled backupInfo:" + backupInfo);
        // Observer registration is skipped only for a cancelled last task with no backupTask, and
        // postValue delivers the flag through the main thread.
        if (backupInfo.backupTask == null && backupInfo.mCancelled) {
            cancelledLiveData.postValue(true);
        } else {
            backupTask.addObserver(taskListener);
        }
    }

    /**
     * Changes the row in place, and unlike toUiModel it zeroes size and child count for status
     * 102.
     */
    public static void updateUiModel(AppItemUiModel uiModel, BackupAppInfo appInfo) {
        uiModel.selected = appInfo.isAppTypeWithData();
        uiModel.setStateCode(appInfo.getStatus());
        uiModel.childCount = appInfo.getCount();
        // Progress is scaled to a percentage and rounded HALF_UP to two places, so 0.12346 becomes
        // 12.346 and then 12.35. Values at or below zero stay 0 and skip rounding and logging.
        float progress = appInfo.getProgress() * 100.0F;
        float dProgress = 0.0F;
        if (!(progress <= 0.0F)) {
            dProgress = new BigDecimal(progress).setScale(2, RoundingMode.HALF_UP).floatValue();
            ShareCloudTools.logInfo("ProgressChartUtils", "float: setProcessText progress = " + progress + ", dProgress = " + dProgress);
        }
        uiModel.progress = dProgress;
        // Status 102 overrides the child count set above. Otherwise a positive cloud size is used,
        // with the local size as the fallback.
        if (appInfo.getStatus() == 102) {
            uiModel.totalSize = 0L;
            uiModel.childCount = 0;
        } else if (appInfo.getCloudSize() > 0L) {
            uiModel.totalSize = appInfo.getCloudSize();
        } else {
            uiModel.totalSize = appInfo.getSize();
        }
    }

    /**
     * Builds a new row using the same progress rounding and size choice as updateUiModel, without
     * the status-102 reset.
     */
    public static AppItemUiModel toUiModel(BackupAppInfo appInfo) {
        AppItemUiModel model = new AppItemUiModel();
        model.setAppId(appInfo.getAppId());
        // The app type value is stored in retryCount.
        model.retryCount = appInfo.getAppType();
        model.name = appInfo.getPkgName();
        model.fallbackName = appInfo.getDisplayName();
        float progress = appInfo.getProgress() * 100.0F;
        float dProgress = 0.0F;
        if (!(progress <= 0.0F)) {
            dProgress = new BigDecimal(progress).setScale(2, RoundingMode.HALF_UP).floatValue();
            ShareCloudTools.logInfo("ProgressChartUtils", "float: setProcessText progress = " + progress + ", dProgress = " + dProgress);
        }
        model.progress = dProgress;
        if (appInfo.getCloudSize() > 0L) {
            model.totalSize = appInfo.getCloudSize();
        } else {
            model.totalSize = appInfo.getSize();
        }
        model.childCount = appInfo.getCount();
        model.setStateCode(appInfo.getStatus());
        model.selected = appInfo.isAppTypeWithData();
        return model;
    }

    /**
     * Hangs needUpdateUiModel under the parent with this id. A missing parent is created and
     * cached first. The method then climbs to the parent set in the id's config. An empty parentId
     * does nothing.
     */
    public final void buildParentUiModel(String parentId, AppItemUiModel needUpdateUiModel) {
        ShareCloudTools.logInfo("BackupManualViewModel", "buildParentUiModel parentId:" + parentId);
        if (!TextUtils.isEmpty(parentId)) {
            HashMap archive = appUiModels;
            AppItemUiModel model = (AppItemUiModel) archive.get(parentId);
            if (model == null) {
                AppConfigRepository repo = AppConfigRepository.INSTANCE;
                repo.getClass();
                // The lookup result, logged as displayName, becomes the new parent's fallback
                // name.
                String displayName = (String) repo.getSafely(new LookupSupplier(repo, parentId, 1));
                ShareCloudTools.logInfo("BackupManualViewModel", "buildAppItemUiModel appId:" + parentId + " displayName:" + displayName);
                model = new AppItemUiModel();
                model.setAppId(parentId);
                model.fallbackName = displayName;
                // Cached under the appId that setAppId filled from parentId, so later calls with
                // the same parent reuse this row.
                appUiModels.put(model.appId, model);
            }
            // The child is attached before climbing, so each level hangs its own row under the
            // next parent up.
            model.addChild(needUpdateUiModel);
            String parentId1 = (String) AppConfigRepository.INSTANCE.getSafely(
                    new LookupSupplier(AppConfigRepository.INSTANCE, parentId, 3));
            if (!TextUtils.isEmpty(parentId1)) {
                // Recursion stops at an ancestor whose parent lookup is empty. Because this branch
                // returns first, only that top ancestor reaches rootUiModels.
                buildParentUiModel(parentId1, model);
                return;
            }
            if (!rootUiModels.contains(model)) {
                rootUiModels.add(model);
            }
        }
    }

    /**
     * Climbs from parentId while each parent is cached and returns the highest cached ancestor, or
     * needUpdateUiModel itself when parentId is empty or uncached. For example, a row under cached
     * P, whose parent G is cached and has no parent, returns G.
     */
    public final AppItemUiModel getFinalUpdateUiModel(String parentId, AppItemUiModel needUpdateUiModel) {
        ShareCloudTools.logInfo("BackupManualViewModel", StringUtils2.builderOf("getFinalUpdateUiModel parentId:", parentId, " needUpdateUiModel:").append(needUpdateUiModel.appId).toString());
        if (!TextUtils.isEmpty(parentId)) {
            AppItemUiModel model = (AppItemUiModel) appUiModels.get(parentId);
            if (model != null) {
                return getFinalUpdateUiModel((String) AppConfigRepository.INSTANCE.getSafely(
                        new LookupSupplier(AppConfigRepository.INSTANCE, parentId, 3)), model);
            }
        }
        return needUpdateUiModel;
    }

    @Override
    public final void onCleared() {
        ShareCloudTools.logInfo("BackupManualViewModel", "onCleared");
        // Detaching here stops the task holder from calling this ViewModel after it is cleared.
        backupTask.removeObserver(taskListener);
    }

    public final MutableLiveData uiModelLiveData = new MutableLiveData();
    public final MutableLiveData bannerLiveData = new MutableLiveData();
    public final MutableLiveData exceptionLiveData = new MutableLiveData();
}
