package com.hihonor.android.hncloud.sync.logic;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.aidl.SyncDataItemV2;
import com.hihonor.android.hncloud.ClientConfig;
import com.hihonor.android.hncloud.FileDownloadImpl;
import com.hihonor.android.hncloud.sync.util.LogUtil;

import java.util.List;

/**
 * Honor cloud file download
 *
 */
public class HnCloudFileDownload {
    public String appName;

    /**
     * Normal download priority
     */
    public static final int DOWNLOAD_PRIORITY_NONE = 0;

    /**
     * High download priority
     */
    public static final int DOWNLOAD_PRIORITY_FIRST = 1;

    public FileDownloadImpl downloadImpl;

    public int versionCode;

    /**
     * Init HnCloudFileDownload parameter
     *
     * @param context Android Context
     * @param packageName The package name of application
     * @param versionCode The version code of the keep project
     * @param dListener The IFileDownloadListener
     */
    public HnCloudFileDownload(Context context, String packageName, int versionCode,
            final IFileDownloadListener dListener) {
        appName = packageName;
        this.versionCode = versionCode;
        // Each instance builds its own ClientConfig from the version code passed in.
        ClientConfig config = new ClientConfig(versionCode);
        downloadImpl = new FileDownloadImpl(context, packageName, dListener, config);
    }

    /**
     * Download unstructured data
     *
     * @param type Unstructured data type
     * @param downloadSyncDataItemList Downloaded data collection
     */
    public void downUnstructFile(String type, List<SyncDataItem> downloadSyncDataItemList) {
        // Defaults to normal priority and no forced download.
        downUnstructFile(type, downloadSyncDataItemList, DOWNLOAD_PRIORITY_NONE);
    }

    /**
     * Download unstructured data
     *
     * @param type Unstructured data type
     * @param downloadSyncDataItemList Downloaded data collection
     * @param downloadPriority DOWNLOAD_PRIORITY_NONE:normal priority; DOWNLOAD_PRIORITY_FIRST:first priority
     */
    public void downUnstructFile(String type, List<SyncDataItem> downloadSyncDataItemList, int downloadPriority) {
        downUnstructFile(type, downloadSyncDataItemList, downloadPriority, false);
    }

    /**
     * Download application unstructured data(downloadFile)
     *
     * @param type Unstructured data type
     * @param downloadSyncDataItemList Downloaded data collection
     * @param downloadPriority DOWNLOAD_PRIORITY_NONE:normal priority; DOWNLOAD_PRIORITY_FIRST:first priority
     * @param isForceDownload Whether to force download
     */
    public void downUnstructFile(String type, List<SyncDataItem> downloadSyncDataItemList, int downloadPriority,
            boolean isForceDownload) {
        LogUtil.i("HnCloudFileDownload", "App call: startDownloadFile, dataCategory = " + type
                + ", downloadPriority=" + downloadPriority + ", and isForceDownload = " + isForceDownload);
        // With no download object the request is dropped without any listener callback.
        if (downloadImpl == null) {
            LogUtil.w("HnCloudFileDownload", "The file download object is empty");
            return;
        }
        // When the switch is closed, the listener gets error 10004 instead of a download and
        // nothing is thrown.
        if (downloadImpl.isSwitchOpen()) {
            downloadImpl.downloadClient.downUnstructFile(downloadImpl.appName, type, downloadSyncDataItemList,
                    versionCode, downloadPriority, isForceDownload, false);
            return;
        }
        LogUtil.i("HnCloudFileDownloadImpl", "downUnstructFile ,switch is close");
        downloadImpl.reportError(10004);
    }

    /**
     * Download file
     * @param context Download environment
     * @param category File download category
     * @param syncDataItemList Files to be downloaded
     * @param downloadPriority DOWNLOAD_PRIORITY_NONE:normal priority; DOWNLOAD_PRIORITY_FIRST:first priority
     * @param isForceDownload Whether to force download
     * @param param param
     */
    public void downloadFile(Context context, String category, List<SyncDataItemV2> syncDataItemList, int downloadPriority,
            boolean isForceDownload, Bundle param) {
        // Support for history versions gates this call. When that support or the settings switch
        // is missing, the method returns without starting a download and the listener gets
        // error 10044 or 10004.
        if (!CloudSync.isSupportHisVer(context)) {
            String msg = "downloadFile not support: " + appName;
            LogUtil.e("HnCloudFileDownload", msg);
            downloadImpl.notifyDownloadError(10044);
            return;
        }
        if (!CloudSync.switchState(appName, context)) {
            String msg = "downloadFile switch close: " + appName;
            LogUtil.e("HnCloudFileDownload", msg);
            downloadImpl.notifyDownloadError(10004);
            return;
        }
        if (downloadImpl == null) {
            LogUtil.w("HnCloudFileDownload", "downloadFile mHnCloudFileDownloadImpl is empty");
            return;
        }
        // This is a second switch check, through the download object.
        if (downloadImpl.isSwitchOpen()) {
            downloadImpl.downloadClient.downloadFile(downloadImpl.appName, category, syncDataItemList, versionCode,
                    downloadPriority, isForceDownload, param, false);
            return;
        }
        LogUtil.i("HnCloudFileDownloadImpl", "downloadFile ,switch is close");
        downloadImpl.reportError(10004);
    }

    /**
     * Resume pause download
     *
     * @param type Unstructured data type
     * @param downloadSyncDataItemList Downloaded data collection
     * @return Operation result
     */
    public boolean resumeDownload(String type, List<SyncDataItem> downloadSyncDataItemList) {
        return resumeDownload(type, downloadSyncDataItemList, false);
    }

    /**
     * Resume pause download
     *
     * @param type Unstructured data type
     * @param downloadSyncDataItemList Downloaded data collection
     * @param isForceDownload Whether to force download
     * @return Operation result
     */
    public boolean resumeDownload(String type, List<SyncDataItem> downloadSyncDataItemList, boolean isForceDownload) {
        LogUtil.i("HnCloudFileDownload", "App call: resumeDownload, dataCategory = " + type);
        if (downloadImpl == null) {
            LogUtil.w("HnCloudFileDownload", "The file download object is empty");
            return false;
        }
        // Here the dead service is only logged, while pause and cancel also set the flag back to
        // true before sending.
        if (!downloadImpl.downloadClient.serviceAlive) {
            LogUtil.i("HnCloudFileDownloadImpl", "service has been killed and needs to be rebound to the process");
        }
        // Only resume checks the switch; pause and cancel are sent whether the switch is open or
        // not.
        if (downloadImpl.isSwitchOpen()) {
            // Operation type 2: resume
            downloadImpl.downloadClient.operateDownload(type, downloadSyncDataItemList, 2, false, isForceDownload);
        } else {
            LogUtil.i("HnCloudFileDownloadImpl", "resumeDownload: switch is close");
            downloadImpl.reportError(10004);
        }
        // Returns true even when the switch is closed and an error was reported. False only when
        // no download object exists.
        return true;
    }

    /**
     * Pause download
     *
     * @param type Unstructured data type
     * @param downloadSyncDataItemList Downloaded data collection
     * @return Operation result
     */
    public boolean pauseDownload(String type, List<SyncDataItem> downloadSyncDataItemList) {
        LogUtil.i("HnCloudFileDownload", "App call: pauseDownload, dataCategory = " + type);
        if (downloadImpl == null) {
            LogUtil.w("HnCloudFileDownload", "The file download object is empty");
            return false;
        }
        if (!downloadImpl.downloadClient.serviceAlive) {
            LogUtil.i("HnCloudFileDownloadImpl", "service has been killed and needs to be rebound to the process");
            downloadImpl.downloadClient.serviceAlive = true;
        }
        // Operation type 1: pause
        downloadImpl.downloadClient.operateDownload(type, downloadSyncDataItemList, 1, false, false);
        return true;
    }

    /**
     * Cancel download
     *
     * @param type Unstructured data type
     * @param downloadSyncDataItemList Downloaded data collection
     * @return Operation result
     */
    public boolean cancelDownload(String type, List<SyncDataItem> downloadSyncDataItemList) {
        LogUtil.i("HnCloudFileDownload", "App call: cancelDownload, dataCategory = " + type);
        if (downloadImpl == null) {
            LogUtil.w("HnCloudFileDownload", "The file download object is empty");
            return false;
        }
        if (!downloadImpl.downloadClient.serviceAlive) {
            LogUtil.i("HnCloudFileDownloadImpl", "service has been killed and needs to be rebound to the process");
            downloadImpl.downloadClient.serviceAlive = true;
        }
        // Operation type 3: cancel
        downloadImpl.downloadClient.operateDownload(type, downloadSyncDataItemList, 3, false, false);
        return true;
    }
}
