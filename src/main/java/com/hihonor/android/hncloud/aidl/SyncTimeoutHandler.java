/*
 * Runs timeout messages for the sync service on the looper it is built with, and holds the
 * SyncLogicService instance to call back into. A message counts only when its what code is one of
 * the values in SyncLogicService's timeout map. Its Bundle then names the sync type, module
 * package, data type and sync serial number. The handler reports error 10040, logs and sends
 * analytics, then unwinds the session through the service.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.android.hncloud.constants.SyncConstant;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import unnamed.SyncMonitorHolder;
import unnamed.CfsManager;
import unnamed.CommonUtils;
import unnamed.HiAnalyticsUtil;
import unnamed.ShareCloudTools;

@NBSInstrumented
class SyncTimeoutHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;
    final SyncLogicService this$0;

    public SyncTimeoutHandler(SyncLogicService syncLogicService, Looper looper) {
        super(looper);
        this.nbsHandler = new NBSRunnableInspect();
        this.this$0 = syncLogicService;
    }

    // Handles an SDK response timeout: records the error and tears down the sync session.
    @Override
    public void handleMessage(Message message) {
        // Instrumentation hooks bracket the whole body, so sufRunMethod runs on every normal exit,
        // including null or unmatched messages.
        NBSRunnableInstrumentation.preRunMethod(this);
        if (message != null) {
            int i = message.what;
            if (SyncLogicService.getTimeoutMap().containsValue(i)) {
                // message.obj must be a non-null Bundle here; the session key is built from the
                // module package name and the sync type.
                Bundle bundle = (Bundle) message.obj;
                String string = bundle.getString("syncType");
                String string2 = bundle.getString("sync_module_package_name");
                String sessionKey = SyncLogicServiceUtil.getSessionKey(string2, string);
                String string3 = bundle.getString("dataType");
                SyncMonitorHolder.caches.reportError(10040, sessionKey, SyncConstant.ResultCode.getErrorDescMap().get(10040) + CommonUtils.formatPair("SyncLogicService", "handleMessage"));
                ShareCloudTools.logInfo("SyncLogicService", "receive sdk response time out message, appName = " + string + ", dataCategory = " + string3 + ", msgWhat = " + i + ", syncModulePackageName = " + string2);
                HiAnalyticsUtil.reportResult(string, "AIDLTimeout", String.valueOf(message.what), "AIDL time out");
                // The binder's endSyncByTimeout takes a data type, so it is skipped when dataType
                // is null or empty; the cleanup calls below still run.
                if (!TextUtils.isEmpty(string3)) {
                    this.this$0.mBinder.endSyncByTimeout(string, string3, bundle.getInt("syncSn"), string2);
                }
                SyncLogicService.removeSyncStatus(string2, string);
                this.this$0.updateSyncStatus(string);
                this.this$0.stopAIDLTask(string, 10040);
                CfsManager.getInstance(this.this$0.getApplicationContext()).fileTaskStop(string);
                this.this$0.releaseSyncModule(string2, string);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
