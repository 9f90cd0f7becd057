/*
 * Tracks screen and foreground state for analytics and decides when to submit a full report of
 * cached events. As a broadcast receiver it flips screenOn on screen-on and screen-off actions and
 * hands any other action to a ReceiverActionTask, but only while the screen is on. As activity
 * lifecycle callbacks it weakly remembers the last resumed activity, and when that activity (or
 * none known) stops it submits a BackgroundReportTask if background reporting is enabled. The
 * static checkToReportAll chooses between a new cache mode driven by EventCacheStore and an old
 * mode driven by a lastReportAllTime timestamp in the sign_v2_1 store. Either mode submits only on
 * a non-empty network type other than 2G.
 */
package com.hihonor.hianalytics.event.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.hihonor.hianalytics.util.NetworkUtil;

import java.lang.ref.WeakReference;

import unnamed.BackgroundReportTask;
import unnamed.DialogFactory;
import unnamed.EventCacheStore;
import unnamed.HaConfig;
import unnamed.HaConfigManager;
import unnamed.LogSanitizer;
import unnamed.AnalyticsLogger;
import unnamed.MistakeRestoreTracker;
import unnamed.ReceiverActionTask;
import unnamed.ReportAllTask;
import unnamed.ReportManager;
import unnamed.DriveUtils;
import unnamed.TaskExecutor;

public class HaInnerStateMonitor extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Written by onReceive on screen broadcasts and read there to gate other actions.
     */
    public boolean screenOn;

    public WeakReference<Activity> resumedActivity;

    /**
     * Seeds screenOn from the power service's isInteractive; if LogSanitizer.context is null or
     * the service is not a PowerManager, it starts false.
     */
    public HaInnerStateMonitor() {
        Object service;
        Context context = LogSanitizer.context;
        if (context == null) {
            service = null;
        } else {
            service = context.getSystemService("power");
        }
        this.screenOn = service instanceof PowerManager && ((PowerManager) service).isInteractive();
        this.resumedActivity = null;
    }

    /**
     * Returns true only when a ReportAllTask was submitted. With isFromMonitor set there is a
     * precheck: new mode needs at least one cached record, old mode a stored lastReportAllTime
     * above zero, or it returns false at once. isOverLimit is only passed on to ReportAllTask.
     */
    public static boolean checkToReportAll(boolean isNewCacheModeSizeReach, boolean isFromMonitor, boolean isOverLimit) {
        boolean satisfiedSwitchTime;
        if (isFromMonitor) {
            if (isNewCacheModeSizeReach) {
                satisfiedSwitchTime = EventCacheStore.getRecordCount() > 0L;
            } else {
                satisfiedSwitchTime = DriveUtils.getLong(0L, "sign_v2_1", "lastReportAllTime") > 0L;
            }
            if (!satisfiedSwitchTime) {
                AnalyticsLogger.debug("HaInnerStateMonitor", "checkToReportAll noEventRecordWithNewMode=" + isNewCacheModeSizeReach);
                return false;
            }
        }
        boolean report = false;
        String netWorkType;
        //切换为新的缓存方式,需要上报所有
        boolean isNewCacheModeNeedToReport = isNewCacheModeSizeReach && EventCacheStore.needReportAll();
        if (isNewCacheModeNeedToReport) {
            netWorkType = NetworkUtil.getNetworkType();
            if (TextUtils.isEmpty(netWorkType) || "2G".equals(netWorkType)) {
                AnalyticsLogger.debug("HaInnerStateMonitor", "checkToReportAll newModeWithIllegalNetWorkType=" + netWorkType + ",isFromMonitor=" + isFromMonitor);
            } else {
                report = true;
                AnalyticsLogger.info("HaInnerStateMonitor", "checkToReportAll newModeWithSatisfyNetWorkType=" + netWorkType + ",isFromMonitor=" + isFromMonitor);
                ReportManager reportManager = ReportManager.getInstance();
                TaskExecutor.submitReport(new ReportAllTask(reportManager, isOverLimit));
                MistakeRestoreTracker.track("", "", "monitor");
                // After submitting, the new-mode report state under sign_v2_1 is reset.
                EventCacheStore.resetReportState("sign_v2_1");
            }
        } else {
            boolean isTimeOver = false;
            // If isNewCacheModeSizeReach is true but needReportAll was false, this block is
            // skipped, isTimeOver stays false, and nothing is reported.
            if (!isNewCacheModeSizeReach) {
                // use old mode
                long lastReportAllTime = DriveUtils.getLong(0L, "sign_v2_1", "lastReportAllTime");
                // With no stored time, the call only records now and does not report; later calls
                // measure the interval from that point.
                if (lastReportAllTime == 0L) {
                    DriveUtils.putLong(System.currentTimeMillis(), "sign_v2_1", "lastReportAllTime");
                } else {
                    // interval in seconds since the last report
                    long interval = (System.currentTimeMillis() - lastReportAllTime) / 1000L;
                    // A zero or negative interval (same second, or the clock moved back) resets
                    // the stored time to now; isTimeOver is then true only if the minimum interval
                    // is zero or less.
                    if (interval <= 0L) {
                        DriveUtils.putLong(System.currentTimeMillis(), "sign_v2_1", "lastReportAllTime");
                    }
                    AnalyticsLogger.debug("SharedPreUtils", DialogFactory.prefixedBuilder(interval, "isTimeOverFourForSp interVal=", ",minInterval=")
                            .append(HaConfig.getMinReportInterval()).toString());
                    isTimeOver = interval >= HaConfig.getMinReportInterval();
                }
            }
            if (isTimeOver) {
                netWorkType = NetworkUtil.getNetworkType();
                // Nothing is stored on a 2G or unknown network, so the old timestamp is kept and a
                // later call sees an even longer interval.
                if (TextUtils.isEmpty(netWorkType) || "2G".equals(netWorkType)) {
                    AnalyticsLogger.debug("HaInnerStateMonitor", "checkToReportAll oldModeWithIllegalNetWorkType=" + netWorkType + ",isFromMonitor=" + isFromMonitor);
                } else {
                    report = true;
                    AnalyticsLogger.info("HaInnerStateMonitor", "checkToReportAll oldModeWithSatisfyNetWorkType=" + netWorkType + ",isFromMonitor=" + isFromMonitor);
                    ReportManager reportManager = ReportManager.getInstance();
                    TaskExecutor.submitReport(new ReportAllTask(reportManager, isOverLimit));
                    MistakeRestoreTracker.track("", "", "monitor");
                    // Removing the key means the next old-mode call starts a new interval through
                    // the zero branch; until a call with isFromMonitor false stores a time,
                    // monitor calls stop at the precheck.
                    DriveUtils.remove("sign_v2_1", "lastReportAllTime");
                }
            } else {
                AnalyticsLogger.debug("HaInnerStateMonitor", "checkToReportAll notAbleWithMode=" + isNewCacheModeSizeReach + ",isFromMonitor=" + isFromMonitor);
            }
        }
        return report;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AnalyticsLogger.debug("HaInnerStateMonitor", "onActivityCreated activity=" + activity + ",savedInstanceState=" + savedInstanceState);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        AnalyticsLogger.debug("HaInnerStateMonitor", "onActivityDestroyed activity=" + activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        AnalyticsLogger.debug("HaInnerStateMonitor", "onActivityPaused activity=" + activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        AnalyticsLogger.debug("HaInnerStateMonitor", "onActivityResumed activity=" + activity);
        // Only the latest resumed activity is held, and weakly, so this reference alone does not
        // keep the activity from being collected.
        this.resumedActivity = new WeakReference<>(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        AnalyticsLogger.debug("HaInnerStateMonitor", "onActivitySaveInstanceState activity=" + activity + ",outState=" + outState);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        AnalyticsLogger.debug("HaInnerStateMonitor", "onActivityStarted activity=" + activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Activity activityWithLifecycleIsResumed = null;
        AnalyticsLogger.debug("HaInnerStateMonitor", "onActivityStopped activity=" + activity);
        if (this.resumedActivity != null) {
            activityWithLifecycleIsResumed = this.resumedActivity.get();
        }
        // Reports when the stopped activity is the last resumed one, or when none is known or it
        // was collected. For example, after A and then B resume, stopping A does nothing and
        // stopping B reports.
        if ((activityWithLifecycleIsResumed == null || activityWithLifecycleIsResumed.equals(activity))) {
            if (!HaConfigManager.instance.config.backgroundReportEnabled) {
                AnalyticsLogger.info("HaInnerStateMonitor", "backgroundToReport not able");
            } else {
                TaskExecutor.submit(new BackgroundReportTask(this));
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent gives a null action, which still reaches ReceiverActionTask while the
        // screen is on.
        String action = intent == null ? null : intent.getAction();
        if ("android.intent.action.SCREEN_ON".equals(action)) {
            this.screenOn = true;
        } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
            this.screenOn = false;
        } else if (this.screenOn) {
            TaskExecutor.submit(new ReceiverActionTask(this, intent, action));
        }
    }
}
