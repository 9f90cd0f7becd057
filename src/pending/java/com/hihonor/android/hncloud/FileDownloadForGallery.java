/*
 * Runs gallery file downloads through a DownloadController built in the constructor. Each start or
 * resume first calls isDownloadEnable, which needs both the controller's allowed flag and the
 * user's switch state. When that fails, error 10004 is raised and the list is reported as an
 * unfinished download before the gallery callback receives onSyncEnd. Completion message 10031
 * either tells the app a priority level is done or, for priority -1, stops the controller.
 */
package com.hihonor.android.hncloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.sync.exception.SyncException;
import com.hihonor.android.hncloud.sync.logic.gallery.SyncProcessInterfaceForGallery;
import com.hihonor.android.hncloud.sync.util.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * gallery 文件下载
 * FileDownloadForGallery
 *
 */
public final class FileDownloadForGallery extends GalleryCloudSync {
    /**
     * Created once in the constructor and used for every download, report and stop call;
     * reportInfo, pause and the 10031 handler check it for null, the other methods do not.
     */
    public DownloadController syncManager;

    /**
     * 构造方法
     *
     * @param context      上下文
     * @param userID       用户ID
     * @param galleryCallback callback
     */
    public FileDownloadForGallery(Context context, String userID,
                                  SyncProcessInterfaceForGallery galleryCallback, ClientConfig clientConfig) {
        super(context, userID, galleryCallback, clientConfig);

        // 文件下载管理
        syncManager =
            new DownloadController(context, userID, callbackListener, isGalleryApp);
    }

    @Override
    public final void startDownload(String dataCategory, List<SyncDataItem> fileInfo, int downloadPriority) {
        // Always uses filter 0 and isGalleryApp false; callers needing other values call
        // downUnstructFile directly.
        downUnstructFile(dataCategory, fileInfo, downloadPriority, 0, false);
    }

    @Override
    public final void reportInfo(String action) {
        LogUtil.i("HnCloudFileDownloadForGallery", "reportInfo");
        // A null or blank action is skipped without a report.
        if (syncManager == null || TextUtils.isEmpty(action)) {
            return;
        }
        syncManager.sendReport(userID, action, true, false);
    }

    @Override
    public final void processEndSync() {
        // Sends the local sync report and stops the controller before onSyncEnd is delivered to
        // the sync callback.
        reportInfo(ReportUtil.buildLocalSyncRsn(userID, calcCappedHalf()));
        syncManager.stopDownload(false, false);
        LogUtil.i("HnCloudFileDownloadForGallery", "processEndSync: Call app SyncEnd");
        syncCallback.onSyncEnd();
    }

    @Override
    public final void pause() {
        super.pause();
        if (syncManager != null) {
            syncManager.stopDownload(false, false);
        }
    }

    public final boolean isDownloadEnable() {
        if (!syncManager.allowed) {
            LogUtil.i("HnCloudFileDownloadForGallery", "isDownloadEnable: mAllow = false");
            return false;
        }
        // Both checks must pass; a closed switch returns false without logging here.
        if (!SwitchProviderHelper.querySwitchState(userID, context)) {
            return false;
        }

        return true;
    }

    /**
     * 下载非结构化文件
     *
     * @param type        云空间类型
     * @param fileInfoLst 文件列表路径
     * @param priority    下载优先级
     * @param filter      过滤条件
     * @param isGalleryApp true:相册访问
     */
    public final void downUnstructFile(String type, List<SyncDataItem> fileInfoLst, int priority, int filter, boolean isGalleryApp) {
        // Stored before the check so that reportUnstructDownEnd, which reads the field, reports
        // this type on the failure path.
        dataCategory = type;
        if (isDownloadEnable()) {
            syncManager.startDownloadTask(
                userID, type, fileInfoLst, priority, filter, isGalleryApp, false);
        } else {
            LogUtil.i("HnCloudFileDownloadForGallery", "downUnstructFile ,switch is close");
            notifyError(10004, null);
            reportUnstructDownEnd(fileInfoLst);
        }
    }

    @Override
    public final void handleSyncMessage(Message msg, Bundle reBundle) {
        super.handleSyncMessage(msg, reBundle);
        switch (msg.what) {
            // 文件下载完成
            case 10031:
                // A priority of -1 sends no app notification and stops the controller instead; any
                // other value is passed to onDownloadFilesComplete.
                int downloadPriority = reBundle.getInt("downloadPriority");
                LogUtil.i("HnCloudFileDownloadForGallery", "handleFileDownloadComplete downloadPriority: " +
                    downloadPriority);
                if (downloadPriority != -1) {
                    syncCallback.onDownloadFilesComplete(downloadPriority);
                } else if (syncManager != null) {
                    syncManager.stopDownload(false, true);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Reports every item of the list as failed, e.g. a three-item list gives failUnStructDataNum
     * 3, and a null list omits the count. Always returns true.
     */
    private boolean reportUnstructDownEnd(List data) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("dataCategory", dataCategory);
            jsonObj.put("isSync", false);
            if (data != null) {
                jsonObj.put("failUnStructDataNum",
                    data.size());
            }

            LogUtil.i(
                "HnCloudFileDownloadForGallery", "Call app StructDownEnd: " + jsonObj.toString());

        } catch (JSONException e) {
            LogUtil.e("HnCloudFileDownloadForGallery", "localCloudChanges error", e);
        }

        // The report is sent even if building the JSON threw, carrying whatever fields were put
        // before the exception.
        reportInfo(ReportUtil.buildReportInfo("local_update_unstruct_data", 0, jsonObj, null));
        try {
            galleryCallback.onUnstructDataDownloadEnd(
                dataCategory, null, data, null, false, -3);
        } catch (SyncException e) {
            LogUtil.e("HnCloudFileDownloadForGallery", "onUnstructDataDownloadEnd error", e);
        } finally {
            // In finally, so onSyncEnd reaches the gallery callback even when
            // onUnstructDataDownloadEnd throws SyncException.
            LogUtil.i("HnCloudFileDownloadForGallery", "unStructDownEnd: Call app SyncEnd");
            galleryCallback.onSyncEnd();
        }
        return true;
    }

    /**
     * 继续下载
     *
     * @param fileInfoList fileInfoList
     * @param isGalleryApp true:相册访问
     */
    public final void resumeDownload(String dataCategory, List<SyncDataItem> fileInfoList, boolean isGalleryApp) {

        // A false allowed flag is only logged here; isDownloadEnable below then rejects the
        // resume.
        if (!syncManager.allowed) {
            LogUtil.i("HnCloudFileDownloadForGallery",
                "service has been killed and needs to be rebound to the process");
        }

        if (isDownloadEnable()) {
            // Resume always passes 2 and false as the third and fourth arguments, whereas
            // downUnstructFile takes the priority from its caller.
            syncManager.resumeTask(
                dataCategory, fileInfoList, 2, false, isGalleryApp);
        } else {
            LogUtil.i("HnCloudFileDownloadForGallery", "resumeDownload: switch is close");
            notifyError(10004, null);
            // This path reports the dataCategory field, which resumeDownload does not update, so
            // it carries the category from the last downUnstructFile call rather than the
            // parameter.
            reportUnstructDownEnd(fileInfoList);
        }
    }
}
