/*
 * Debounces screen changes for a BaseBackupTask: every change removes the pending
 * SCREEN_ON_DELAY_WHAT message, and a screen-on posts a new one 15 s later. If the screen turns on
 * at 0 s and off at 10 s, no check runs.
 */
package com.hihonor.hncloud.backup.task.base;

import unnamed.ShareCloudTools;

/**
 * 屏幕状态回调：亮屏时延迟检查屏幕状态
 */
public final class ScreenOnCallback {
    public final BaseBackupTask task;

    public ScreenOnCallback(BaseBackupTask task) {
        this.task = task;
    }

    public final void onScreenStateChanged(boolean isScreenOn) {
        ShareCloudTools.logError(
                "AbstractTask",
                "initScreenOnListener onCallback: Screen is："
                        + isScreenOn);
        task.handler.removeMessages(BaseBackupTask.SCREEN_ON_DELAY_WHAT);
        if (isScreenOn) {
            task.handler.sendEmptyMessageDelayed(
                    BaseBackupTask.SCREEN_ON_DELAY_WHAT, BaseBackupTask.SCREEN_ON_DELAY_TIME);
        }
    }
}
