/*
 * Keeps per-app backup items and combines them into a detail list. appInfoMap is the source:
 * getDetailList copies it into pendingInfoMap, takes out the "HWlanucher" entry as the first row
 * and hands the rest to buildAppListItem, which nests them under one applist item. The static
 * helpers build or refresh an AppItemUiModel from a BackupAppInfo, taking the cloud size when it
 * is positive and the local size otherwise. The constructor builds a main-looper
 * BackupChangeObserver without registering it; isRegistered decides whether onCleared removes it.
 */
package com.hihonor.hncloud.backup.backup.vm;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppItemUiModel;
import unnamed.BackupChangeObserver;
import unnamed.BackupTaskRepository;
import unnamed.CommonUtils4;
import unnamed.ShareCloudTools;

/**
 * 系统数据详情页 ViewModel。
 */
public class BackupSysDataDetailViewModel extends ViewModel {

    private static final String TAG = "BackupSysDataDetailViewModel";

    public boolean loaded = false;

    public final BackupChangeObserver syncObserver;

    public final BackupTaskRepository taskManager;

    public final MutableLiveData<List> statusLiveData = new MutableLiveData<>();

    public final MutableLiveData<AppItemUiModel> sizeLiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> resultLiveData = new MutableLiveData<>();

    public final HashMap<String, AppItemUiModel> pendingInfoMap = new HashMap<>();

    public final AppItemUiModel appListDetail = new AppItemUiModel();

    public final ArrayList<AppItemUiModel> appInfos = new ArrayList<>();

    public final HashMap<String, AppItemUiModel> appInfoMap = new HashMap<>();

    public int totalCount;

    public boolean isRegistered = false;

    public BackupSysDataDetailViewModel() {
        this.syncObserver =
                new BackupChangeObserver(this, new Handler(Looper.getMainLooper()), 2);
        this.taskManager = BackupTaskManager.getInstance().syncTaskHolder;
    }

    /**
     * Status 102 zeroes both size and child count whatever the info holds; any other status takes
     * the cloud size when above 0, else the local size, so cloud 0 and local 4096 gives 4096.
     */
    public static void fillDetailItem(BackupSysDataDetailViewModel bViewModel,
            AppItemUiModel appItem, BackupAppInfo backupAppInfo) {
        appItem.setStateCode(backupAppInfo.getStatus());
        appItem.childCount = backupAppInfo.getCount();
        if (backupAppInfo.getStatus() == 102) {
            appItem.totalSize = 0;
            appItem.childCount = 0;
        } else {
            appItem.totalSize = backupAppInfo.getCloudSize() > 0 ? backupAppInfo.getCloudSize() : backupAppInfo.getSize();
        }
    }

    /**
     * name takes the package name and fallbackName the display name; unlike fillDetailItem, status
     * 102 does not zero size or count here.
     */
    public static AppItemUiModel createDetailItem(BackupAppInfo backupAppInfo) {
        AppItemUiModel detailItem = new AppItemUiModel();
        detailItem.setAppId(backupAppInfo.getAppId());
        detailItem.name = backupAppInfo.getPkgName();
        detailItem.fallbackName = backupAppInfo.getDisplayName();
        detailItem.totalSize =
                backupAppInfo.getCloudSize() > 0 ? backupAppInfo.getCloudSize() : backupAppInfo.getSize();
        detailItem.childCount = backupAppInfo.getCount();
        detailItem.setStateCode(backupAppInfo.getStatus());
        return detailItem;
    }

    /**
     * pendingInfoMap is cleared and refilled on each call, so removals here never change
     * appInfoMap. The launcher row is added even when no entry has that key, in which case the
     * first element is null.
     */
    public final ArrayList<AppItemUiModel> getDetailList() {
        ArrayList<AppItemUiModel> resultList = new ArrayList<>();
        pendingInfoMap.clear();
        pendingInfoMap.putAll(appInfoMap);
        // 桌面数据
        resultList.add(pendingInfoMap.remove("HWlanucher"));
        // 构建 applist 类型的child详情数据
        AppItemUiModel appAppListDetail = buildAppListItem();
        if (appAppListDetail != null) {
            resultList.add(appAppListDetail);
        }
        return resultList;
    }

    /**
     * Returns null when the map held nothing beyond the launcher entry. The single appListDetail
     * field is reused, so every call adds the pending items as children of the same object instead
     * of a fresh one; child order follows HashMap iteration.
     */
    public final AppItemUiModel buildAppListItem() {
        if (pendingInfoMap.isEmpty()) {
            return null;
        }
        ArrayList<AppItemUiModel> appsList = new ArrayList<>(pendingInfoMap.values());
        appListDetail.setAppId("applist");
        appListDetail.fallbackName =
                CommonUtils4.context.getString(R.string.backup_detail_app_list);
        for (int i = 0; i < appsList.size(); i++) {
            appListDetail.addChild(appsList.get(i));
        }
        appListDetail.mergeState(false);
        return appListDetail;
    }

    /**
     * isRegistered is cleared after removal so a repeated call does not remove the observer again.
     */
    @Override
    public final void onCleared() {
        ShareCloudTools.logInfo(TAG, "onCleared");
        // 页面销毁时移除任务观察者
        if (isRegistered) {
            taskManager.removeObserver(syncObserver);
            isRegistered = false;
        }
    }
}
