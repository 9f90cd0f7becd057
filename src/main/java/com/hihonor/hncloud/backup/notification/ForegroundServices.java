/*
 * Runs a started service that puts a caller-supplied Notification in the foreground, and stops
 * itself on a serviceAction of 1 or on a foreground timeout. onCreate and onDestroy toggle the
 * static serviceRunning flag, and onDestroy posts the builder held in NotificationUtil, then
 * clears it.
 */
package com.hihonor.hncloud.backup.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Logger;
import unnamed.NotificationUtil;

/**
 * foreground services
 */
public class ForegroundServices extends Service
{
    private static final String LOG_TAG = "ForegroundServices";

    /**
     * Set true in onCreate and false at the end of onDestroy, and volatile so reads on other
     * threads see the latest value.
     */
    public static volatile Boolean serviceRunning = false;

    @Override
    public final IBinder onBind(Intent intent)
    {
        Logger.w(LOG_TAG, "onBind");
        return null;
    }

    @Override
    public final void onCreate()
    {
        Logger.w(LOG_TAG, "onCreate");
        super.onCreate();
        serviceRunning = true;
    }

    @Override
    public final void onDestroy()
    {
        Logger.w(LOG_TAG, "onDestroy");
        if (NotificationUtil.builder != null) {
            try {
                // Posted with id 1, the id given to startForeground, so it replaces the foreground
                // notification; the builder is cleared afterwards, so it is posted once.
                NotificationUtil.getManager().notify(1, NotificationUtil.builder.build());
            } catch (Exception e) {
                Logger.error("NotificationUtil", "sendStopNotification Exception e ", e);
            }
            NotificationUtil.builder = null;
        } else {
            Logger.w("NotificationUtil", "sendStopNotification, stop builder is null");
        }

        serviceRunning = false;
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId)
    {
        Logger.w(LOG_TAG, "onStartCommand");
        // A serviceAction of 1 is a stop request: the service leaves the foreground, removes its
        // notification and stops without reading the notification extra.
        if (intent.getIntExtra("serviceAction", 0) == 1) {
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }

        Notification info = null;
        try {
            info = intent.getParcelableExtra("notification");
            if (info != null) {
                Logger.w(LOG_TAG, "startForeground with data sync.");
                startForeground(1, info, 1073741824);
            }
        } catch (Exception e) {
            // info tells the two failures apart: null means reading the extra failed, and non-null
            // means startForeground threw.
            if (info == null) {
                Logger.warn(LOG_TAG, "get foreground services notification error");
            } else {
                Logger.warn(LOG_TAG, "start foreground services notification error");
            }
            return START_NOT_STICKY;
        }
        return START_NOT_STICKY;
    }

    @Override
    public final void onTimeout(int startId, int fgsType)
    {
        super.onTimeout(startId, fgsType);
        Logger.w(LOG_TAG, "onTimeout");
        // When the system signals a foreground timeout, the service drops its notification and
        // stops itself.
        stopForeground(true);
        stopSelf();
    }
}
