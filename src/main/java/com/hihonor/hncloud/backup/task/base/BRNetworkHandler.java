/*
 * Main-looper handler that turns BRNetworkHelper's queued messages back into helper calls. Message
 * 0 (MSG_STOP_TASK) runs the delayed network-result check, and message 1 (MSG_MOBILE_TO_WIFI) runs
 * the switch back to Wi-Fi-only mode. Every message code is logged first; other codes are ignored.
 */
package com.hihonor.hncloud.backup.task.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.LogHelper;

@NBSInstrumented
class BRNetworkHandler extends Handler{
    /**
     * 所属BRNetworkHelper实例的引用
     */
    final BRNetworkHelper networkHelper;

    public BRNetworkHandler(BRNetworkHelper helper, Looper looper) {
        super(looper);
        networkHelper = helper;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        int messageId = msg.what;
        LogHelper.logCode(messageId,
                "handleMessage, msgId: ", "BRNetworkHelper");
        switch (messageId) {
            case 0:
                BRNetworkHelper.invokeHandleNetworkResult(networkHelper);
                return;
            case 1:
                BRNetworkHelper.invokeUpdateFlagsRunInWifi(networkHelper);
                return;
            default:
                break;
        }
    }
}
