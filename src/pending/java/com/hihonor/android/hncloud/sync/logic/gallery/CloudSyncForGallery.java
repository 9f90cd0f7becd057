/*
 * Gallery-facing entry point on top of CloudSync. Most methods log the app's call and then
 * delegate. Sync operations go to a GalleryCloudSync that is created on the first syncData call
 * that passes the version check. Download pause, resume, cancel and start go to a
 * FileDownloadForGallery built on whichever of those calls comes first. Calls that need the sync
 * task before any sync has started only log a warning, or return -1. Server time, user space,
 * strategy state and sync prompts go through the shared CommonServiceClient, and the mobile-data
 * switch is read and written through the switch content provider.
 */
package com.hihonor.android.hncloud.sync.logic.gallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.hihonor.android.hncloud.CommonServiceClient;
import com.hihonor.android.hncloud.FileDownloadForGallery;
import com.hihonor.android.hncloud.GalleryCloudSync;
import com.hihonor.android.hncloud.ISyncService;
import com.hihonor.android.hncloud.ReportUtil;
import com.hihonor.android.hncloud.SwitchProviderHelper;
import com.hihonor.android.hncloud.HnSyncServiceProtocol;
import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.sync.bean.SyncPrompt;
import com.hihonor.android.hncloud.sync.logic.CloudSync;
import com.hihonor.android.hncloud.sync.util.LogUtil;

import java.util.List;

public class CloudSyncForGallery extends CloudSync {
    private static final String TAG = "HnCloudSyncForGallery";

    /**
     * Stays null until syncData accepts a version code. Every method that uses it checks for null
     * first, and the instance is then reused for all later syncs.
     */
    public GalleryCloudSync syncTask2;

    /**
     * Built lazily with the same context, app name, callbacks and helper by whichever download
     * method runs first, then shared by all of them.
     */
    public FileDownloadForGallery fileDownloader;

    public SyncProcessInterfaceForGallery syncProcessInterface;

    public CloudSyncForGallery(Context context, String appName, SyncProcessInterfaceForGallery syncProcessInterface,
        int versionCode) {
        super(context, appName, syncProcessInterface, versionCode);
        // Kept with its gallery type so it can be handed to GalleryCloudSync and
        // FileDownloadForGallery, and so versionMismatch can be called on it.
        this.syncProcessInterface = syncProcessInterface;
        LogUtil.i(TAG, "App call: new CloudSync, version code: " + versionCode);
    }

    public boolean cancelDownload(String dataCategory, List<SyncDataItem> fileInfoList) {
        LogUtil.i(TAG, "App call: cancelDownload, dataCategory = " + dataCategory);

        if (fileDownloader == null) {
            fileDownloader = new FileDownloadForGallery(mContext, mAppName, syncProcessInterface, mSyncHelper);
        }

        // If the protocol marks the service as not alive, the flag is set back to true before the
        // command below is issued.
        if (!fileDownloader.downloadProtocol.isServiceAlive) {
            LogUtil.i("HnCloudFileDownloadForGallery",
                    "service has been killed and needs to be rebound to the process");
            fileDownloader.downloadProtocol.isServiceAlive = true;
        }
        // action 3: cancel
        fileDownloader.downloadProtocol.operateDownload(dataCategory, fileInfoList, 3, false, false);
        // Returns true whatever operateDownload does, so the result does not reflect whether the
        // cancel took effect.
        return true;
    }

    public int cancelUpload(String dataCategory, String filePath) {
        LogUtil.i(TAG, "App call cancelUpload, appName: " + mAppName);
        if (syncTask2 == null) {
            LogUtil.w(TAG, "App call cancelUpload, mHnSyncOperate = null ");
            return -1;
        }
        HnSyncServiceProtocol protocol = syncTask2.syncServiceProtocol;
        // Holding the protocol's monitor keeps the isConnect check and the remote call together
        // with respect to other code that locks the same protocol.
        synchronized (protocol) {
            if (protocol.isConnect) {
                try {
                    // Returns the remote service's own result code. A RemoteException and an
                    // unconnected service both give -1, the same value as "no sync task yet".
                    return protocol.syncService.cancelUpload(mAppName, dataCategory, filePath);
                } catch (RemoteException e) {
                    Log.e("HnSyncServiceProtocol", "cancelUpload error: " + e.getMessage());
                    return -1;
                }
            }
            Log.w("HnSyncServiceProtocol", "cancelUpload error: service not connect");
            return -1;
        }
    }

    /**
     * Only logs the call; no record or state is changed here.
     */
    public void clearRetryAfterRecord() {
        LogUtil.i(TAG, "App call: clearRetryAfterRecord");
    }

    @Override
    public void doUnbindCloudSyncService() {
        if (syncTask2 != null) {
            syncTask2.unbind();
        }
    }

    @Override
    public void downUnstructFile(String dataCategory, List<SyncDataItem> updateList) {
        // Uses the default priority 0, and the chain then adds isBeyondDownload = false.
        downUnstructFile(dataCategory, updateList, 0);
    }

    @Override
    public void endSync(String appName, List<String> notifySet, List<String> types) {
        LogUtil.i(TAG, "App call: endSync, appName = " + appName);
        if (syncTask2 != null) {
            // The flag makes endSync take effect once per GalleryCloudSync instance; later calls
            // return early. notifySet and types must be non-null because their toString is called.
            if (syncTask2.endSyncCalled.get()) {
                LogUtil.i(TAG, "End sync has been called, return");
                return;
            }
            // Set before reporting and ending the task, so a repeated call made while those run
            // also returns early.
            syncTask2.endSyncCalled.set(true);
            syncTask2.reportInfo(ReportUtil.buildLocalEndSyncResult(appName, notifySet.toString(), types.toString()));
            syncTask2.endSyncTask(appName, notifySet, types);
        } else {
            LogUtil.w(TAG, "endSync error: cloudSync is null");
        }
    }

    /**
     * Both this method and getUserSpace query the shared client with the app name given at
     * construction.
     */
    public long getServerTime(String appName) {
        return CommonServiceClient.getInstance(mContext).getServerTime(mAppName);
    }

    @Override
    public int getSyncStrategyState() throws RemoteException {
        return CommonServiceClient.getInstance(mContext).getSyncStrategyState();
    }

    public Bundle getUserSpace(String appName) {
        return CommonServiceClient.getInstance(mContext).getUserSpace(mAppName);
    }

    public boolean pauseDownload(String dataCategory, List<SyncDataItem> fileInfoList) {
        LogUtil.i(TAG, "App call: pauseDownload, dataCategory = " + dataCategory);

        if (fileDownloader == null) {
            fileDownloader = new FileDownloadForGallery(mContext, mAppName, syncProcessInterface, mSyncHelper);
        }

        if (!fileDownloader.downloadProtocol.isServiceAlive) {
            LogUtil.i("HnCloudFileDownloadForGallery",
                    "service has been killed and needs to be rebound to the process");
            fileDownloader.downloadProtocol.isServiceAlive = true;
        }
        // action 1: pause
        fileDownloader.downloadProtocol.operateDownload(dataCategory, fileInfoList, 1, false, false);
        return true;
    }

    public boolean queryMobileSwitchState(String appName) {
        return SwitchProviderHelper.queryMobileSwitchState(appName, mContext);
    }

    @Override
    public void reportEvent(int times, String result) {
        LogUtil.i(TAG, "App call: reportEvent: returnCode = " + times + ", errorReason = " + result);
        if (syncTask2 == null) {
            LogUtil.w(TAG, "reportEvent error: cloudSync is null");
        } else {
            syncTask2.reportEvent(times, result);
        }
    }

    public boolean resumeDownload(String dataCategory, List<SyncDataItem> fileInfoList) {
        return resumeDownload(dataCategory, fileInfoList, false);
    }

    public int syncData(String dataCategory, int order, int downloadBatchNumber, int uploadBatchNumber,
        int syncReason) {
        LogUtil.i(TAG, new StringBuilder().append("App call, syncdata, appName: ").append(mAppName).append(", dataCategory: ").append(dataCategory).append(", order: ").append(order).append(", downloadBatchNumber: ").append(downloadBatchNumber).append(", uploadBatchNumber: ").append(uploadBatchNumber).append(", versionCode: ").append(mVersionCode).append(", syncRsn: ").append(syncReason).toString());
        // Only version codes 10 to 15 inclusive are accepted. For example, 9 or 16 triggers
        // versionMismatch(10018, 0) and returns 10018 without creating a sync task, while 12
        // proceeds.
        if (mVersionCode < 10 || mVersionCode > 15) {
            syncProcessInterface.versionMismatch(10018, 0);
            return 10018;
        }

        if (syncTask2 == null) {
            syncTask2 = new GalleryCloudSync(mContext, mAppName, syncProcessInterface, mSyncHelper);
        }

        // The batch sizes are stored on the task before startSync runs, and uploadBatchNumber is
        // also passed to startSync directly. The method returns 0 once startSync returns.
        syncTask2.downloadBatchNumber = downloadBatchNumber;
        syncTask2.uploadBatchNumber = uploadBatchNumber;
        syncTask2.startSync(mAppName, dataCategory, order, uploadBatchNumber, syncReason);
        return 0;
    }

    public int updateMobileSwitchState(String appName, boolean isMobileSwitchOn) {
        String mobileSwitch;
        // The boolean is stored as the string "1" or "0" in the mobileSwitch column.
        if (isMobileSwitchOn) {
            mobileSwitch = "1";
        } else {
            mobileSwitch = "0";
        }
        Uri contentUri = SwitchProviderHelper.CONTENT_URI;
        LogUtil.i("QueryhnCloudApp", "update mobile switch appName: " + appName + ", mobileSwitch: " + mobileSwitch);
        ContentResolver contentResolver = mContext.getContentResolver();
        try {
            ContentValues values = new ContentValues();
            values.put("mobileSwitch", mobileSwitch);
            // Returns the number of provider rows whose syncType equals appName: 0 if none match,
            // and -1 if any exception is thrown.
            return contentResolver.update(SwitchProviderHelper.SWITCH_URI, values, "syncType = ?",
                    new String[]{appName});
        } catch (Exception e) {
            LogUtil.e("QueryhnCloudApp", "update switch status error", e);
            return -1;
        }
    }

    public void updateSyncHeartbeat(String appName, String cookie) {
        LogUtil.i(TAG, "App call: updateSyncHeartbeat, appName = " + appName);
        if (syncTask2 == null) {
            LogUtil.w(TAG, "updateSyncHeartbeat error: cloudSync is null");
        } else {
            HnSyncServiceProtocol protocol = syncTask2.syncServiceProtocol;
            if (protocol == null) {
                LogUtil.i("HnCloudSync", "mHnSyncServiceProtocol is null");
                return;
            }
            LogUtil.d("HnSyncServiceProtocol", "update sync heartbeat");
            // The heartbeat is sent only when the service is both connected and bound. Otherwise
            // the connection state is logged and the call returns, and the caller gets no error.
            if (protocol.isConnect && protocol.isBound) {
                try {
                    ISyncService syncService = protocol.syncService;
                    if (syncService != null) {
                        syncService.updateSyncHeartbeat(appName, cookie);
                        return;
                    }
                    LogUtil.i("HnSyncServiceProtocol", "sync service is null");
                    return;
                } catch (RemoteException e) {
                    LogUtil.w("HnSyncServiceProtocol", "update sync heartbeat exception: " + e.getMessage());
                    return;
                }
            }
            LogUtil.i("HnSyncServiceProtocol", "Service not bound, mIsConnect = " + protocol.isConnect);
        }

    }

    public int updateSyncPrompt(SyncPrompt syncPrompt) {
        // A null prompt returns -2, which keeps it distinct from the -1 given when the connection
        // wait times out.
        if (syncPrompt == null) {
            LogUtil.e(TAG, "updateSyncPrompt syncPrompt is null");
            return -2;
        }
        LogUtil.i(TAG, "App call common updateSyncPrompt syncPrompt: " + syncPrompt.toString());
        CommonServiceClient client = CommonServiceClient.getInstance(mContext);
        // The counter is raised before connecting and lowered before releaseService, so it covers
        // the whole call, including the wait below.
        client.callingCount.getAndIncrement();
        client.connectService();
        int result;
        if (!client.isConnected) {
            // wait for the common service to connect
            client.waitForConnect();
            // If the client is still not connected after waitForConnect, the prompt is not sent
            // and -1 is returned.
            if (!client.isConnected) {
                LogUtil.e("HnCommonService", "updateSyncPrompt wait timeout");
                result = -1;
            } else {
                result = client.doUpdateSyncPrompt(syncPrompt);
            }
        } else {
            result = client.doUpdateSyncPrompt(syncPrompt);
        }
        client.callingCount.getAndDecrement();
        client.releaseService();
        return result;
    }

    public void downUnstructFile(String dataCategory, List<SyncDataItem> updateList, int downloadPriority) {
        // Adds isBeyondDownload = false before reaching the four-argument form.
        downUnstructFile(dataCategory, updateList, downloadPriority, false);
    }

    public boolean resumeDownload(String dataCategory, List<SyncDataItem> fileInfoList, boolean isBeyondDownload) {
        LogUtil.i(TAG, "App call: resumeDownload, dataCategory = " + dataCategory);

        if (fileDownloader == null) {
            fileDownloader = new FileDownloadForGallery(mContext, mAppName, syncProcessInterface, mSyncHelper);
        }

        // Unlike pause and cancel, this path does not touch isServiceAlive; resumeDownloadFile
        // receives the flag passed by the caller.
        fileDownloader.resumeDownloadFile(dataCategory, fileInfoList, isBeyondDownload);
        return true;
    }

    public void downUnstructFile(String dataCategory, List<SyncDataItem> updateList, int downloadPriority,
        boolean isBeyondDownload) {
        LogUtil.i(TAG, "App call: startDownloadFile, dataCategory = " + dataCategory + ", downloadPriority="
                + downloadPriority + ", and isForceDownload = " + isBeyondDownload);

        if (fileDownloader == null) {
            fileDownloader = new FileDownloadForGallery(mContext, mAppName, syncProcessInterface, mSyncHelper);
        }

        // The app's version code is passed on to the downloader; unlike syncData, no version range
        // check is made on this path.
        fileDownloader.startDownloadFile(dataCategory, updateList, mVersionCode, downloadPriority, isBeyondDownload);
    }
}
