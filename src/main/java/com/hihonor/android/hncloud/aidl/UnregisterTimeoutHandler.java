/*
 * Runs on the looper it is given and marks a session as having timed out on unregister. It does
 * this by adding the session key, carried in the message's Bundle, to a list shared through
 * SyncLogicService.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import unnamed.ShareCloudTools;

/**
 * Records unregister timeouts only; no sync teardown happens here.
 */
@NBSInstrumented
class UnregisterTimeoutHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;
    final SyncLogicService this$0;

    public UnregisterTimeoutHandler(SyncLogicService syncLogicService, Looper looper) {
        super(looper);
        this.nbsHandler = new NBSRunnableInspect();
        this.this$0 = syncLogicService;
    }

    @Override
    public void handleMessage(Message message) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A message is handled only when its what is one of the values in SyncLogicService's
        // timeout map. Null or other messages go straight to the closing instrumentation call, so
        // the pre and suf calls still bracket the method.
        if (message != null) {
            int i = message.what;
            if (SyncLogicService.getTimeoutMap().containsValue(i)) {
                // The Bundle must carry "sessionKey"; that key is added to the shared
                // unregister-timeout sessions.
                String string = ((Bundle) message.obj).getString("sessionKey");
                ShareCloudTools.logInfo("SyncLogicService", string + " is unregister timeout");
                // The key goes into a static list owned by SyncLogicService, so it outlives this
                // handler, and nothing here removes it.
                SyncLogicService.mUnregisterTimeoutAppList.add(string);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
