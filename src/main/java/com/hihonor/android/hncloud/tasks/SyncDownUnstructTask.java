/*
 * Downloads the files for a list of unstructured sync items and reports which of them succeeded or
 * failed through a local broadcast. beforeWorkStart reads the item list and the app, type, package
 * and session from the IPC params. doWork first asks SyncStrategyManager whether sync may start.
 * It then turns each item into a CloudFileDownloadInfo and passes the whole list to
 * CfsManager.downloadFiles. Afterwards it reads each info's errorCode to split the items into
 * success and failure lists. Gallery apps get these lists as JSON strings and other apps as
 * parcelable lists. The bundle goes out on a SENDCALLBACK intent with msgID 10005, both on success
 * and after a CException.
 */
package com.hihonor.android.hncloud.tasks;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.dispatch.AbstractTask;
import com.hihonor.android.hncloud.dispatch.CBServiceTask;
import com.hihonor.android.hncloud.dispatch.IPCParams;
import com.hihonor.android.hncloud.manager.SyncStrategyManager;
import com.hihonor.android.hncloud.utils.ConfigUtil;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.CloudFileDownloadInfo;
import unnamed.ShareCloudTools;
import unnamed.CfsManager;
import unnamed.FileUtilsCore;

@CBServiceTask(aidlMsgId = 55000014)
public class SyncDownUnstructTask extends AbstractTask<Boolean> {
    private static final String TAG = "SyncDownUnstructTask";

    /**
     * Comes from the downUnstructList param; doWork iterates it without a null check, and the
     * resulting NullPointerException is not caught by the CException handler.
     */
    private List<SyncDataItem> mSyncDataList;

    @Override
    public void beforeWorkStart() {
        ShareCloudTools.logDebug(TAG, "beforeWorkStart === ");
        IPCParams params = aidlMsg.getParams();
        mAppName = (String) params.getParam("appName");
        mTypeName = (String) params.getParam("typeName");
        mSyncDataList = (List<SyncDataItem>) params.getParam("downUnstructList");
        mPackageName = (String) params.getParam("sync_module_package_name");
        mSyncSession = (String) params.getParam("session");

        ShareCloudTools.logDebug(TAG, "beforeWorkStart, appName = " + mAppName + " and typeName = " + mTypeName);
    }

    @Override
    public void afterWorkDone(Boolean bool) {
        ShareCloudTools.logDebug(TAG, "afterWorkDone === bool-->" + bool);
    }

    @Override
    public Boolean doWork() throws Exception {
        ShareCloudTools.logDebug(TAG, "doWork === ");
        // Built once and appended to the message when the sync-condition check fails.
        String errMsg = CommonUtils.formatPair(TAG, "doWork");
        SafeIntent sendIntent = new SafeIntent(new Intent());
        sendIntent.setAction("com.hihonor.hncloud.intent.SENDCALLBACK");
        sendIntent.putExtra("msgType", this.mAppName);
        sendIntent.putExtra("dataType", this.mTypeName);
        sendIntent.putExtra("msgID", 10005);
        Bundle b = new Bundle();
        try {
            // On refusal, the manager's error code becomes the CException code, so the catch block
            // reports it as resultCode.
            if (!SyncStrategyManager.getInstance().canStartSync(FileUtilsCore.isGalleryApp(this.mAppName))) {
                int tmpCode = SyncStrategyManager.getInstance().getErrorCode();
                ShareCloudTools.logWarning(TAG, "doWork condition invalid error code：" + tmpCode);
                throw new CException(tmpCode, "doWork condition invalid".concat(errMsg));
            }
            // Set before any download, and per-file failures do not change it; they go to failList
            // instead.
            b.putInt("resultCode", 0);
            b.putString("sync_module_package_name", this.mPackageName);
            b.putString("session", this.mSyncSession);
            ArrayList<SyncDataItem> succList = new ArrayList();
            ArrayList<SyncDataItem> failList = new ArrayList();
            // Every info object gets this same list of provider package names.
            List<String> list = ConfigUtil.getProviderPageNames(this.mAppName, this.context);
            ArrayList<CloudFileDownloadInfo> dl = new ArrayList();
            for (SyncDataItem item : this.mSyncDataList) {
                CloudFileDownloadInfo info = new CloudFileDownloadInfo();
                info.dataCategory = this.mTypeName;
                info.localId = item.getLocalId();
                info.uud = item.getUud();
                info.fileName = item.getName();
                info.packageNames = list;
                info.appPackageName = this.mPackageName;
                info.localPath = item.getFilePath();
                info.type = "sync";
                dl.add(info);
            }
            // An empty input skips the download, and both result lists are then sent empty.
            if (dl.size() > 0) {
                // The loop below reads each info's errorCode after this call, so per-file outcomes
                // must be recorded on these same objects.
                CfsManager.getInstance(this.context).downloadFiles(this.mAppName, dl);
                // A result code of 0 marks a successful download.
                for (CloudFileDownloadInfo info : dl) {
                    // Result items carry only name, uud and localId; the file path from the input
                    // item is not copied.
                    SyncDataItem item = new SyncDataItem();
                    item.setName(info.fileName);
                    item.setUud(info.uud);
                    item.setLocalId(info.localId);
                    if (info.errorCode == 0) {
                        succList.add(item);
                    } else {
                        failList.add(item);
                    }
                }
            }
            // The same keys hold different types depending on the app, so a receiver must read
            // them as JSON strings for gallery apps and as parcelable lists otherwise.
            if (!FileUtilsCore.isGalleryApp(this.mAppName)) {
                b.putParcelableArrayList("unstructresult", succList);
                b.putParcelableArrayList("unstructfailresult", failList);
            } else {
                b.putString("unstructresult", GsonUtil.GsonString(succList));
                b.putString("unstructfailresult", GsonUtil.GsonString(failList));
            }
        } catch (CException e) {
            // The failure bundle carries the package but not the session.
            b.putInt("resultCode", e.getCode());
            b.putString("resultMsg", e.getMessage());
            b.putString("sync_module_package_name", this.mPackageName);
            ShareCloudTools.logDebug(TAG, "CException:" + e.toString());
        }

        sendIntent.putExtra("bundle", b);
        sendIntent.setPackage(this.context.getPackageName());
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(sendIntent);
        return true;
    }
}
