/*
 * Runs the idle timer on a dedicated HandlerThread. start and delayed post one APP_EXIT message
 * five minutes out, stamped with elapsedRealtime, and stop removes it. When the message fires, the
 * handler re-arms instead of killing if it arrived stale, if the user has not agreed and an
 * activity exists, or if KillAppManager still reports entries or work, an activity exists or
 * another APP_EXIT is queued. Only when none of these hold does it call killApp.
 */
package com.hihonor.android.hncloud.killapp;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.hihonor.android.hncloud.manager.KillAppManager;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.common.AccountSpUtil;

import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

public class HanderKillApp extends BaseKillApp {
    private static final String TAG = "HanderKillApp";

    private Handler handler;

    private HandlerThread mHandlerThread;

    /**
     * constructor
     */
    public HanderKillApp() {
        // The looper exists only after the thread is started, and the Handler below is built on
        // it.
        mHandlerThread = new HandlerThread("killAppManager");
        mHandlerThread.start();
        handler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ShareCloudTools.logInfo(TAG, "handleMessage");
                Bundle data = msg.getData();
                // The lateness check applies only on SDK levels above UPSIDE_DOWN_CAKE (API 34).
                if (data != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // A missing stamp reads as 0, so the difference is the whole uptime since boot
                    // and the message is treated as late.
                    long sendTime = data.getLong(MSG_SEND_TIME, 0);
                    long curTime = SystemClock.elapsedRealtime();
                    ShareCloudTools.logInfo(TAG, "handleMessage: sendTime: " + sendTime + ",curTime: " + curTime);
                    // sendMessageDelayed counts uptime, which pauses in deep sleep, while
                    // elapsedRealtime keeps running. Example: sent at 1,000,000 ms; firing at
                    // 1,300,000 gives 300,000, within 310,000, and the handler goes on; firing at
                    // 1,320,000 gives 320,000, so it re-arms instead of killing.
                    if (curTime - sendTime > KILL_APP_TIME_SECOND + 10000L) {
                        removeMessage();
                        HanderKillApp.this.sendMessage();
                        ShareCloudTools.logWarning(TAG, "handleMessage: AutoKill msg is timeout, resend");
                        return;
                    }
                }

                boolean hasActivity = ActivityStackManager.INSTANCE.hasExistActivity();
                // Without agreement, KillAppManager state is not consulted: an existing activity
                // re-arms the timer, and otherwise the app is killed at once.
                if (!AccountSpUtil.isAgreed()) {
                    if (hasActivity) {
                        removeMessage();
                        HanderKillApp.this.sendMessage();
                    } else {
                        killApp();
                    }
                    return;
                }
                int len = KillAppManager.getInstance().getCount();
                boolean working = KillAppManager.getInstance().isWorking();
                ShareCloudTools.logInfo(TAG, "Begin handleMessage killapp map count = " + len
                        + ", Map to String = " + KillAppManager.getInstance().printMapString());
                // The message being handled is already off the queue, so true here means some
                // other APP_EXIT was posted meanwhile, for example by start().
                boolean hasNewMsg = handler.hasMessages(APP_EXIT);
                LogUtil2.logWithBoolean(
                        new StringBuilder("Begin handleMessage isWorking = " + working + "; hasExistActivity = "
                                + hasActivity + "; hasNewMsg = "), hasNewMsg, TAG);
                // All four conditions must be idle; any single one of them re-arms the timer for
                // another full five minutes.
                if (len == 0 && !working && !hasActivity && !hasNewMsg) {
                    killApp();
                } else {
                    // Removing first replaces any queued APP_EXIT with a single fresh one instead
                    // of adding a second.
                    removeMessage();
                    HanderKillApp.this.sendMessage();
                }
            }
        };
    }

    /**
     * A new message is built each time because the stamp must reflect this send, and handleMessage
     * compares it with the delivery time.
     */
    private void sendMessage() {
        ShareCloudTools.logInfo(TAG, "sendMessage");
        Message msg1 = new Message();
        msg1.what = APP_EXIT;
        Bundle bundle = new Bundle();
        bundle.putLong(BaseKillApp.MSG_SEND_TIME, SystemClock.elapsedRealtime());
        msg1.setData(bundle);
        handler.sendMessageDelayed(msg1, KILL_APP_TIME_SECOND);
    }

    @Override
    public void delayed() {
        // Removing before sending restarts the countdown from now rather than leaving the older,
        // earlier deadline queued.
        removeMessage();
        sendMessage();
    }

    /**
     * remove messsage
     */
    public void removeMessage() {
        handler.removeMessages(APP_EXIT);
    }

    @Override
    public void stop() {
        removeMessage();
    }

    @Override
    public void start() {
        // Unlike delayed, this leaves any queued APP_EXIT in place, so calling start twice leaves
        // two messages pending.
        sendMessage();
    }
}
