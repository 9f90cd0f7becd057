/*
 * Shuts the app's own process down once a subclass's idle timer decides nothing is running.
 * killApp finishes every tracked activity and closes the xlog appender first. It then either hands
 * over to SelfProtectHelper, or kills the package's other running processes and finally its own
 * pid. Subclasses provide the timer through start, stop and delayed, sharing the message id, the
 * delay and the bundle key defined here.
 */
package com.hihonor.android.hncloud.killapp;

import android.app.ActivityManager;

import com.hihonor.android.hncloud.manager.SelfProtectHelper;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidUtils;
import unnamed.CommonUtils4;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

public abstract class BaseKillApp {
    /**
     * handler key
     */
    public static final String HANDERKILLAPP = "HanderKillApp";

    /**
     * handler app exit id
     */
    protected final int APP_EXIT = 10001;

    /**
     * 退出时间，5分钟
     */
    protected final int KILL_APP_TIME_SECOND = 5 * 60 * 1000;

    /**
     * message send time
     */
    protected static final String MSG_SEND_TIME = "msg_send_time";

    private static final String TAG = "BaseKillApp";

    private static final String HNCLOUD_PKGNAME = "com.hihonor.hncloud";

    /**
     * 开始kill以app
     *
     */
    public void killApp() {
        // Activities are finished and the appender closed before any kill, because nothing runs
        // after killProcess on the own pid.
        ActivityStackManager.INSTANCE.finishAll();
        Log.appenderClose();
        // When a self-protect job exists, the helper does the stopping and killing itself, and the
        // package-wide kill below is skipped.
        if (SelfProtectHelper.hasSelfProtectJob(CommonUtils4.context)) {
            SelfProtectHelper.stopAllAndKillSelf();
        } else {
            ShareCloudTools.logInfo(TAG, "killApp success");
            try {
                // The list holds the package name itself, so the process named exactly that is
                // spared here; it is the current process, which the finally block kills.
                killProcessByPackage(List.of(HNCLOUD_PKGNAME));
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "killApp fail:", e);
            } finally {
                // Runs even if listing or killing the other processes throws, so the exit is never
                // lost.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    private static void killProcessByPackage(List<String> whiteList) {
        ArrayList<ActivityManager.RunningAppProcessInfo> runningApps =
                AndroidUtils.getRunningAppProcessInfoList(CommonUtils4.context, AndroidUtils.getMyUserId(),
                        HNCLOUD_PKGNAME);
        // With nothing listed there is nothing to kill, and the caller's finally still ends the
        // current process.
        if (runningApps == null || runningApps.isEmpty()) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo proc : runningApps) {
            // A null whitelist would let every listed process be killed.
            if (whiteList != null && whiteList.stream().anyMatch(ts -> matchProcessName(proc, ts))) {
                continue;
            }
            LogUtil2.logWithInt(new StringBuilder("killProcessByPackage processName:").append(proc.processName)
                    .append(" pid:"), proc.pid, TAG);
            android.os.Process.killProcess(proc.pid);
        }
    }

    public static boolean matchProcessName(ActivityManager.RunningAppProcessInfo proc, String ts) {
        // Exact, case-sensitive comparison; a process named "com.hihonor.hncloud:remote" does not
        // match the package name and is therefore killed.
        return proc.processName.equals(ts);
    }

    /**
     * 重新计算退出时间
     */
    public abstract void delayed();

    /**
     * 停止计时
     */
    public abstract void stop();

    /**
     * 开始计时
     */
    public abstract void start();

}
