/*
 * Main-looper handler that finishes the delayed screen-on check started by AbstractTask's screen
 * listener. When SCREEN_ON_DELAY_WHAT fires, 15 s after a screen-on broadcast, it asks
 * PowerManager again whether the device is interactive. If it still is, it reports 11015 to the
 * task's environment callback and pauses backups through BackupTaskManager.
 */
package com.hihonor.hncloud.backup.task.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.CommonUtils4;
import unnamed.AppLogger;
import com.hihonor.hncloud.backup.task.BackupTaskManager;

@NBSInstrumented
class ScreenOnDelayHandler extends Handler{
    /**
     * 所属Task实例的引用
     */
    final AbstractTask task;

    public ScreenOnDelayHandler(AbstractTask task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        if (msg.what == AbstractTask.SCREEN_ON_DELAY_WHAT) {
            // 亮屏延迟后重新判断屏幕状态，仍处于亮屏才上报异常
            boolean isScreenOn = AbstractTask.isScreenInteractive(task, CommonUtils4.context);
            AppLogger.debug("AbstractTask", "screenOnListener onCallback Delayed isScreenOn: " + isScreenOn, null);
            if (isScreenOn) {
                // The callback may be null when none was stored, and the pause still happens
                // without it.
                if (AbstractTask.getEnvExceptionCallback(task) != null) {
                    AbstractTask.getEnvExceptionCallback(task).accept(11015);
                }
                BackupTaskManager.getInstance()
                    .pauseWithCode(11015);
            }
        }
    }
}
