/*
 * Asks the cloud for one batch of an app's data summary and sends the result back as a local
 * broadcast. beforeWorkStart reads the app, type, session, sync number, package and last batch
 * index from the IPC params. doWork then calls syncAppDataList for the following batch. The
 * request's success callback stores the returned page in mAppDataPageBean, and doWork reads that
 * page once the call returns. doWork merges the page's tags into one map, decides whether batching
 * is over and broadcasts a SENDCALLBACK bundle, so syncAppDataList has to finish before the page
 * is read.
 */
package com.hihonor.android.hncloud.tasks;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.android.hncloud.aidl.DataTag;
import com.hihonor.android.hncloud.aidl.ParcelableMap;
import com.hihonor.android.hncloud.aidl.SyncLogicServiceUtil;
import com.hihonor.android.hncloud.bean.AppDataPageBean;
import com.hihonor.android.hncloud.bean.SyncRequestBean;
import com.hihonor.android.hncloud.dispatch.AbstractTask;
import com.hihonor.android.hncloud.dispatch.CBServiceTask;
import com.hihonor.android.hncloud.dispatch.IPCParams;
import com.hihonor.android.hncloud.net.SyncService;
import com.hihonor.android.hncloud.utils.SdkVersionUtil;
import com.hihonor.android.hncloud.utils.SyncRequestCallback;
import com.hihonor.android.hncloud.utils.SyncRequestHelper;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.HashMap;
import java.util.Map;

import unnamed.CommonUtil;
import unnamed.ShareCloudTools;
import unnamed.ApiCall;
import unnamed.LogUtil2;
import unnamed.ExceptionLogger;
import unnamed.TraceIdManagerHolder;

/**
 * The aidlMsgId attribute ties this task to message 55000016.
 */
@CBServiceTask(aidlMsgId = 55000016)
public class SummaryBatchTask extends AbstractTask<Boolean> {
    private static final String TAG = "SummaryBatchTask";

    /**
     * Batch index taken from the summary_batch param; doWork requests mBatch + 1, so a caller that
     * sent 2 gets batch 3.
     */
    private int mBatch;

    /**
     * Set only from onSuccess; if no page arrives it stays null and doWork sends an empty etag map
     * without batch keys.
     */
    private AppDataPageBean mAppDataPageBean;

    /**
     * Builds the call with needSyncCompared true, the app's version name, the SDK version for
     * mPackageName and the app's trace id, then passes it to SyncRequestHelper with a callback.
     * The page reaches this class only through onSuccess, and a CException from the helper
     * propagates to doWork. The finally block logs the end line on both success and failure.
     */
    public void syncAppDataList(String appName, String typeName, Integer syncNo, int batch) throws CException {
        ShareCloudTools.logInfo(TAG, "============ syncAppDataList get etag start ===============");

        boolean needSyncCompared = true;

        ApiCall<BaseResp<AppDataPageBean>> resp = SyncService.getSyncService().syncAppDataList(appName, typeName,
            syncNo, needSyncCompared, batch, CommonUtil.getVersionName(appName), SdkVersionUtil.getSdkVersion(mPackageName),
            TraceIdManagerHolder.traceIdManager.getTraceId(appName));

        boolean checkData = true;
        try {
            SyncRequestBean<AppDataPageBean> bean = new SyncRequestBean<>();
            bean.setTag(TAG);
            bean.setAppName(appName);
            bean.setMethodName("syncAppDataList");
            bean.setCall(resp);
            bean.setCheckData(checkData);

            SyncRequestCallback<AppDataPageBean> callback = new SyncRequestCallback<AppDataPageBean>() {
                @Override
                public int onBodyCodeError(BaseResp<AppDataPageBean> body) throws CException {
                    return -1;
                }

                @Override
                public void onSuccess(AppDataPageBean data) {
                    // Missing tag lists count as zero, so logging works on a page that lacks any
                    // of the three lists.
                    int addCount = data.getAddTag() == null ? 0 : data.getAddTag().size();
                    int removeCount = data.getRemoveTag() == null ? 0 : data.getRemoveTag().size();
                    int updateCount = data.getUpdateTag() == null ? 0 : data.getUpdateTag().size();
                    int batch = data.getBatch();
                    int totalBatch = data.getTotalBatch();
                    StringBuilder resultInfo = new StringBuilder("syncAppDataList typeName: ");
                    LogUtil2.appendBatchInfo(batch, typeName, ", batch: ", ", totalBatch: ", resultInfo);
                    resultInfo.append(totalBatch);
                    resultInfo.append(", isIncremental: ").append(data.isIncremental());
                    resultInfo.append(",  addTag size: ");
                    ExceptionLogger.appendTagCounts(resultInfo, addCount, ", removeTag size: ", removeCount,
                        ", updateTag size: ");
                    LogUtil2.logWithCount(resultInfo, updateCount, TAG);

                    // doWork reads mAppDataPageBean right after syncAppDataList returns, so it
                    // relies on the page having been stored here by then.
                    setAppDataPageBean(data);
                }
            };

            SyncRequestHelper.handleRequest(bean, callback);
        } finally {
            ShareCloudTools.logInfo(TAG, "============ syncAppDataList get etag end ===============");
        }
    }

    private void setAppDataPageBean(AppDataPageBean appDataPageBean) {
        mAppDataPageBean = appDataPageBean;
    }

    @Override
    public void beforeWorkStart() {
        IPCParams params = aidlMsg.getParams();
        mAppName = (String) params.getParam("appName");
        mTypeName = (String) params.getParam("typeName");
        mSyncSession = (String) params.getParam("session");
        mSyncSn = (Integer) params.getParam("syncSn");
        mPackageName = (String) params.getParam("sync_module_package_name");
        // mBatch is a primitive int, so summary_batch must be present; a null here fails on
        // unboxing.
        mBatch = (Integer) params.getParam("summary_batch");

        LogUtil2.logWithCount(new StringBuilder("beforeWorkStart, appName = ")
                .append(mAppName).append(" and typeName = ").append(mTypeName).append(", mBatch: "),
            mBatch, TAG);

        mSessionKey = SyncLogicServiceUtil.getSessionKey(mPackageName, mAppName);
    }

    /**
     * Does nothing; doWork has already delivered the result by broadcast.
     */
    @Override
    public void afterWorkDone(Boolean bool) {

    }

    @Override
    public Boolean doWork() throws Exception {
        // The intent and bundle are built before the request so that both the success path and the
        // CException path send the same msgID 10001 callback.
        SafeIntent sendIntent = new SafeIntent(new Intent());
        sendIntent.setAction("com.hihonor.hncloud.intent.SENDCALLBACK");
        sendIntent.putExtra("msgType", mAppName);
        sendIntent.putExtra("dataType", mTypeName);
        sendIntent.putExtra("syncSn", mSyncSn);
        sendIntent.putExtra("msgID", 10001);
        Bundle b = new Bundle();
        b.putString("sync_module_package_name", mPackageName);
        b.putString("session", mSyncSession);

        try {
            syncAppDataList(mAppName, mTypeName, mSyncSn, mBatch + 1);
            ParcelableMap map = new ParcelableMap();
            // Only reached when syncAppDataList did not throw; the catch block supplies the error
            // code otherwise.
            b.putInt("resultCode", 0);
            boolean isBigDataDel = false;
            if (mAppDataPageBean != null) {
                // Added, updated and removed tags all go into one map keyed by guid.
                Map<String, DataTag> tagMap = new HashMap<>(10);
                if (mAppDataPageBean.getAddTag() != null) {
                    for (DataTag tag : mAppDataPageBean.getAddTag()) {
                        tagMap.put(tag.getGuid(), tag);
                    }
                }

                // Puts share one map, so a guid that appears in several lists keeps the entry from
                // the last list put: update wins over add, and remove wins over both.
                if (mAppDataPageBean.getUpdateTag() != null) {
                    for (DataTag tag : mAppDataPageBean.getUpdateTag()) {
                        tagMap.put(tag.getGuid(), tag);
                    }
                }

                if (mAppDataPageBean.getRemoveTag() != null) {
                    int delCount = mAppDataPageBean.getRemoveTag().size();
                    ShareCloudTools.logInfo(TAG, " cloud remove data delCount = " + delCount);
                    // A removal list of 10000 or more tags marks a big-data delete; 9999 leaves
                    // the flag false and 10000 sets it.
                    if (delCount >= 10000) {
                        isBigDataDel = true;
                    }

                    for (DataTag tag : mAppDataPageBean.getRemoveTag()) {
                        tagMap.put(tag.getGuid(), tag);
                    }
                }

                // An incremental page sets the flag whatever the removal count.
                if (mAppDataPageBean.isIncremental()) {
                    isBigDataDel = true;
                }

                int batch = mAppDataPageBean.getBatch();
                int totalBatch = mAppDataPageBean.getTotalBatch();
                ShareCloudTools.logInfo(TAG, " batch: " + batch + ", totalBatch: " + totalBatch);
                b.putString("typeName", mTypeName);
                // totalBatch 0 counts as finished. With totalBatch 3, batch 2 sets is_batch_over,
                // while batch 1 sends summary_batch 1 so the next task asks for batch 2.
                if (totalBatch == 0 || batch == totalBatch - 1) {
                    b.putBoolean("is_batch_over", true);
                } else {
                    b.putInt("summary_batch", batch);
                }
                map.setMap(tagMap);
                sendIntent.putExtra("is_bigdata_delete", isBigDataDel);
                // The query flag is the inverse of the page's isIncremental value.
                b.putBoolean("is_incrementally_query", !mAppDataPageBean.isIncremental());
            }
            // Put even when no page arrived, in which case the map is empty.
            b.putParcelable("cloud_etag_map", map);
        } catch (CException e1) {
            b.putInt("resultCode", e1.getCode());
            b.putString("resultMsg", e1.getMessage());
        }

        sendIntent.putExtra("bundle", b);
        // Limits the intent to this app's own package before the in-process local broadcast.
        sendIntent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(sendIntent);
        return true;
    }
}
