/*
 * Runs the idle-unbind timer that CommonServiceClient schedules on the given looper, turning
 * message 100 into a non-forced unbindService call.
 */
package com.hihonor.android.hncloud;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.android.hncloud.sync.util.LogUtil;

/**
 * 消息句柄，实现无任务时多久解绑
 */
public final class UnbindHandler extends Handler {
    /**
     * 外部类实例引用
     */
    private final CommonServiceClient owner;


    public UnbindHandler(CommonServiceClient client, Looper looper) {
        super(looper);
        owner = client;
    }

    @Override
    public final void handleMessage(Message msg) {
        LogUtil.i("HnCommonService", "handleMessage msgId: " + msg.what);
        // Non-forced, so the owner keeps its binding while tasks are counted; other message codes
        // are only logged.
        if (msg.what == 100) {
            owner.unbindService(false);
        }
    }
}
