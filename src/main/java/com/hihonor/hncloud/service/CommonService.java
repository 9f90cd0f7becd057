/*
 * Bound service that gives each client a CommonServiceWrapper built around itself and can log and
 * audit which app is calling. onCreate stores the application context and schedules a delayed
 * KillAppManager task. reportCallingApp reads that context, so it works only after onCreate has
 * run. Start commands are only logged.
 */
package com.hihonor.hncloud.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.hihonor.android.hncloud.manager.KillAppManager;

import unnamed.AuditLog;
import unnamed.CommonServiceWrapper;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

public class CommonService extends Service {
    private static final String TAG = "CommonService";
    public static final int defaultStartMode = 0;
    public Context appContext;

    /**
     * Resolves the binder caller's uid to a name and sends it to the audit log with this service's
     * class name; getNameForUid can return null, which is logged and reported as it is.
     */
    public static void reportCallingApp(CommonService commonService) {
        String callingApp = commonService.appContext.getPackageManager().getNameForUid(Binder.getCallingUid());
        LogUtil2.logWithCaller(" CommonService hiCallAnalyticsDot callingApp = ", callingApp, TAG);
        AuditLog.INSTANCE.report(callingApp, commonService.getClass().getCanonicalName(), false);
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        ShareCloudTools.logInfo(TAG, "onBind");
        return new CommonServiceWrapper(this);
    }

    @Override // android.app.Service
    public final void onCreate() {
        ShareCloudTools.logInfo(TAG, "onCreate");
        // reportCallingApp dereferences appContext, so this assignment must happen before any
        // client call reaches it.
        this.appContext = getApplicationContext();
        super.onCreate();
        KillAppManager.getInstance().delayed("HanderKillApp");
    }

    @Override // android.app.Service
    public final void onDestroy() {
        ShareCloudTools.logInfo(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int i, int i2) {
        ShareCloudTools.logInfo(TAG, "onStartCommand = " + intent);
        // 2 is START_NOT_STICKY: if the process is killed, the system does not restart the service
        // for this start.
        return 2;
    }
}
