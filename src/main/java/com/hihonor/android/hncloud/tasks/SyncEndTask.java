/*
 * Tells the cloud that an app's sync has ended and records how long that call took.
 * beforeWorkStart reads the app name, package and trace id and derives the session key. doWork
 * checks permission, and only when the result is 0 does it call syncEnd and pass the elapsed
 * milliseconds to the process monitor under mSessionKey with the label server_endSync. syncEnd
 * sends nothing while BusyGuard reports the app busy, and it discards any CException, so doWork
 * returns true either way.
 */
package com.hihonor.android.hncloud.tasks;

import com.hihonor.android.hncloud.aidl.SyncLogicServiceUtil;
import com.hihonor.android.hncloud.bean.SyncRequestBean;
import com.hihonor.android.hncloud.core.CoreConfigHelper;
import com.hihonor.android.hncloud.dispatch.AbstractTask;
import com.hihonor.android.hncloud.dispatch.CBServiceTask;
import com.hihonor.android.hncloud.dispatch.IPCParams;
import com.hihonor.android.hncloud.net.SyncService;
import com.hihonor.android.hncloud.utils.SyncRequestHelper;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.exception.CException;

import java.util.List;

import unnamed.CommonUtil;
import unnamed.ShareCloudTools;
import unnamed.SyncProcessMonitor;
import unnamed.ApiCall;
import unnamed.LogUtil2;
import unnamed.SyncProcessMonitor2;
import unnamed.BusyGuard;

@CBServiceTask(aidlMsgId = 55000012)
public class SyncEndTask extends AbstractTask<Boolean> {
    private static final String TAG = "SyncEndTask";

    protected String mTraceId;

    /**
     * The request uses the appName argument, but the bean's app name is mAppName; doWork passes
     * mAppName, so both are the same.
     */
    private void syncEnd(String appName) {
        LogUtil2.logPrefixed("syncEnd start ======   appName=", appName, TAG);
        // When busy, no request is sent, yet doWork still records a duration for this call.
        if (BusyGuard.helper.isBusy(appName)) {
            ShareCloudTools.logWarning(TAG, "request is limited by client");
            return;
        }

        ApiCall<BaseResp<String>> resp = SyncService.getSyncService().syncEnd(appName, CommonUtil.getVersionName(appName), mTraceId);
        try {
            SyncRequestBean<String> bean = new SyncRequestBean<>();
            bean.setTag(TAG);
            bean.setAppName(mAppName);
            bean.setMethodName("syncEnd");
            bean.setCall(resp);
            // No callback is given, so the response is not read, and a CException from the helper
            // ends in the empty catch below.
            SyncRequestHelper.handleRequest(bean, null);

        } catch (CException e) {
        }
    }

    @Override
    public void beforeWorkStart() {
        ShareCloudTools.logInfo(TAG, "beforeWorkStart === ");
        IPCParams params = aidlMsg.getParams();
        mAppName = (String) params.getParam("appName");
        mPackageName = (String) params.getParam("sync_module_package_name");
        mTraceId = (String) params.getParam("traceId");
        mSessionKey = SyncLogicServiceUtil.getSessionKey(mPackageName, mAppName);

        ShareCloudTools.logDebug(TAG, "mTraceId: " + this.mTraceId);
    }

    @Override
    public void afterWorkDone(Boolean bool) {
        ShareCloudTools.logInfo(TAG, "afterWorkDone === bool-->" + bool);
    }

    @Override
    public Boolean doWork() throws Exception {
        ShareCloudTools.logInfo(TAG, "doWork === ");
        int result = CoreConfigHelper.checkHasPermission(mAppName, mPackageName, context);
        LogUtil2.logIntWithTag(result, "checkHasPermission ret ", TAG);
        // Any nonzero permission result skips both the end request and the timing.
        if (result == 0) {
            long syncEnd = System.currentTimeMillis();
            syncEnd(mAppName);
            SyncProcessMonitor2 process = SyncProcessMonitor.monitor;
            // If the call starts at 1000 ms and returns at 1250 ms, 250 is recorded.
            long duration = System.currentTimeMillis() - syncEnd;
            process.recordEndConsumeTime(duration, mSessionKey, "server_endSync");
        }
        return true;
    }
}
