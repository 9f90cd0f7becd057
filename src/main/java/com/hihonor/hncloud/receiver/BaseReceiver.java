/*
 * Broadcast receiver base that wraps each delivery: the final onReceive adds the RECEIVER_MODULE
 * marker to KillAppManager, runs the subclass's doReceive, and removes the marker in a finally
 * block even if doReceive throws.
 */
package com.hihonor.hncloud.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.android.hncloud.manager.KillAppManager;

/**
 * 广播基类
 *
 */
public class BaseReceiver extends BroadcastReceiver {

    /**
     * 子类重写此方法处理广播
     * @param context 上下文
     * @param intent  Intent
     */
    public void doReceive(Context context, Intent intent) {

    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            KillAppManager.getInstance().add("RECEIVER_MODULE");
            doReceive(context, intent);
        } finally {
            KillAppManager.getInstance().remove("RECEIVER_MODULE");
        }
    }
}
